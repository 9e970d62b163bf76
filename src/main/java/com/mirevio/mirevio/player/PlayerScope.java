/*
 * Scope marker; in DaggerPlayerComponent, bindings under it are created once per component.
 */
package com.mirevio.mirevio.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PlayerScope {
}
