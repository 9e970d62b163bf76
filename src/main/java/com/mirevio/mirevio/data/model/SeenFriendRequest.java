package com.mirevio.mirevio.data.model;

import io.realm.internal.l;
import io.realm.v;
import io.realm.z;

/**
 * Stores only the user id of a request already seen.
 */
public class SeenFriendRequest extends v implements z {

    public String userId;

    public SeenFriendRequest() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof l) {
            ((l) this).c();
        }
    }

    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
