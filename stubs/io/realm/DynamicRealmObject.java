// Stand-in for Realm (io.realm.DynamicRealmObject), not the real library: one stored row, read and
// written by field name during a migration.
package io.realm;

import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> row;

    DynamicRealmObject(Map<String, Object> row) {
        this.row = row;
    }

    public String getString(String fieldName) {
        return (String) field(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) field(fieldName)).intValue();
    }

    public void setString(String fieldName, String value) {
        field(fieldName);
        row.put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        field(fieldName);
        row.put(fieldName, value);
    }

    private Object field(String fieldName) {
        if (!row.containsKey(fieldName)) throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        return row.get(fieldName);
    }
}
