/*
 * Checked exception whose four constructors mirror those of Exception, and each also stores the
 * Game involved in the public game field, so a catcher can tell which game failed.
 */
package com.mirevio.mirevio.internal.exception;

import com.mirevio.mirevio.data.model.Game;

public class DeeplinkException extends Exception {

    /**
     * Stored as given with no null check.
     */
    public final Game game;

    public DeeplinkException(Game game) {
        this.game = game;
    }

    public DeeplinkException(Game game, String message) {
        super(message);
        this.game = game;
    }

    public DeeplinkException(Game game, String message, Throwable cause) {
        super(message, cause);
        this.game = game;
    }

    public DeeplinkException(Game game, Throwable cause) {
        super(cause);
        this.game = game;
    }
}
