/*
 * Scope annotation for bindings kept once per AppComponent instance.
 */
package com.mirevio.mirevio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface AppScope {
}
