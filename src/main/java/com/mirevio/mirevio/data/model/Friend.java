/*
 * A friend entry stored in Realm: a user id, an online flag, the last-online timestamp as a
 * string, and a linked Hydration with profile details. All field access goes through the
 * realmGet$/realmSet$ accessors. A Realm proxy subclass overrides these accessors to read and
 * write the database; on a plain instance they use the fields directly. Equality and hashing
 * depend on the id alone.
 */
package com.mirevio.mirevio.data.model;

import io.realm.FriendRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class Friend extends RealmObject implements FriendRealmProxyInterface {

    public String id;
    public boolean isOnline;
    public String lastOnlineTimestamp;
    public Hydration hydration;

    public Friend() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        else if (!(obj instanceof Friend)) {
            return false;
        }

        Friend other = (Friend) obj;
        // Reads the ids through the accessors, so a managed proxy compares its stored id. Two
        // friends with the same id are equal even if their online state or hydration differ.
        return com.google.common.base.Objects.equal(this.realmGet$id(), other.realmGet$id());
    }

    @Override
    public int hashCode() {
        // Uses the same single id as equals, so equal friends always share a hash. Guava's
        // hashCode also accepts a null id.
        return com.google.common.base.Objects.hashCode(realmGet$id());
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$isOnline() {
        return isOnline;
    }

    @Override
    public void realmSet$isOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public String realmGet$lastOnlineTimestamp() {
        return lastOnlineTimestamp;
    }

    @Override
    public void realmSet$lastOnlineTimestamp(String lastOnlineTimestamp) {
        this.lastOnlineTimestamp = lastOnlineTimestamp;
    }

    @Override
    public Hydration realmGet$hydration() {
        return hydration;
    }

    @Override
    public void realmSet$hydration(Hydration hydration) {
        this.hydration = hydration;
    }
}
