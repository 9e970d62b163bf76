package com.mirevio.mirevio.game;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scoping annotation for Game objects
 * Use your Game scoped objects carefully
 * Be absolutely positive of their lifecycle
 * to prevent invalid references.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GameScope {
}
