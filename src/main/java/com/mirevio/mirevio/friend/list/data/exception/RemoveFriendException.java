/*
 * Checked throwable that keeps the given User privately; FriendListPresenterImpl restores a
 * removed request only when removal fails with this type.
 */
package com.mirevio.mirevio.friend.list.data.exception;

import com.mirevio.mirevio.data.model.User;

public class RemoveFriendException extends Throwable {
    private final User user;

    public RemoveFriendException(User user) {
        this.user = user;
    }
}
