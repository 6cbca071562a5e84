// Stand-in for Realm Java's RealmList (native library unavailable on a desktop JVM): a list field of a model; the stored object's list is updated in place.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(size() - 1);
    }
}
