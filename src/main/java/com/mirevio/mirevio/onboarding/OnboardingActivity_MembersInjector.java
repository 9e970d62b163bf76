/*
 * Sets OnboardingActivity's onboardingPresenter from a provider, either through an injector built
 * by create or through the static injectOnboardingPresenter.
 */
package com.mirevio.mirevio.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<OnboardingPresenter> onboardingPresenterProvider;

  public OnboardingActivity_MembersInjector(
      Provider<OnboardingPresenter> onboardingPresenterProvider) {
    // The assert only checks when JVM assertions are enabled.
    assert onboardingPresenterProvider != null;
    this.onboardingPresenterProvider = onboardingPresenterProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<OnboardingPresenter> onboardingPresenterProvider) {
    return new OnboardingActivity_MembersInjector(onboardingPresenterProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // A null activity is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onboardingPresenter = onboardingPresenterProvider.get();
  }

  public static void injectOnboardingPresenter(
      OnboardingActivity instance, Provider<OnboardingPresenter> onboardingPresenterProvider) {
    instance.onboardingPresenter = onboardingPresenterProvider.get();
  }
}
