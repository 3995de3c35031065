// Stand-in for Google Play services (common.api Scope), not the real library. An OAuth scope name;
// no authorisation takes place.
package com.google.android.gms.common.api;

public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
