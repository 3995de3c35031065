// Stand-in for Google Play services (Google Fit: Value), not the real library. Float values only.
package com.google.android.gms.fitness.data;

public final class Value {
    private float value;

    Value() {}

    public float asFloat() {
        return value;
    }

    public void setFloat(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
