// Stand-in for Realm's RealmObject (realm-android-library, whose native store does not load on the
// JVM): the base of the stored models.
package io.realm;

/**
 * A model keeps its values in its own fields; once stored it is managed, and it stays valid until
 * it is deleted from its store.
 */
public abstract class RealmObject {

    /** The store holding this object, null while it is unmanaged. */
    transient RealmStore store;

    public final boolean isManaged() {
        return store != null;
    }

    /**
     * An unmanaged object is always valid; a managed one while it is still stored.
     */
    public final boolean isValid() {
        return store == null || store.contains(this);
    }

    /**
     * Deletes this object from its store; needs an open write transaction.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        if (!store.remove(this)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
    }
}
