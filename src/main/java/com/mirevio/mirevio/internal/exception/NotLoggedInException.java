package com.mirevio.mirevio.internal.exception;

/**
 * Raised when an action needs a signed-in user and there is none, or only the guest. Unchecked,
 * like NotVerifiedException, so it can travel as an Rx error.
 */
public class NotLoggedInException extends RuntimeException {

    public NotLoggedInException() {
        super("A signed-in user is required");
    }
}
