package com.mirevio.mirevio.app;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.mirevio.mirevio.app.view.MirevioActivity_MembersInjector;
import com.mirevio.mirevio.arch.ViewModelFactory;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthActivity;
import com.mirevio.mirevio.auth.AuthViewModel;
import com.mirevio.mirevio.auth.AuthViewModelFactory;
import com.mirevio.mirevio.auth.AuthViewModel_Factory;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.auth.view.AuthActivity_MembersInjector;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastActivity;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastPermissionsActivity;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesCameraTestActivity;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastCameraHelperFactory;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel_Factory;
import com.mirevio.mirevio.broadcast.BroadcastViewModel;
import com.mirevio.mirevio.broadcast.BroadcastViewModelFactory;
import com.mirevio.mirevio.broadcast.BroadcastViewModel_Factory;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity_MembersInjector;
import com.mirevio.mirevio.broadcast.view.CameraTestActivity;
import com.mirevio.mirevio.broadcast.view.CameraTestActivity_MembersInjector;
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity;
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity_MembersInjector;
import com.mirevio.mirevio.data.DataModule_ProvidesLandingSitePrefFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLandingActivityInjector;
import com.mirevio.mirevio.game.LegacyGameActivityModule;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.legacy.ProfileAboutActivity;
import com.mirevio.mirevio.legacy.ProfileAboutActivity_MembersInjector;
import com.mirevio.mirevio.settings.SettingsActivity2;
import com.mirevio.mirevio.settings.SettingsActivity2_MembersInjector;
import com.mirevio.mirevio.splash.SplashActivity;
import com.mirevio.mirevio.splash.SplashActivityModule_ContributesSplashActivity;
import com.mirevio.mirevio.splash.SplashActivity_MembersInjector;
import com.mirevio.mirevio.studio.CampaignViewModel;
import com.mirevio.mirevio.studio.CampaignViewModel_Factory;
import com.mirevio.mirevio.studio.EligibilityViewModel;
import com.mirevio.mirevio.studio.EligibilityViewModel_Factory;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;
import com.mirevio.mirevio.user.UserApi;
import com.mirevio.mirevio.user.UserRepository;

import dagger.internal.Preconditions;

import java.util.Map;

/**
 * Root component: holds the providers that every per-activity subcomponent below reads through
 * DaggerAppComponent.this, so all activities draw from the same provider instances.
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<Context> providesApplicationContextProvider;

  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;

  private DataModule_ProvidesLandingSitePrefFactory providesLandingSitePrefProvider;

  private javax.inject.Provider<UserApi> providesUserApiProvider;

  private javax.inject.Provider<AuthTokenDao> providesAuthTokenDaoProvider;

  private javax.inject.Provider<StudioTokenDao> providesStudioTokenDaoProvider;

  private javax.inject.Provider<AuthRepository> providesAuthRepositoryProvider;

  private javax.inject.Provider<UserRepository> providesUserRepositoryProvider;

  private BroadcastModule_ProvidesBroadcastCameraHelperFactory providesBroadcastCameraHelperProvider;

  private javax.inject.Provider<FrameConsumerWrapper> providesFrameConsumerWrapperProvider;

  private javax.inject.Provider<MirevioWrapper> providesMirevioWrapperProvider;

  private javax.inject.Provider<BroadcastRepository> providesBroadcastRepositoryProvider;

  private javax.inject.Provider<StudioApi> providesStudioApiProvider;

  private javax.inject.Provider<CampaignRepository> providesCampaignRepositoryProvider;

  /**
   * Builds the games-landing subcomponent; seedInstance must be set before build(), while the
   * module may be left unset.
   */
  private final class GamesLandingActivitySubcomponentBuilder
      extends GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent.Builder {
    private LegacyGameActivityModule legacyGameActivityModule;

    private GamesLandingActivity seedInstance;

    @Override
    public GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent build() {
      // A module set on the builder is kept; a new LegacyGameActivityModule is created only when
      // none was supplied.
      if (legacyGameActivityModule == null) {
        legacyGameActivityModule = new LegacyGameActivityModule();
      }
      if (seedInstance == null) {
        // Fails fast at build time, e.g. "com.mirevio.mirevio.game.landing.GamesLandingActivity
        // must be set", instead of building without the activity.
        throw new IllegalStateException(GamesLandingActivity.class.getCanonicalName() + " must be set");
      }
      return new GamesLandingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GamesLandingActivity activity) {
      seedInstance = Preconditions.a(activity);
    }
  }

  /**
   * Injects CameraTestActivity; holds no state, so all dependencies come from the root component's
   * providers.
   */
  private final class CameraTestActivitySubcomponentImpl
      implements BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent {
    private CameraTestActivitySubcomponentImpl(CameraTestActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CameraTestActivity activity) {
      injectCameraTestActivity(activity);
    }

    private CameraTestActivity injectCameraTestActivity(CameraTestActivity activity) {
      // The fragment injector is a MirevioActivity member and is set before the
      // CameraTestActivity members, matching every other MirevioActivity subcomponent here.
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // get() runs at injection time, so the activity receives whatever the provider yields for
      // this call.
      CameraTestActivity_MembersInjector.injectBroadcastRepo(activity,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider.get());
      CameraTestActivity_MembersInjector.injectMirevio(activity,
          DaggerAppComponent.this.providesMirevioWrapperProvider.get());
      // The camera helper comes from getBroadcastCameraHelper(), not from
      // providesBroadcastCameraHelperProvider, which is passed only to the broadcast view model
      // factory.
      CameraTestActivity_MembersInjector.injectCameraHelper(activity,
          DaggerAppComponent.this.getBroadcastCameraHelper());
      return activity;
    }
  }

  private final class CameraTestActivitySubcomponentBuilder
      extends BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent.Builder {
    private CameraTestActivity seedInstance;

    @Override
    public BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent build() {
      if (seedInstance == null) {
        // Same rule as every builder here: build() throws IllegalStateException naming the
        // activity class when seedInstance was not set.
        throw new IllegalStateException(CameraTestActivity.class.getCanonicalName() + " must be set");
      }
      return new CameraTestActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraTestActivity activity) {
      seedInstance = Preconditions.a(activity);
    }
  }

  /**
   * View model factories are created once in the constructor and kept for this subcomponent's
   * life; the map and the factories that wrap it are rebuilt on each injection.
   */
  private final class BroadcastPermissionsActivitySubcomponentImpl
      implements BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private BroadcastPermissionsActivitySubcomponentImpl(BroadcastPermissionsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Keys are view model classes; this map must list the same five entries as the AuthActivity
     * subcomponent's copy, so a new view model has to be added to both.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // BroadcastPermissionsViewModel_Factory.create() takes no dependencies and is created per
      // call instead of being held in a field.
      return ImmutableMap.a(AuthViewModel.class, authViewModelProvider, BroadcastPermissionsViewModel.class,
          BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class,
          broadcastViewModelProvider, EligibilityViewModel.class, eligibilityViewModelProvider,
          CampaignViewModel.class, campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      // A new ViewModelFactory per call, but it wraps the same stored view model providers each
      // time.
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * BroadcastPermissionsActivity receives this wrapper, not the plain ViewModelFactory.
     */
    private BroadcastViewModelFactory getBroadcastViewModelFactory() {
      return new BroadcastViewModelFactory(getViewModelFactory());
    }

    /**
     * Must run before any getter: the map reads these four fields, which are null until this
     * method sets them. The constructor calls it first.
     */
    private void initialize(BroadcastPermissionsActivitySubcomponentBuilder builder) {
      // Providers, not values, are handed over, so user API, prefs and repositories are resolved
      // when a view model is created, not here.
      authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider,
          DaggerAppComponent.this.providesUserPrefsProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesLandingSitePrefProvider);
      // Order of arguments must match BroadcastViewModel_Factory.create: context, wrapper, camera
      // helper, frame consumer, auth, user and broadcast repositories.
      broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider,
          DaggerAppComponent.this.providesMirevioWrapperProvider,
          DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
          DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesUserRepositoryProvider,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      // Eligibility and campaign view models share the campaign repository and studio API
      // providers.
      eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesAuthTokenDaoProvider,
          DaggerAppComponent.this.providesStudioApiProvider,
          DaggerAppComponent.this.providesStudioTokenDaoProvider);
      campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(BroadcastPermissionsActivity activity) {
      injectBroadcastPermissionsActivity(activity);
    }

    private BroadcastPermissionsActivity injectBroadcastPermissionsActivity(BroadcastPermissionsActivity activity) {
      // Base-class fragment injector first, then the activity's own view model factory.
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BroadcastPermissionsActivity_MembersInjector.injectViewModelFactory(activity,
          getBroadcastViewModelFactory());
      return activity;
    }
  }

  private final class BroadcastPermissionsActivitySubcomponentBuilder
      extends BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent.Builder {
    private BroadcastPermissionsActivity seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BroadcastPermissionsActivity.class.getCanonicalName() + " must be set");
      }
      return new BroadcastPermissionsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastPermissionsActivity activity) {
      seedInstance = Preconditions.a(activity);
    }
  }

  /**
   * BroadcastActivity from the legacy package is not injected with a fragment injector; it gets
   * only the user API and user preference.
   */
  private final class BroadcastActivitySubcomponentImpl
      implements BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent {
    private BroadcastActivitySubcomponentImpl(BroadcastActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BroadcastActivity activity) {
      injectBroadcastActivity(activity);
    }

    /**
     * User API and preference are taken from the root component's accessor methods rather than
     * directly from its provider fields.
     */
    private BroadcastActivity injectBroadcastActivity(BroadcastActivity activity) {
      BroadcastActivity_MembersInjector.injectUserApi(activity, DaggerAppComponent.this.getUserApi());
      BroadcastActivity_MembersInjector.injectMyUserPref(activity, DaggerAppComponent.this.getPreferenceOfUser());
      return activity;
    }
  }

  private final class BroadcastActivitySubcomponentBuilder
      extends BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent.Builder {
    private BroadcastActivity seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BroadcastActivity.class.getCanonicalName() + " must be set");
      }
      return new BroadcastActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastActivity activity) {
      seedInstance = Preconditions.a(activity);
    }
  }

  private final class SplashActivitySubcomponentImpl
      implements SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * SplashActivity gets the fragment injector and the auth repository only; no view model
     * factory.
     */
    private SplashActivity injectSplashActivity(SplashActivity activity) {
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // Resolved once per injection from the shared auth repository provider.
      SplashActivity_MembersInjector.injectAuthRepo(activity,
          DaggerAppComponent.this.providesAuthRepositoryProvider.get());
      return activity;
    }
  }

  private final class SplashActivitySubcomponentBuilder
      extends SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      seedInstance = Preconditions.a(activity);
    }
  }

  /**
   * Mirrors the BroadcastPermissionsActivity subcomponent: same four stored view model factories,
   * same map, different wrapper factory.
   */
  private final class AuthActivitySubcomponentImpl
      implements AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private AuthActivitySubcomponentImpl(AuthActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Keep in step with the map in the BroadcastPermissionsActivity subcomponent; the two lists
      // are identical.
      return ImmutableMap.a(AuthViewModel.class, authViewModelProvider, BroadcastPermissionsViewModel.class,
          BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class,
          broadcastViewModelProvider, EligibilityViewModel.class, eligibilityViewModelProvider,
          CampaignViewModel.class, campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private AuthViewModelFactory getAuthViewModelFactory() {
      // AuthActivity receives an AuthViewModelFactory wrapping the shared-map ViewModelFactory.
      return new AuthViewModelFactory(getViewModelFactory());
    }

    /**
     * Same rule as the other initialize: these fields must be set before
     * getMapOfClassOfAndProviderOfViewModel runs, or the map holds nulls.
     */
    private void initialize(AuthActivitySubcomponentBuilder builder) {
      authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider,
          DaggerAppComponent.this.providesUserPrefsProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesLandingSitePrefProvider);
      broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider,
          DaggerAppComponent.this.providesMirevioWrapperProvider,
          DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
          DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesUserRepositoryProvider,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesAuthTokenDaoProvider,
          DaggerAppComponent.this.providesStudioApiProvider,
          DaggerAppComponent.this.providesStudioTokenDaoProvider);
      campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(AuthActivity activity) {
      injectAuthActivity(activity);
    }

    private AuthActivity injectAuthActivity(AuthActivity activity) {
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // Fragment injector before the view model factory, the same order as the other
      // MirevioActivity subcomponents.
      AuthActivity_MembersInjector.injectViewModelFactory(activity, getAuthViewModelFactory());
      return activity;
    }
  }

  private final class AuthActivitySubcomponentBuilder
      extends AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent.Builder {
    private AuthActivity seedInstance;

    @Override
    public AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AuthActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthActivity activity) {
      seedInstance = Preconditions.a(activity);
    }
  }

  /**
   * SettingsActivity2 receives only the fragment injector.
   */
  private final class SettingsActivity2SubcomponentImpl
      implements BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent {
    private SettingsActivity2SubcomponentImpl(SettingsActivity2SubcomponentBuilder builder) {}

    @Override
    public void inject(SettingsActivity2 activity) {
      injectSettingsActivity2(activity);
    }

    private SettingsActivity2 injectSettingsActivity2(SettingsActivity2 activity) {
      // Injected through SettingsActivity2's own members injector rather than the MirevioActivity
      // one used elsewhere.
      SettingsActivity2_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return activity;
    }
  }

  private final class SettingsActivity2SubcomponentBuilder
      extends BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent.Builder {
    private SettingsActivity2 seedInstance;

    @Override
    public BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity2.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivity2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity2 activity) {
      seedInstance = Preconditions.a(activity);
    }
  }

  /**
   * ProfileAboutActivity gets only the user preference, with no fragment injector.
   */
  private final class ProfileAboutActivitySubcomponentImpl
      implements BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent {
    private ProfileAboutActivitySubcomponentImpl(ProfileAboutActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ProfileAboutActivity activity) {
      injectProfileAboutActivity(activity);
    }

    private ProfileAboutActivity injectProfileAboutActivity(ProfileAboutActivity activity) {
      // Same preference source as BroadcastActivity: the root component's getPreferenceOfUser().
      ProfileAboutActivity_MembersInjector.injectMyUserPref(activity,
          DaggerAppComponent.this.getPreferenceOfUser());
      return activity;
    }
  }
}
