/*
 * Factory used when OnboardingPresenterImpl is built by constructor injection; each get() pulls a
 * repository from the provider and constructs a presenter, with no null check, since a constructor
 * cannot return null.
 */
package com.mirevio.mirevio.onboarding;

import com.mirevio.mirevio.onboarding.data.OnboardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingPresenterImpl_Factory implements Factory<OnboardingPresenterImpl> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public OnboardingPresenterImpl_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    assert onboardingRepositoryProvider != null;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public OnboardingPresenterImpl get() {
    // Returns a new presenter on every call; sharing one instance depends on a caching wrapper.
    return new OnboardingPresenterImpl(onboardingRepositoryProvider.get());
  }

  public static Factory<OnboardingPresenterImpl> create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new OnboardingPresenterImpl_Factory(onboardingRepositoryProvider);
  }
}
