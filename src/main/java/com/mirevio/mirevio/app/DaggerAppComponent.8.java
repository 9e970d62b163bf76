package com.mirevio.mirevio.app;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.mirevio.mirevio.app.view.MirevioActivity_MembersInjector;
import com.mirevio.mirevio.arch.ViewModelFactory;
import com.mirevio.mirevio.auth.AuthViewModel;
import com.mirevio.mirevio.auth.AuthViewModel_Factory;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastCameraHelperFactory;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel_Factory;
import com.mirevio.mirevio.broadcast.BroadcastViewModel;
import com.mirevio.mirevio.broadcast.BroadcastViewModel_Factory;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;
import com.mirevio.mirevio.data.DataModule_ProvidesLandingSitePrefFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvideGameApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesFriendApiFactory;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLandingActivityInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGamePageActivityInjector;
import com.mirevio.mirevio.game.LegacyGameActivityModule;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideFriendListRepositoryFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGamePagePresenterFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGameRepositoryFactory;
import com.mirevio.mirevio.game.data.GameService;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.landing.GamesLandingActivity_MembersInjector;
import com.mirevio.mirevio.game.page.presenter.GamePagePresenter;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.game.page.view.GamePageActivity_MembersInjector;
import com.mirevio.mirevio.legacy.DrawerFragment;
import com.mirevio.mirevio.legacy.FeaturedFragment;
import com.mirevio.mirevio.legacy.FeaturedFragment_MembersInjector;
import com.mirevio.mirevio.legacy.WatchFragment;
import com.mirevio.mirevio.legacy.WatchFragment_MembersInjector;
import com.mirevio.mirevio.studio.CampaignViewModel;
import com.mirevio.mirevio.studio.CampaignViewModel_Factory;
import com.mirevio.mirevio.studio.EligibilityViewModel;
import com.mirevio.mirevio.studio.EligibilityViewModel_Factory;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignActivity;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityActivity;
import com.mirevio.mirevio.studio.StudioViewModelFactory;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;
import com.mirevio.mirevio.studio.view.CampaignActivity;
import com.mirevio.mirevio.studio.view.CampaignActivity_MembersInjector;
import com.mirevio.mirevio.studio.view.EligibilityActivity;
import com.mirevio.mirevio.studio.view.EligibilityActivity_MembersInjector;
import com.mirevio.mirevio.user.UserApi;
import com.mirevio.mirevio.user.UserRepository;

import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.Map;

/**
 * The raw provider casts used when building the view model maps produce unchecked warnings, which
 * this annotation suppresses.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<UserApi> providesUserApiProvider;

  private ApiModule_ProvideGameApiFactory provideGameApiProvider;

  private ApiModule_ProvidesFriendApiFactory providesFriendApiProvider;

  private javax.inject.Provider<Realm> providesRealmProvider;

  private DataModule_ProvidesLandingSitePrefFactory providesLandingSitePrefProvider;

  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;

  private javax.inject.Provider<AuthTokenDao> providesAuthTokenDaoProvider;

  private javax.inject.Provider<AuthRepository> providesAuthRepositoryProvider;

  private javax.inject.Provider<MirevioWrapper> providesMirevioWrapperProvider;

  private BroadcastModule_ProvidesBroadcastCameraHelperFactory providesBroadcastCameraHelperProvider;

  private javax.inject.Provider<Context> providesApplicationContextProvider;

  private javax.inject.Provider<FrameConsumerWrapper> providesFrameConsumerWrapperProvider;

  private javax.inject.Provider<UserRepository> providesUserRepositoryProvider;

  private javax.inject.Provider<BroadcastRepository> providesBroadcastRepositoryProvider;

  private javax.inject.Provider<CampaignRepository> providesCampaignRepositoryProvider;

  private javax.inject.Provider<StudioApi> providesStudioApiProvider;

  private javax.inject.Provider<StudioTokenDao> providesStudioTokenDaoProvider;

  /**
   * This builder is for the drawer fragment subcomponent. seedInstance must be called before
   * build.
   */
  private final class DrawerFragmentSubcomponentBuilder
      extends BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent.Builder {
    private DrawerFragment seedInstance;

    @Override
    public BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent build() {
      // build fails with an IllegalStateException naming the fragment class if no instance was
      // seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(DrawerFragment.class.getCanonicalName() + " must be set");
      }
      return new DrawerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DrawerFragment instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * Only the user preference is injected, and it is fetched from the outer component on each
   * inject call.
   */
  private final class WatchFragmentSubcomponentImpl
      implements BinderModule_ContributeWatchFragmentInjector.WatchFragmentSubcomponent {
    private WatchFragmentSubcomponentImpl(WatchFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(WatchFragment fragment) {
      injectWatchFragment(fragment);
    }

    private WatchFragment injectWatchFragment(WatchFragment instance) {
      WatchFragment_MembersInjector.injectMyUserPref(
          instance, DaggerAppComponent.this.getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * This builder is for the watch fragment subcomponent. build throws if seedInstance was never
   * called.
   */
  private final class WatchFragmentSubcomponentBuilder
      extends BinderModule_ContributeWatchFragmentInjector.WatchFragmentSubcomponent.Builder {
    private WatchFragment seedInstance;

    @Override
    public BinderModule_ContributeWatchFragmentInjector.WatchFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WatchFragment.class.getCanonicalName() + " must be set");
      }
      return new WatchFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WatchFragment instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * Only the user preference is injected, and it is fetched from the outer component on each
   * inject call, the same as for WatchFragment.
   */
  private final class FeaturedFragmentSubcomponentImpl
      implements BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent {
    private FeaturedFragmentSubcomponentImpl(FeaturedFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(FeaturedFragment fragment) {
      injectFeaturedFragment(fragment);
    }

    private FeaturedFragment injectFeaturedFragment(FeaturedFragment instance) {
      FeaturedFragment_MembersInjector.injectMyUserPref(
          instance, DaggerAppComponent.this.getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * This builder is for the featured fragment subcomponent. build throws if seedInstance was never
   * called.
   */
  private final class FeaturedFragmentSubcomponentBuilder
      extends BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent
          .Builder {
    private FeaturedFragment seedInstance;

    @Override
    public BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FeaturedFragment.class.getCanonicalName() + " must be set");
      }
      return new FeaturedFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeaturedFragment instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * The view model providers are built once per subcomponent, while the factories that wrap them
   * are rebuilt on each injection.
   */
  private final class CampaignActivitySubcomponentImpl
      implements StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    /**
     * initialize runs in the constructor, so all four view model provider fields are set before
     * inject can be called.
     */
    private CampaignActivitySubcomponentImpl(CampaignActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new map is built on every call, including a fresh BroadcastPermissionsViewModel_Factory,
     * so each injection gets its own ViewModelFactory. The keys are the five view model classes,
     * each mapped to the provider for that class.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>a(
              AuthViewModel.class, (javax.inject.Provider) authViewModelProvider,
              BroadcastPermissionsViewModel.class,
              (javax.inject.Provider) BroadcastPermissionsViewModel_Factory.create(),
              BroadcastViewModel.class, (javax.inject.Provider) broadcastViewModelProvider,
              EligibilityViewModel.class, (javax.inject.Provider) eligibilityViewModelProvider,
              CampaignViewModel.class, (javax.inject.Provider) campaignViewModelProvider);
    }

    /**
     * A new ViewModelFactory is created per call, backed by a freshly built map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    /**
     * The outer component's provider fields are read by value at this point. They must already be
     * assigned when this subcomponent is built, because a field that is still null here stays null
     * inside the factories.
     */
    private void initialize(final CampaignActivitySubcomponentBuilder builder) {
      this.authViewModelProvider =
          AuthViewModel_Factory.create(
              DaggerAppComponent.this.providesUserApiProvider,
              DaggerAppComponent.this.providesUserPrefsProvider,
              DaggerAppComponent.this.providesAuthRepositoryProvider,
              DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider =
          BroadcastViewModel_Factory.create(
              DaggerAppComponent.this.providesApplicationContextProvider,
              DaggerAppComponent.this.providesMirevioWrapperProvider,
              DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
              DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
              DaggerAppComponent.this.providesAuthRepositoryProvider,
              DaggerAppComponent.this.providesUserRepositoryProvider,
              DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider =
          EligibilityViewModel_Factory.create(
              DaggerAppComponent.this.providesCampaignRepositoryProvider,
              DaggerAppComponent.this.providesAuthTokenDaoProvider,
              DaggerAppComponent.this.providesStudioApiProvider,
              DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider =
          CampaignViewModel_Factory.create(
              DaggerAppComponent.this.providesCampaignRepositoryProvider,
              DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(CampaignActivity activity) {
      injectCampaignActivity(activity);
    }

    /**
     * The MirevioActivity field is set first, then the activity's own view model factory. Each
     * call wraps a newly built ViewModelFactory in a new StudioViewModelFactory.
     */
    private CampaignActivity injectCampaignActivity(CampaignActivity instance) {
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      CampaignActivity_MembersInjector.injectViewModelFactory(
          instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * This builder is for the campaign activity subcomponent. build throws if seedInstance was never
   * called.
   */
  private final class CampaignActivitySubcomponentBuilder
      extends StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent
          .Builder {
    private CampaignActivity seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CampaignActivity.class.getCanonicalName() + " must be set");
      }
      return new CampaignActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignActivity instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * The wiring here matches CampaignActivitySubcomponentImpl entry for entry.
   */
  private final class EligibilityActivitySubcomponentImpl
      implements StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private EligibilityActivitySubcomponentImpl(EligibilityActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * This has the same five entries as the campaign activity's map. Keep the two in step so both
     * studio activities can resolve the same view model classes.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>a(
              AuthViewModel.class, (javax.inject.Provider) authViewModelProvider,
              BroadcastPermissionsViewModel.class,
              (javax.inject.Provider) BroadcastPermissionsViewModel_Factory.create(),
              BroadcastViewModel.class, (javax.inject.Provider) broadcastViewModelProvider,
              EligibilityViewModel.class, (javax.inject.Provider) eligibilityViewModelProvider,
              CampaignViewModel.class, (javax.inject.Provider) campaignViewModelProvider);
    }

    /**
     * A new ViewModelFactory is created per call, backed by a freshly built map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    private void initialize(final EligibilityActivitySubcomponentBuilder builder) {
      this.authViewModelProvider =
          AuthViewModel_Factory.create(
              DaggerAppComponent.this.providesUserApiProvider,
              DaggerAppComponent.this.providesUserPrefsProvider,
              DaggerAppComponent.this.providesAuthRepositoryProvider,
              DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider =
          BroadcastViewModel_Factory.create(
              DaggerAppComponent.this.providesApplicationContextProvider,
              DaggerAppComponent.this.providesMirevioWrapperProvider,
              DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
              DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
              DaggerAppComponent.this.providesAuthRepositoryProvider,
              DaggerAppComponent.this.providesUserRepositoryProvider,
              DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider =
          EligibilityViewModel_Factory.create(
              DaggerAppComponent.this.providesCampaignRepositoryProvider,
              DaggerAppComponent.this.providesAuthTokenDaoProvider,
              DaggerAppComponent.this.providesStudioApiProvider,
              DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider =
          CampaignViewModel_Factory.create(
              DaggerAppComponent.this.providesCampaignRepositoryProvider,
              DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(EligibilityActivity activity) {
      injectEligibilityActivity(activity);
    }

    /**
     * The same steps as the campaign activity run here: the fragment injector first, then a new
     * StudioViewModelFactory for this instance.
     */
    private EligibilityActivity injectEligibilityActivity(EligibilityActivity instance) {
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      EligibilityActivity_MembersInjector.injectViewModelFactory(
          instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * This builder is for the eligibility activity subcomponent. build throws if seedInstance was
   * never called.
   */
  private final class EligibilityActivitySubcomponentBuilder
      extends StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent
          .Builder {
    private EligibilityActivity seedInstance;

    @Override
    public StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EligibilityActivity.class.getCanonicalName() + " must be set");
      }
      return new EligibilityActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EligibilityActivity instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * This subcomponent keeps its own friend list, game repository and presenter providers, built
   * once in initialize and reused for every inject call on this instance.
   */
  private final class GamePageActivitySubcomponentImpl
      implements GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent {
    private javax.inject.Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private javax.inject.Provider<LegacyGameRepository> provideGameRepositoryProvider;

    private javax.inject.Provider<GamePagePresenter> provideGamePagePresenterProvider;

    /**
     * The providers are assigned here, before any inject call reads
     * provideGamePagePresenterProvider.
     */
    private GamePageActivitySubcomponentImpl(GamePageActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Order matters here. The game repository factory takes provideFriendListRepositoryProvider,
     * and the presenter factory takes provideGameRepositoryProvider. Java passes each field's
     * current value, so assigning them in a different order would hand null to the next factory.
     */
    private void initialize(final GamePageActivitySubcomponentBuilder builder) {
      this.provideFriendListRepositoryProvider =
          dagger.internal.DoubleCheck.a(
              LegacyGameActivityModule_ProvideFriendListRepositoryFactory.create(
                  builder.legacyGameActivityModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesRealmProvider,
                  DaggerAppComponent.this.providesFriendApiProvider));
      this.provideGameRepositoryProvider =
          dagger.internal.DoubleCheck.a(
              LegacyGameActivityModule_ProvideGameRepositoryFactory.create(
                  builder.legacyGameActivityModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  provideFriendListRepositoryProvider,
                  DaggerAppComponent.this.provideGameApiProvider));
      this.provideGamePagePresenterProvider =
          dagger.internal.DoubleCheck.a(
              LegacyGameActivityModule_ProvideGamePagePresenterFactory.create(
                  builder.legacyGameActivityModule, provideGameRepositoryProvider));
    }

    @Override
    public void inject(GamePageActivity activity) {
      injectGamePageActivity(activity);
    }

    /**
     * The presenter comes from this subcomponent's provider, and get() is called once per
     * injection.
     */
    private GamePageActivity injectGamePageActivity(GamePageActivity instance) {
      GamePageActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      GamePageActivity_MembersInjector.injectPresenter(
          instance, provideGamePagePresenterProvider.get());
      return instance;
    }
  }

  /**
   * This builder holds an optional LegacyGameActivityModule and a required GamePageActivity seed.
   */
  private final class GamePageActivitySubcomponentBuilder
      extends GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent
          .Builder {
    /**
     * This module is handed to all three provider factories in the game page subcomponent; when it
     * is null, build supplies a default.
     */
    private LegacyGameActivityModule legacyGameActivityModule;

    private GamePageActivity seedInstance;

    @Override
    public GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent build() {
      // A missing module is replaced with a default LegacyGameActivityModule. This runs before the
      // seed check, so a build without a seed still throws even after the default is created.
      if (legacyGameActivityModule == null) {
        this.legacyGameActivityModule = new LegacyGameActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(GamePageActivity.class.getCanonicalName() + " must be set");
      }
      return new GamePageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GamePageActivity instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * Only the friend list provider is kept. GameService is built fresh on each inject.
   */
  private final class GamesLandingActivitySubcomponentImpl
      implements GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent {
    private javax.inject.Provider<FriendListRepository> provideFriendListRepositoryProvider;

    /**
     * The friend list provider must be set before getGameService runs, which the constructor
     * guarantees.
     */
    private GamesLandingActivitySubcomponentImpl(GamesLandingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new GameService is built per call. The friend list repository comes from this
     * subcomponent's own provider, which is a separate object from the one held by
     * GamePageActivitySubcomponentImpl.
     */
    private GameService getGameService() {
      return new GameService(
          DaggerAppComponent.this.getPreferenceOfUser(),
          provideFriendListRepositoryProvider.get(),
          DaggerAppComponent.this.getGameApi());
    }

    private void initialize(final GamesLandingActivitySubcomponentBuilder builder) {
      // These are the same factory arguments as the game page subcomponent uses, but this provider
      // object belongs only to this subcomponent instance.
      this.provideFriendListRepositoryProvider =
          dagger.internal.DoubleCheck.a(
              LegacyGameActivityModule_ProvideFriendListRepositoryFactory.create(
                  builder.legacyGameActivityModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesRealmProvider,
                  DaggerAppComponent.this.providesFriendApiProvider));
    }

    @Override
    public void inject(GamesLandingActivity activity) {
      injectGamesLandingActivity(activity);
    }

    /**
     * Only the game service is set on this activity; no fragment injector is injected here, unlike
     * the other activities in this class.
     */
    private GamesLandingActivity injectGamesLandingActivity(GamesLandingActivity instance) {
      GamesLandingActivity_MembersInjector.injectGameService(instance, getGameService());
      return instance;
    }
  }
}
