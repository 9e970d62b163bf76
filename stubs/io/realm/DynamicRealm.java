// Stand-in for Realm's DynamicRealm (realm-android-library, whose native store does not load on the
// JVM): the store as a migration sees it.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    /** The schema version the store has before the migration. */
    public long getVersion() {
        synchronized (store) {
            return store.schemaVersion;
        }
    }

    public String getPath() {
        return store.path;
    }
}
