// Stand-in for Realm Java's RealmResults (native library unavailable on a desktop JVM): a live view that re-runs its query on each access.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final RealmQuery<E> query;
    private boolean loaded;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<Object> lastState;

    RealmResults(RealmQuery<E> query, boolean loaded) {
        this.realm = query.realm;
        this.query = query;
        this.loaded = loaded;
    }

    List<E> rows() {
        realm.checkIfValid();
        return loaded ? query.evaluate() : Collections.emptyList();
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are when iteration starts. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    public RealmQuery<E> where() {
        realm.checkIfValid();
        return new RealmQuery<>(realm, query.clazz, this);
    }

    public RealmResults<E> sort(String field) {
        return sort(new String[]{field}, new Sort[]{Sort.ASCENDING});
    }

    public RealmResults<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    public RealmResults<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(new String[]{field1, field2}, new Sort[]{order1, order2});
    }

    private RealmResults<E> sort(String[] fields, Sort[] orders) {
        realm.checkIfValid();
        return new RealmResults<>(query.resorted(fields, orders), true);
    }

    public boolean deleteAllFromRealm() {
        checkWrite();
        List<E> rows = rows();
        List<RealmObject> gone = new ArrayList<>();
        for (E row : rows) gone.add((RealmObject) row);
        realm.store.delete(gone);
        return !gone.isEmpty();
    }

    public void setBoolean(String field, boolean value) {
        checkWrite();
        java.lang.reflect.Field f = RealmStore.field(query.clazz, field);
        if (f == null) throw new IllegalArgumentException("Field '" + field + "' could not be found in class '" + query.clazz.getSimpleName() + "'.");
        if (RealmStore.typeOf(f.getType()) != RealmStore.Type.BOOLEAN) throw new IllegalArgumentException("Field '" + field + "' is not a boolean.");
        for (E row : rows()) RealmStore.set(f, row, value);
    }

    /**
     * Realm Java throws IllegalStateException when a listener is added on a thread without a
     * Looper; this stub makes no such check.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        realm.checkIfValid();
        if (lastState == null && loaded) lastState = state();
        listeners.add(listener);
        realm.store.observed.add(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.observed.remove(this);
    }

    private void checkWrite() {
        realm.checkIfValid();
        realm.store.checkWrite();
    }

    private List<Object> state() {
        List<Object> out = new ArrayList<>();
        for (E row : rows()) out.add(RealmStore.state((RealmObject) row));
        return out;
    }

    /** The async query has run: the results fill and the listeners are told once. */
    void load() {
        if (loaded || !realm.onOwnThread()) return;
        loaded = true;
        lastState = state();
        notifyListeners();
    }

    /** After a commit: the listeners are told when the rows or their fields changed. */
    void deliver() {
        if (!loaded || listeners.isEmpty() || !realm.onOwnThread()) return;
        List<Object> now = state();
        if (now.equals(lastState)) return;
        lastState = now;
        notifyListeners();
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) listener.onChange(this);
    }
}
