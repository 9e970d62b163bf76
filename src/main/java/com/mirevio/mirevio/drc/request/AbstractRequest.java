/*
 * Holds the debug and throw flags shared by render requests; the no-arg constructor leaves both
 * false, and the setters only matter if called before with(extras) validates.
 */
package com.mirevio.mirevio.drc.request;

public abstract class AbstractRequest {
    protected boolean isDebuggable = false;
    protected boolean throwsExceptions = false;

    public AbstractRequest(boolean isDebuggable, boolean throwsExceptions) {
        this.isDebuggable = isDebuggable;
        this.throwsExceptions = throwsExceptions;
    }

    public AbstractRequest() {
    }

    public void debug(boolean debugFlag) {
        this.isDebuggable = debugFlag;
    }

    public void throwErrors(boolean throwErrorsFlag) {
        this.throwsExceptions = throwErrorsFlag;
    }
}
