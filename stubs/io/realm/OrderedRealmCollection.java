// Stand-in for Realm (io.realm.OrderedRealmCollection), not the real library: an ordered list of
// stored objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {

    E first();

    E last();
}
