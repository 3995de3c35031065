package com.rentavan.advancedcharting;

/**
 * Exception thrown if the trial license key fails validation.
 */
public final class InvalidTrialLicenseException extends RuntimeException {

    /**
     * Fixed serial version so serialized instances stay compatible while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 719012470763331403L;

    /**
     * Unchecked exception, so constructors that validate the key need no throws clause.
     */
    public InvalidTrialLicenseException(String msg) {
        super(msg);
    }
}
