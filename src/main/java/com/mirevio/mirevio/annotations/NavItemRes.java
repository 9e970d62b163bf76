/*
 * A source-retained marker annotation with no members, discarded at compile time.
 */
package com.mirevio.mirevio.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NavItemRes { }
