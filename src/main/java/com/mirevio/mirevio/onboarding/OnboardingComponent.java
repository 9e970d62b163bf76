/*
 * Dagger component for the onboarding scope that takes bindings from AppComponent,
 * OnboardingModule and DataModule and injects them into an OnboardingActivity.
 */
package com.mirevio.mirevio.onboarding;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.data.DataModule;

import dagger.Component;

@OnboardingScope
@Component(dependencies = AppComponent.class, modules = {OnboardingModule.class, DataModule.class})
public interface OnboardingComponent {
  void inject(OnboardingActivity onboardingActivity);
}
