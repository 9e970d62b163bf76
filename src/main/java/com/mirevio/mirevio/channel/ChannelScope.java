/*
 * Scope annotation for ChannelComponent, kept at runtime.
 */
package com.mirevio.mirevio.channel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ChannelScope {
}
