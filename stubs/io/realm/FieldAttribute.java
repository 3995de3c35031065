// Stand-in for Realm (io.realm.FieldAttribute), not the real library: the type of addField's
// attributes; the program passes none, so no constants are declared.
package io.realm;

public enum FieldAttribute {
}
