// Stand-in for Realm (io.realm.Sort), not the real library: sort order of queries.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
