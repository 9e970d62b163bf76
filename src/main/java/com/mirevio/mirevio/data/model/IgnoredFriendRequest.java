/*
 * A Realm record holding a single user id. It uses realmGet$/realmSet$ accessors that a Realm
 * proxy subclass overrides to read and write the stored row. It defines no equals or hashCode, so
 * two instances are equal only when they are the same object.
 */
package com.mirevio.mirevio.data.model;

import io.realm.internal.RealmObjectProxy;
import io.realm.IgnoredFriendRequestRealmProxyInterface;
import io.realm.RealmObject;

public class IgnoredFriendRequest extends RealmObject implements IgnoredFriendRequestRealmProxyInterface {

    public String userId;

    public IgnoredFriendRequest() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
