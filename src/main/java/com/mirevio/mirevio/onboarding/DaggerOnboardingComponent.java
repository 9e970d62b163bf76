/*
 * Builds the onboarding object graph on top of an AppComponent. Builder collects the modules and
 * the app component, and build() fills in defaults. The constructor then runs initialize, which
 * creates each provider after the providers it takes. The chain goes from app-component
 * pass-through factories, to DataModule's shared-preference and preference factories, to the
 * repository, then the presenter, then the OnboardingActivity members injector. The repository and
 * presenter are cached, so every inject on one component hands out the same presenter.
 */
package com.mirevio.mirevio.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.data.DataModule;
import com.mirevio.mirevio.data.DataModule_ProvidesAccessTokenPrefAdapterFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesAccessTokenPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesAuthSharedPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefAdapterFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserSharedPrefsFactory;
import com.mirevio.mirevio.data.api.OnboardingApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.onboarding.data.OnboardingRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Build instances only through builder(). It needs an AppComponent and defaults OnboardingModule
 * and DataModule when none is given.
 */
public final class DaggerOnboardingComponent implements OnboardingComponent {
  private Provider<Context> getAppContextProvider;
  private Provider<OnboardingApi> onboardingApiProvider;
  private Provider<UserApi> userApiProvider;
  private Provider<SharedPreferences> providesAuthSharedPrefsProvider;
  /**
   * Held without type arguments, which is why initialize suppresses unchecked warnings.
   */
  private Provider providesAccessTokenPrefAdapterProvider;
  private Provider<Preference<AccessToken>> providesAccessTokenPrefsProvider;
  private Provider<SharedPreferences> providesUserSharedPrefsProvider;
  private Provider providesUserPrefAdapterProvider;
  private Provider<Preference<User>> providesUserPrefsProvider;
  private Provider<OnboardingRepository> provideOnboardingRepositoryProvider;
  private Provider<OnboardingPresenter> provideOnboardingPresenterProvider;
  private MembersInjector<OnboardingActivity> onboardingActivityMembersInjector;

  private DaggerOnboardingComponent(Builder builder) {
    // build() always passes itself, so this holds; the assert only runs when assertions are
    // enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters, because each factory captures the providers already assigned
   * above it. Moving one above its inputs would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These factories query the app component on every get(), with no caching. A null result
    // throws NullPointerException.
    this.getAppContextProvider =
        new Factory<Context>() {
          // Captures the app component when initialize runs; build() has already checked that it
          // is non-null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.onboardingApiProvider =
        new Factory<OnboardingApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OnboardingApi get() {
            return Preconditions.checkNotNull(
                appComponent.onboardingApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userApiProvider =
        new Factory<UserApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserApi get() {
            return Preconditions.checkNotNull(
                appComponent.userApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The token and user preferences come from this component's own DataModule, over the same
    // shared preference files as the app component's.
    this.providesAuthSharedPrefsProvider =
        DataModule_ProvidesAuthSharedPrefsFactory.create(builder.dataModule, getAppContextProvider);
    // Takes only the module, with no inputs.
    this.providesAccessTokenPrefAdapterProvider =
        DataModule_ProvidesAccessTokenPrefAdapterFactory.create(builder.dataModule);
    // Combines the auth preference file with the token adapter into one Preference of the access
    // token.
    this.providesAccessTokenPrefsProvider =
        DataModule_ProvidesAccessTokenPrefsFactory.create(
            builder.dataModule, providesAuthSharedPrefsProvider, providesAccessTokenPrefAdapterProvider);
    this.providesUserSharedPrefsProvider =
        DataModule_ProvidesUserSharedPrefsFactory.create(builder.dataModule, getAppContextProvider);
    this.providesUserPrefAdapterProvider =
        DataModule_ProvidesUserPrefAdapterFactory.create(builder.dataModule);
    // Built like the token preference, from the user preference file and the user adapter.
    this.providesUserPrefsProvider =
        DataModule_ProvidesUserPrefsFactory.create(
            builder.dataModule, providesUserSharedPrefsProvider, providesUserPrefAdapterProvider);

    // OnboardingScope: one repository and one presenter per component.
    this.provideOnboardingRepositoryProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideOnboardingRepositoryFactory.create(
                builder.onboardingModule,
                onboardingApiProvider,
                userApiProvider,
                providesAccessTokenPrefsProvider,
                providesUserPrefsProvider));

    // DoubleCheck creates the presenter on the first get() and returns that same instance
    // afterwards. It gets the cached repository.
    this.provideOnboardingPresenterProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideOnboardingPresenterFactory.create(
                builder.onboardingModule, provideOnboardingRepositoryProvider));

    // The injector keeps the provider and calls get() on each inject. Because of DoubleCheck,
    // every injected activity gets the one presenter.
    this.onboardingActivityMembersInjector =
        OnboardingActivity_MembersInjector.create(provideOnboardingPresenterProvider);
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    // Sets the activity's presenter; BaseOnboardingFragment later reads it from the activity in
    // onAttach.
    onboardingActivityMembersInjector.injectMembers(onboardingActivity);
  }

  public static final class Builder {
    /**
     * Each field stays null until its setter is called or build() fills in a default.
     */
    private OnboardingModule onboardingModule;
    private DataModule dataModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Absent modules get default instances. An absent AppComponent throws IllegalStateException.
     */
    public OnboardingComponent build() {
      if (onboardingModule == null) {
        this.onboardingModule = new OnboardingModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // This check runs after the defaults are set, so a missing app component still throws even
      // though the modules were filled in.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize reads its three fields.
      return new DaggerOnboardingComponent(this);
    }

    public Builder onboardingModule(OnboardingModule onboardingModule) {
      // A null argument throws NullPointerException, so a setter cannot clear a value. Calling a
      // setter twice keeps the last value.
      this.onboardingModule = Preconditions.checkNotNull(onboardingModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
