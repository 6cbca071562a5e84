// Stand-in for Realm Java's Sort (native library unavailable on a desktop JVM).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
