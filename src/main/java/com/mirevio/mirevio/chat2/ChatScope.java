package com.mirevio.mirevio.chat2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation within chat.  Allows only one instance in the {@link ChatComponent}. Other component might have
 * their own scopes declared.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ChatScope {

}
