/*
 * Checked throwable with no message, cause or payload.
 */
package com.mirevio.mirevio.friend.list.data.exception;

public class NoFriendsException extends Throwable {

    public NoFriendsException() {
        super();
    }
}
