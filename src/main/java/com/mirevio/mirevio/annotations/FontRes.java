/*
 * A marker annotation with no members, kept only in source and dropped by the compiler.
 */
package com.mirevio.mirevio.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FontRes {}
