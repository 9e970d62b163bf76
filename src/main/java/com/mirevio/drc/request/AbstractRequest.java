/*
 * Holds the two flags shared by render requests, whether bad extras are logged and whether they
 * throw; both start false and are set by constructor or setters.
 */
package com.mirevio.drc.request;

public abstract class AbstractRequest {

  protected boolean isDebuggable = false;

  protected boolean throwsExceptions = false;

  public AbstractRequest() { }

  public AbstractRequest(boolean isDebuggable, boolean throwsExceptions) {
    this.isDebuggable = isDebuggable;
    this.throwsExceptions = throwsExceptions;
  }

  public void debug(boolean report) {
    isDebuggable = report;
  }

  public void throwErrors(boolean shouldThrow) {
    throwsExceptions = shouldThrow;
  }
}
