/*
 * Unchecked exception thrown by render requests when extras fail validation and exception
 * propagation is turned on; callers need no throws clause.
 */
package com.mirevio.mirevio.drc.exception;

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
