/*
 * Dagger module for the onboarding scope. It builds one OnboardingService as the
 * OnboardingRepository from the two APIs and the access-token and user preferences, and one
 * OnboardingPresenterImpl on top of that repository. Both are scoped, so a component instance
 * reuses the same objects.
 */
package com.mirevio.mirevio.onboarding;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.DataModule;
import com.mirevio.mirevio.data.api.OnboardingApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.onboarding.data.OnboardingRepository;
import com.mirevio.mirevio.onboarding.data.OnboardingService;

import dagger.Provides;

@OnboardingScope
@dagger.Module(includes = DataModule.class)
public class OnboardingModule {

  @OnboardingScope
  @Provides
  OnboardingRepository provideOnboardingRepository(OnboardingApi onboardingApi, UserApi userApi,
                                                   Preference<AccessToken> authStore, Preference<User> userStore) {
    return new OnboardingService(onboardingApi, userApi, authStore, userStore);
  }

  @OnboardingScope
  @Provides
  OnboardingPresenter provideOnboardingPresenter(OnboardingRepository onboardingRepository) {
    // The presenter receives the scoped repository, so it shares that instance with anything else
    // injected in this scope.
    return new OnboardingPresenterImpl(onboardingRepository);
  }

}
