/*
 * Holds a batch of sampling indices and its length as a value object, whose equality and hash
 * compare contents, so FixedPointCountSampler can tell when a newly planned batch matches the
 * current one. The public constructor checks the trial license first; the package-private one does
 * not.
 */
package com.rentavan.advancedcharting.sampling;

import com.rentavan.advancedcharting.AdvancedChartingKit;

import java.util.Arrays;

/**
 * An IndexBatch is a collection of indices and their length for the purpose of batching together
 * equal amounts of work.
 */
public final class IndexBatch {

    private final int[] indices;
    private final int length;

    public IndexBatch(int[] indices, int length) {
        AdvancedChartingKit.LICENSE_MANAGER.validateTrialLicenseKey();

        this.indices = indices;
        this.length = length;
    }

    /**
     * Wraps a single length, e.g. IndexBatch(4) gives indices {4} and length 4.
     */
    IndexBatch(int length) {
        this.indices = new int[] {length};
        this.length = length;
    }

    int[] getIndices() {
        return indices;
    }

    int getLength() {
        return length;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this != o) {
            if (!(o instanceof IndexBatch)) {
                result = false;
            } else {
                final IndexBatch that = (IndexBatch)o;
                // Compares array contents, not references, so separately built equal batches
                // match.
                if (this.length != that.length || !Arrays.equals(this.indices, that.indices)) {
                    result = false;
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping equal batches' hashes equal.
        return 31 * (this.length + 17 * 31) + Arrays.hashCode(this.indices);
    }
}
