/*
 * Injection scope annotation kept at runtime; AppModule marks its three provider methods with it.
 */
package com.mirevio.mirevio.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@javax.inject.Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {}
