package com.mirevio.mirevio.app;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.mirevio.mirevio.arch.ViewModelFactory;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthFragment;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesRealmLinkFragment;
import com.mirevio.mirevio.auth.AuthViewModel;
import com.mirevio.mirevio.auth.AuthViewModelFactory;
import com.mirevio.mirevio.auth.AuthViewModel_Factory;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.auth.view.AuthFragment;
import com.mirevio.mirevio.auth.view.AuthFragment_MembersInjector;
import com.mirevio.mirevio.auth.view.RealmLinkFragment;
import com.mirevio.mirevio.auth.view.RealmLinkFragment_MembersInjector;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastPermissionsFragment;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastCameraHelperFactory;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel_Factory;
import com.mirevio.mirevio.broadcast.BroadcastViewModel;
import com.mirevio.mirevio.broadcast.BroadcastViewModelFactory;
import com.mirevio.mirevio.broadcast.BroadcastViewModel_Factory;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsFragment;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsFragment_MembersInjector;
import com.mirevio.mirevio.data.DataModule_ProvidesLandingSitePrefFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvideGameApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesFriendApiFactory;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLeaderboardFragment;
import com.mirevio.mirevio.game.LegacyGameActivityModule;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideFriendListRepositoryFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGameRepositoryFactory;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment;
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment_MembersInjector;
import com.mirevio.mirevio.legacy.SearchListFragment;
import com.mirevio.mirevio.legacy.SearchListFragment_MembersInjector;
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

import io.realm.Realm;

import java.util.Map;

/**
 * Shared provider fields for the whole app graph. Every nested subcomponent reads them through
 * DaggerAppComponent.this when it is built, so they must already be assigned by then. A field
 * still null at that point is handed on as null to the factories below.
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<Context> providesApplicationContextProvider;

  private DataModule_ProvidesLandingSitePrefFactory providesLandingSitePrefProvider;

  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;

  private BroadcastModule_ProvidesBroadcastCameraHelperFactory providesBroadcastCameraHelperProvider;

  private javax.inject.Provider<UserApi> providesUserApiProvider;

  private javax.inject.Provider<AuthTokenDao> providesAuthTokenDaoProvider;

  private javax.inject.Provider<StudioTokenDao> providesStudioTokenDaoProvider;

  private javax.inject.Provider<StudioApi> providesStudioApiProvider;

  private javax.inject.Provider<CampaignRepository> providesCampaignRepositoryProvider;

  private javax.inject.Provider<Realm> providesRealmProvider;

  private ApiModule_ProvidesFriendApiFactory providesFriendApiProvider;

  private ApiModule_ProvideGameApiFactory provideGameApiProvider;

  private javax.inject.Provider<AuthRepository> providesAuthRepositoryProvider;

  private javax.inject.Provider<UserRepository> providesUserRepositoryProvider;

  private javax.inject.Provider<BroadcastRepository> providesBroadcastRepositoryProvider;

  private javax.inject.Provider<MirevioWrapper> providesMirevioWrapperProvider;

  private javax.inject.Provider<FrameConsumerWrapper> providesFrameConsumerWrapperProvider;

  /**
   * Subcomponent for one GameLeaderboardFragment. It keeps its own three providers, so they are
   * created once per subcomponent, not once per app.
   */
  private final class GameLeaderboardFragmentSubcomponentImpl implements GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent {
    private javax.inject.Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private javax.inject.Provider<LegacyGameRepository> provideGameRepositoryProvider;

    private javax.inject.Provider<GameLeaderboardPresenter> provideGameLeaderboardPresenterProvider;

    private GameLeaderboardFragmentSubcomponentImpl(GameLeaderboardFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The order matters. The game repository takes provideFriendListRepositoryProvider, and the
     * presenter takes both repository providers. Moving a line up would pass a field that is still
     * null into create().
     */
    private void initialize(final GameLeaderboardFragmentSubcomponentBuilder builder) {
      // The friend list repository takes the module from the builder, plus user prefs, the Realm
      // provider (o) and the friend API, all from the outer component.
      this.provideFriendListRepositoryProvider = dagger.internal.DoubleCheck.a(LegacyGameActivityModule_ProvideFriendListRepositoryFactory.create(builder.legacyGameActivityModule, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesRealmProvider, DaggerAppComponent.this.providesFriendApiProvider));
      this.provideGameRepositoryProvider = dagger.internal.DoubleCheck.a(LegacyGameActivityModule_ProvideGameRepositoryFactory.create(builder.legacyGameActivityModule, DaggerAppComponent.this.providesUserPrefsProvider, provideFriendListRepositoryProvider, DaggerAppComponent.this.provideGameApiProvider));
      // The presenter and the game repository both receive the same friend list provider instance.
      this.provideGameLeaderboardPresenterProvider = dagger.internal.DoubleCheck.a(LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory.create(builder.legacyGameActivityModule, provideGameRepositoryProvider, provideFriendListRepositoryProvider));
    }

    @Override
    public void inject(GameLeaderboardFragment fragment) {
      injectGameLeaderboardFragment(fragment);
    }

    private GameLeaderboardFragment injectGameLeaderboardFragment(GameLeaderboardFragment instance) {
      // The presenter is fetched with get() each time inject runs, not when the subcomponent is
      // built.
      GameLeaderboardFragment_MembersInjector.injectGameLeaderboardPresenter(instance, provideGameLeaderboardPresenterProvider.get());
      return instance;
    }
  }

  /**
   * This builder requires seedInstance before build(). The module is optional: if none was set, a
   * new LegacyGameActivityModule is created.
   */
  private final class GameLeaderboardFragmentSubcomponentBuilder extends GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent.Builder {
    private LegacyGameActivityModule legacyGameActivityModule;

    private GameLeaderboardFragment seedInstance;

    @Override
    public GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent build() {
      // A default module is supplied so that callers only have to seed the fragment.
      if (legacyGameActivityModule == null) {
        this.legacyGameActivityModule = new LegacyGameActivityModule();
      }
      // Building without a seeded fragment fails fast with IllegalStateException, and the message
      // names the fragment's canonical class name.
      if (seedInstance == null) {
        throw new IllegalStateException(GameLeaderboardFragment.class.getCanonicalName() + " must be set");
      }
      return new GameLeaderboardFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GameLeaderboardFragment instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * Subcomponent for BroadcastPermissionsFragment. It holds the same four view-model factories as
   * the auth subcomponents, built from the same outer providers.
   */
  private final class BroadcastPermissionsFragmentSubcomponentImpl implements BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private BroadcastPermissionsFragmentSubcomponentImpl(BroadcastPermissionsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Arguments alternate key and value: a view-model class, then its provider, for five view
     * models. A new view model must be added as a class/provider pair. The same list appears in
     * the RealmLink and Auth subcomponents, so keep all three in step.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // BroadcastPermissionsViewModel_Factory.create() takes no dependencies. It is called again
      // each time the map is built instead of being stored in a field.
      return ImmutableMap.a(AuthViewModel.class, authViewModelProvider, BroadcastPermissionsViewModel.class, BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, broadcastViewModelProvider, EligibilityViewModel.class, eligibilityViewModelProvider, CampaignViewModel.class, campaignViewModelProvider);
    }

    /**
     * A new map and a new ViewModelFactory are built on every call. Nothing here is cached between
     * injections.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Wraps the generic factory. This is the type the broadcast permissions fragment receives.
     */
    private BroadcastViewModelFactory getBroadcastViewModelFactory() {
      return new BroadcastViewModelFactory(getViewModelFactory());
    }

    /**
     * Must run before getMapOfClassOfAndProviderOfViewModel, or the map would hold null providers.
     * The constructor calls it first for that reason.
     */
    private void initialize(final BroadcastPermissionsFragmentSubcomponentBuilder builder) {
      this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      // BroadcastViewModel needs seven outer providers, including the application context and
      // camera helper. All of them must be set on the outer component before this runs.
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      // EligibilityViewModel and CampaignViewModel share the campaign repository and studio API
      // providers from the outer component.
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(BroadcastPermissionsFragment fragment) {
      injectBroadcastPermissionsFragment(fragment);
    }

    /**
     * Each injection gives the fragment a freshly built BroadcastViewModelFactory, so two injected
     * fragments never share a factory instance.
     */
    private BroadcastPermissionsFragment injectBroadcastPermissionsFragment(BroadcastPermissionsFragment instance) {
      BroadcastPermissionsFragment_MembersInjector.injectViewModelFactory(instance, getBroadcastViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the broadcast permissions subcomponent. It has no module to default; only the
   * seeded fragment is required.
   */
  private final class BroadcastPermissionsFragmentSubcomponentBuilder extends BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent.Builder {
    private BroadcastPermissionsFragment seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent build() {
      // Build fails with IllegalStateException if seedInstance was never called.
      if (seedInstance == null) {
        throw new IllegalStateException(BroadcastPermissionsFragment.class.getCanonicalName() + " must be set");
      }
      return new BroadcastPermissionsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastPermissionsFragment instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * Subcomponent for RealmLinkFragment. It has the same view-model setup as the Auth and
   * BroadcastPermissions subcomponents, but hands out an AuthViewModelFactory.
   */
  private final class RealmLinkFragmentSubcomponentImpl implements AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private RealmLinkFragmentSubcomponentImpl(RealmLinkFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Same five key/provider pairs as the other view-model maps; keep the lists identical when
     * adding view models.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.a(AuthViewModel.class, authViewModelProvider, BroadcastPermissionsViewModel.class, BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, broadcastViewModelProvider, EligibilityViewModel.class, eligibilityViewModelProvider, CampaignViewModel.class, campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Wraps the generic factory in the auth-specific type that RealmLinkFragment expects.
     */
    private AuthViewModelFactory getAuthViewModelFactory() {
      return new AuthViewModelFactory(getViewModelFactory());
    }

    /**
     * Assigns the four provider fields used by the map. It must run before any injection, which
     * the constructor guarantees.
     */
    private void initialize(final RealmLinkFragmentSubcomponentBuilder builder) {
      this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(RealmLinkFragment fragment) {
      injectRealmLinkFragment(fragment);
    }

    /**
     * A new AuthViewModelFactory is built for every inject call.
     */
    private RealmLinkFragment injectRealmLinkFragment(RealmLinkFragment instance) {
      RealmLinkFragment_MembersInjector.injectViewModelFactory(instance, getAuthViewModelFactory());
      return instance;
    }
  }

  private final class RealmLinkFragmentSubcomponentBuilder extends AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent.Builder {
    private RealmLinkFragment seedInstance;

    @Override
    public AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent build() {
      // Build fails with IllegalStateException if no RealmLinkFragment was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(RealmLinkFragment.class.getCanonicalName() + " must be set");
      }
      return new RealmLinkFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RealmLinkFragment instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * Subcomponent for AuthFragment. Its view-model wiring is the same as RealmLinkFragment's,
   * including the AuthViewModelFactory wrapper.
   */
  private final class AuthFragmentSubcomponentImpl implements AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private AuthFragmentSubcomponentImpl(AuthFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Same five key/provider pairs as the other view-model maps; changes must be mirrored in all
     * three.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.a(AuthViewModel.class, authViewModelProvider, BroadcastPermissionsViewModel.class, BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, broadcastViewModelProvider, EligibilityViewModel.class, eligibilityViewModelProvider, CampaignViewModel.class, campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private AuthViewModelFactory getAuthViewModelFactory() {
      return new AuthViewModelFactory(getViewModelFactory());
    }

    /**
     * Provider fields are set here, once per subcomponent. The map built later reads them on every
     * call.
     */
    private void initialize(final AuthFragmentSubcomponentBuilder builder) {
      this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(AuthFragment fragment) {
      injectAuthFragment(fragment);
    }

    /**
     * Each injection receives a newly constructed AuthViewModelFactory.
     */
    private AuthFragment injectAuthFragment(AuthFragment instance) {
      AuthFragment_MembersInjector.injectViewModelFactory(instance, getAuthViewModelFactory());
      return instance;
    }
  }

  private final class AuthFragmentSubcomponentBuilder extends AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent.Builder {
    private AuthFragment seedInstance;

    @Override
    public AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent build() {
      // Build fails with IllegalStateException if no AuthFragment was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(AuthFragment.class.getCanonicalName() + " must be set");
      }
      return new AuthFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthFragment instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }

  /**
   * The SearchListFragment subcomponent keeps no state of its own; its constructor ignores the
   * builder.
   */
  private final class SearchListFragmentSubcomponentImpl implements BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent {
    private SearchListFragmentSubcomponentImpl(SearchListFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SearchListFragment fragment) {
      injectSearchListFragment(fragment);
    }

    private SearchListFragment injectSearchListFragment(SearchListFragment instance) {
      // The user preference is read from the outer component at injection time, so each inject
      // call asks for it again.
      SearchListFragment_MembersInjector.injectMyUserPref(instance, DaggerAppComponent.this.getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder whose only requirement is a seeded SearchListFragment.
   */
  private final class SearchListFragmentSubcomponentBuilder extends BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent.Builder {
    private SearchListFragment seedInstance;

    @Override
    public BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent build() {
      // Build fails with IllegalStateException if seedInstance was never called.
      if (seedInstance == null) {
        throw new IllegalStateException(SearchListFragment.class.getCanonicalName() + " must be set");
      }
      return new SearchListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchListFragment instance) {
      this.seedInstance = Preconditions.a(instance);
    }
  }
}
