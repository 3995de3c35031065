// Stand-in for Google Play services (Google Fit: DataType), not the real library.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", Field.FIELD_WEIGHT);

    private final String name;
    private final List<Field> fields;

    private DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Arrays.asList(fields);
    }

    List<Field> fields() {
        return fields;
    }

    @Override
    public String toString() {
        return name + fields;
    }
}
