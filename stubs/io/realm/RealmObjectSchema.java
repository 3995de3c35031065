// Stand-in for Realm (io.realm.RealmObjectSchema), not the real library: changes the fields of all
// stored rows of one class during a migration.
package io.realm;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final List<? extends Map<String, Object>> rows;

    RealmObjectSchema(List<? extends Map<String, Object>> rows) {
        this.rows = rows;
    }

    /** New fields hold 0 or false for primitive types, else null. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        Object initial = fieldType.isPrimitive() ? Array.get(Array.newInstance(fieldType, 1), 0) : null;
        // A field already present is reset here, where Realm throws instead.
        for (Map<String, Object> row : rows) row.put(fieldName, initial);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Map<String, Object> row : rows) function.apply(new DynamicRealmObject(row));
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        for (Map<String, Object> row : rows) {
            if (row.containsKey(currentFieldName)) row.put(newFieldName, row.remove(currentFieldName));
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        for (Map<String, Object> row : rows) row.remove(fieldName);
        return this;
    }
}
