/*
 * Unchecked exception that carries only a message, so callers can throw it without declaring it.
 */
package com.mirevio.mirevio.network.exception;

public class StopShipException extends RuntimeException {

    public StopShipException(String message) {
        super(message);
    }
}
