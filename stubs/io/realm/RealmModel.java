// Stand-in for Realm Java's RealmModel (native library unavailable on a desktop JVM): marker of model classes.
package io.realm;

public interface RealmModel {
}
