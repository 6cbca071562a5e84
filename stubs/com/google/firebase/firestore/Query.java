// Stand-in for Cloud Firestore (a server): ordered view of a collection with snapshot listeners.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Only orderBy is offered, while Firestore queries also filter with where and cap with limit.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> orders;

    Query(FirebaseFirestore firestore, String path, List<Object[]> orders) {
        this.firestore = firestore;
        this.path = path;
        this.orders = orders;
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[] {field, direction});
        return new Query(firestore, path, more);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    /** The collection's documents having every ordered field, sorted (ties by id). */
    List<QueryDocumentSnapshot> run(List<QueryDocumentSnapshot> all) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot doc : all) {
            boolean has = true;
            for (Object[] order : orders) has &= doc.get((String) order[0]) != null;
            if (has) result.add(doc);
        }
        Comparator<QueryDocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        Comparator<QueryDocumentSnapshot> comparator = null;
        for (Object[] order : orders) {
            Comparator<QueryDocumentSnapshot> c = (a, b) -> compare(a.get((String) order[0]), b.get((String) order[0]));
            if (order[1] == Direction.DESCENDING) c = c.reversed();
            comparator = comparator == null ? c : comparator.thenComparing(c);
        }
        Collections.sort(result, comparator == null ? byId : comparator.thenComparing(byId));
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a.getClass() == b.getClass() && a instanceof Comparable) return ((Comparable) a).compareTo(b);
        // Values of different types sort by Java class name here, while Firestore uses its fixed
        // type order (numbers before timestamps before strings).
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
