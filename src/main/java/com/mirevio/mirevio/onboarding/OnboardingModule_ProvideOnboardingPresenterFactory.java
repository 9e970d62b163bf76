/*
 * Factory for the OnboardingPresenter binding. Each get() pulls a repository from its provider,
 * passes it to OnboardingModule.provideOnboardingPresenter, and rejects a null result. It caches
 * nothing itself.
 */
package com.mirevio.mirevio.onboarding;

import com.mirevio.mirevio.onboarding.data.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideOnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  private final OnboardingModule module;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public OnboardingModule_ProvideOnboardingPresenterFactory(
      OnboardingModule module, Provider<OnboardingRepository> onboardingRepositoryProvider) {
    // These are assert statements, which run only when JVM assertions are enabled, so a null
    // argument can pass through unchecked.
    assert module != null;
    this.module = module;
    assert onboardingRepositoryProvider != null;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Each call invokes the module method again and returns a new OnboardingPresenterImpl; reuse
    // within the scope needs a caching provider wrapped around this factory.
    return Preconditions.checkNotNull(
        module.provideOnboardingPresenter(onboardingRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingPresenter> create(
      OnboardingModule module, Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new OnboardingModule_ProvideOnboardingPresenterFactory(module, onboardingRepositoryProvider);
  }
}
