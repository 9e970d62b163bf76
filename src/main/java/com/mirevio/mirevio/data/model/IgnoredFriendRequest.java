package com.mirevio.mirevio.data.model;

import io.realm.internal.l;
import io.realm.j;
import io.realm.v;

/**
 * Stores only the user id of an ignored request.
 */
public class IgnoredFriendRequest extends v implements j {

    public String userId;

    public IgnoredFriendRequest() {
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
