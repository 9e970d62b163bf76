/*
 * Scope annotation that links OnboardingComponent with the module's scoped provider methods, so
 * each component instance keeps one copy of each scoped object.
 */
package com.mirevio.mirevio.onboarding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface OnboardingScope {
}
