/*
 * Checked throwable that exposes, through a public final field, the User it was created for.
 */
package com.mirevio.mirevio.friend.list.data.exception;

import com.mirevio.mirevio.data.model.User;

public class AddFriendException extends Throwable {
    public final User user;

    public AddFriendException(User user) {
        this.user = user;
    }
}
