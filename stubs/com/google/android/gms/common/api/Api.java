// Stand-in for Google Play services (common.api Api), not the real library. Only names an API for
// GoogleApiClient.Builder.addApi; it carries no options.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
