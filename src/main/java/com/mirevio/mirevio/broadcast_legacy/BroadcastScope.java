package com.mirevio.mirevio.broadcast_legacy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this annotation readable through reflection while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BroadcastScope {
}
