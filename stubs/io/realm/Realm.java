// Stand-in for Realm Java (native library unavailable on a desktop JVM): in-memory store.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final Thread thread = Thread.currentThread();
    private final Handler handler;
    private int references;
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    /** Each new application context (a new app start) gets the default configuration in its own files folder. */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application context replaces the default configuration, where the library sets it
        // only on the first init call.
        if (app != applicationContext) {
            applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized File directory() {
        if (applicationContext == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        return applicationContext.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(configuration);
    }

    /** One instance per thread and store, counted: it closes when every getInstance is matched by close(). */
    private static Realm getInstance(RealmConfiguration configuration) {
        synchronized (RealmStore.class) {
            RealmStore store = RealmStore.open(configuration);
            Realm realm = store.instances.get(Thread.currentThread());
            if (realm == null) store.instances.put(Thread.currentThread(), realm = new Realm(store));
            realm.references++;
            return realm;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }

    /**
     * Private here, so writes go only through executeTransaction; the library also exposes
     * beginTransaction, commitTransaction and cancelTransaction publicly.
     */
    private void beginTransaction() {
        checkIfValid();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        store.writeLock.lock();
        store.snapshot();
        inTransaction = true;
    }

    private void commitTransaction() {
        checkWrite();
        store.commit();
        inTransaction = false;
        store.writeLock.unlock();
        store.notifyListeners();
    }

    private void cancelTransaction() {
        checkWrite();
        store.rollback();
        inTransaction = false;
        store.writeLock.unlock();
    }

    /** Runs the block in a write transaction; if it throws, every change it made is undone. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copyIn(object, true, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        if (objects != null) for (E object : objects) out.add(copyToRealmOrUpdate(object));
        return out;
    }

    public void insertOrUpdate(RealmModel object) {
        copyIn(object, true, false);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        for (RealmModel object : objects) copyIn(object, true, false);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyIn(E object, boolean update, boolean needsKey) {
        checkWrite();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (needsKey && RealmStore.primaryKey(object.getClass()) == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        return (E) store.copy(object, update, new IdentityHashMap<>());
    }

    /** An unmanaged copy of a stored object, with the objects and lists it links to copied too. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        RealmObject src = (RealmObject) realmObject;
        if (src == null || src.store != store || src.deleted) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return (E) store.detach(src, new IdentityHashMap<>());
    }

    public void deleteAll() {
        checkWrite();
        store.deleteAll();
    }

    @Override
    public void close() {
        if (Thread.currentThread() != thread) throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        synchronized (RealmStore.class) {
            if (closed || --references > 0) return;
            if (inTransaction) cancelTransaction();
            closed = true;
            store.instances.remove(thread);
            store.dropListeners(this);
        }
    }

    void checkIfValid() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        if (Thread.currentThread() != thread) throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
    }

    private void checkWrite() {
        checkIfValid();
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /** Runs on this instance's thread: posted to its looper, or at once when the thread has none. */
    void post(Runnable task) {
        // On a thread without a looper the task runs at once, where the library refuses async
        // queries and change listeners on such a thread.
        if (handler != null) handler.post(task);
        else task.run();
    }

    boolean onOwnThread() {
        return Thread.currentThread() == thread && !closed;
    }
}
