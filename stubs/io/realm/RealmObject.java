// Stand-in for Realm Java's RealmObject (native library unavailable on a desktop JVM): a stored instance is the managed object.
package io.realm;

import java.util.Collections;
import java.util.Map;

public abstract class RealmObject implements RealmModel {
    transient RealmStore store;
    transient boolean deleted;
    transient Map<String, Object> extra; // columns added by a migration that the class has no field for

    public final boolean isValid() {
        return store == null || !deleted;
    }

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (deleted) throw new IllegalStateException("Object malformed: missing object in Realm.");
        store.checkWrite();
        store.delete(Collections.singletonList(this));
    }
}
