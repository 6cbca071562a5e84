// Stand-in for Realm Java's RealmChangeListener (native library unavailable on a desktop JVM).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
