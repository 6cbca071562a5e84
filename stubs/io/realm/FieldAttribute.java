// Stand-in for Realm Java's FieldAttribute (native library unavailable on a desktop JVM).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY, REQUIRED
}
