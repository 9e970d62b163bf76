/*
 * Unchecked exception that render requests throw from with() on invalid extras when exception
 * propagation is enabled, instead of falling back.
 */
package com.mirevio.drc.exception;

public class InvalidRenderParameterException extends RuntimeException {

    public InvalidRenderParameterException(String message) {
        super(message);
    }

    public InvalidRenderParameterException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidRenderParameterException(Throwable cause) {
        super(cause);
    }
}
