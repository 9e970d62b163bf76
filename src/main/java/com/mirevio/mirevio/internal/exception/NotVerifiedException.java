/*
 * Unchecked exception that carries an email address string. Its four constructors mirror those of
 * RuntimeException and each sets that address, so callers need not declare it but can still read
 * which address was involved.
 */
package com.mirevio.mirevio.internal.exception;

public class NotVerifiedException extends RuntimeException {

    /**
     * Set once at construction and never checked for null or format, so a catcher must handle null
     * itself.
     */
    public final String currentEmailAddress;

    public NotVerifiedException(String currentEmailAddress) {
        this.currentEmailAddress = currentEmailAddress;
    }

    public NotVerifiedException(String currentEmailAddress, String message) {
        super(message);
        this.currentEmailAddress = currentEmailAddress;
    }

    public NotVerifiedException(String currentEmailAddress, String message, Throwable cause) {
        super(message, cause);
        this.currentEmailAddress = currentEmailAddress;
    }

    public NotVerifiedException(String currentEmailAddress, Throwable cause) {
        super(cause);
        this.currentEmailAddress = currentEmailAddress;
    }
}
