/*
 * A Realm record holding one user id. It uses realmGet$/realmSet$ accessors that a Realm proxy
 * subclass overrides to read and write the stored row. With no equals or hashCode, two instances
 * are equal only when they are the same object.
 */
package com.mirevio.mirevio.data.model;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.SeenFriendRequestRealmProxyInterface;

public class SeenFriendRequest extends RealmObject implements SeenFriendRequestRealmProxyInterface {

    public String userId;

    public SeenFriendRequest() {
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
