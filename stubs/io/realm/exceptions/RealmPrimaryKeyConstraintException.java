// Stand-in for Realm (io.realm.exceptions.RealmPrimaryKeyConstraintException), not the real library.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
}
