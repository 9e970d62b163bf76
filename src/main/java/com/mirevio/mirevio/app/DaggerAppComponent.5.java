package com.mirevio.mirevio.app;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import com.google.common.collect.ImmutableMap;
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
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameBroadcastsFragmentInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLeaderboardFragment;
import com.mirevio.mirevio.game.LegacyGameActivityModule;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideFriendListRepositoryFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGameRepositoryFactory;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment;
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment_MembersInjector;
import com.mirevio.mirevio.studio.CampaignViewModel;
import com.mirevio.mirevio.studio.CampaignViewModel_Factory;
import com.mirevio.mirevio.studio.EligibilityViewModel;
import com.mirevio.mirevio.studio.EligibilityViewModel_Factory;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignParentListFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityCheckFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityStatusFragment;
import com.mirevio.mirevio.studio.StudioViewModelFactory;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;
import com.mirevio.mirevio.studio.view.CampaignParentListFragment;
import com.mirevio.mirevio.studio.view.CampaignParentListFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.EligibilityCheckFragment;
import com.mirevio.mirevio.studio.view.EligibilityCheckFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.EligibilityStatusFragment;
import com.mirevio.mirevio.studio.view.EligibilityStatusFragment_MembersInjector;
import com.mirevio.mirevio.user.UserApi;
import com.mirevio.mirevio.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. Its provider fields are shared by every fragment subcomponent below, which reach
 * them through DaggerAppComponent.this. Each fragment type gets a builder that requires the
 * fragment instance, plus an impl that fills the fragment's fields.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These fields are not final. They are only read by subcomponents through
   * DaggerAppComponent.this, so they must be assigned before any subcomponent is built.
   */
  private ApiModule_ProvideGameApiFactory provideGameApiProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<AuthRepository> providesAuthRepositoryProvider;

  private Provider<AuthTokenDao> providesAuthTokenDaoProvider;

  private BroadcastModule_ProvidesBroadcastCameraHelperFactory providesBroadcastCameraHelperProvider;

  private Provider<BroadcastRepository> providesBroadcastRepositoryProvider;

  private Provider<CampaignRepository> providesCampaignRepositoryProvider;

  private Provider<FrameConsumerWrapper> providesFrameConsumerWrapperProvider;

  private ApiModule_ProvidesFriendApiFactory providesFriendApiProvider;

  private DataModule_ProvidesLandingSitePrefFactory providesLandingSitePrefProvider;

  private Provider<MirevioWrapper> providesMirevioWrapperProvider;

  private Provider<Realm> providesRealmProvider;

  private Provider<StudioApi> providesStudioApiProvider;

  private Provider<StudioTokenDao> providesStudioTokenDaoProvider;

  private Provider<UserApi> providesUserApiProvider;

  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;

  private Provider<UserRepository> providesUserRepositoryProvider;

  private final class EligibilityStatusFragmentSubcomponentBuilder extends StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent.Builder {
    private EligibilityStatusFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent build() {
      // build() refuses to run without a fragment, and seedInstance() rejects null through
      // Preconditions.checkNotNull. So a built subcomponent always has a non-null seed.
      if (seedInstance == null) {
        throw new IllegalStateException(EligibilityStatusFragment.class.getCanonicalName() + " must be set");
      }
      return new EligibilityStatusFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EligibilityStatusFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the eligibility check fragment's subcomponent. Same contract as the status
   * builder: exactly one non-null fragment must be seeded before build().
   */
  private final class EligibilityCheckFragmentSubcomponentBuilder extends StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent.Builder {
    private EligibilityCheckFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EligibilityCheckFragment.class.getCanonicalName() + " must be set");
      }
      return new EligibilityCheckFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EligibilityCheckFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Unlike the studio builders, this one also carries a LegacyGameActivityModule. Its provider
   * factories take that module as their first argument.
   */
  private final class GameBroadcastsFragmentSubcomponentBuilder extends GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent.Builder {
    private LegacyGameActivityModule legacyGameActivityModule;

    private GameBroadcastsFragment seedInstance;

    @Override
    public GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent build() {
      // If no module was supplied, a fresh LegacyGameActivityModule is used. The fragment seed is
      // still mandatory, and a missing seed throws even after this default is set.
      if (legacyGameActivityModule == null) {
         this.legacyGameActivityModule = new LegacyGameActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(GameBroadcastsFragment.class.getCanonicalName() + " must be set");
      }
      return new GameBroadcastsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GameBroadcastsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the campaign list fragment's subcomponent. build() throws IllegalStateException
   * when no fragment was seeded.
   */
  private final class CampaignParentListFragmentSubcomponentBuilder extends StudioActivityModule_ContributesCampaignParentListFragment.CampaignParentListFragmentSubcomponent.Builder {
    private CampaignParentListFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignParentListFragment.CampaignParentListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CampaignParentListFragment.class.getCanonicalName() + " must be set");
      }
      return new CampaignParentListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignParentListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EligibilityStatusFragmentSubcomponentImpl implements StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private EligibilityStatusFragmentSubcomponentImpl(EligibilityStatusFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The three studio subcomponents build identical maps. A ViewModel added to only one of them
     * can't be resolved by fragments injected through the other two.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // The raw (Provider) casts are needed because each factory is a Provider of its own
      // ViewModel subtype, which Java does not accept as Provider<ViewModel>. The map is built
      // anew on every call. ImmutableMap.of throws IllegalArgumentException if the same class key
      // appears twice.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    /**
     * Returns a new factory on each call, backed by a newly built map of the five ViewModel
     * providers.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Wraps the general ViewModelFactory. Like it, this is created anew on every call.
     */
    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EligibilityStatusFragmentSubcomponentBuilder builder) {this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      // BroadcastViewModel depends on seven outer providers, including the application context.
      // All must be assigned on the root before this line runs.
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      // The campaign and eligibility factories both draw from the same outer CampaignRepository
      // and StudioApi providers.
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(EligibilityStatusFragment fragment) {
      injectEligibilityStatusFragment(fragment);
    }

    private EligibilityStatusFragment injectEligibilityStatusFragment(
        EligibilityStatusFragment instance) {
      // Each injection wraps a freshly built ViewModelFactory and map in a new
      // StudioViewModelFactory. Fragments injected separately don't share a factory instance.
      EligibilityStatusFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  private final class EligibilityCheckFragmentSubcomponentImpl implements StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private EligibilityCheckFragmentSubcomponentImpl(EligibilityCheckFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EligibilityCheckFragmentSubcomponentBuilder builder) {this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(EligibilityCheckFragment fragment) {
      injectEligibilityCheckFragment(fragment);
    }

    private EligibilityCheckFragment injectEligibilityCheckFragment(
        EligibilityCheckFragment instance) {
      // Same wiring as the status fragment. This fragment receives its own StudioViewModelFactory
      // over the same five ViewModel classes.
      EligibilityCheckFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * Holds three providers scoped to this subcomponent. Each repository and the presenter are
   * created at most once per built subcomponent, not once per app.
   */
  private final class GameBroadcastsFragmentSubcomponentImpl implements GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent {
    private Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private Provider<LegacyGameRepository> provideGameRepositoryProvider;

    private Provider<GameBroadcastsPresenter> provideGameBroadcastsPresenterProvider;

    private GameBroadcastsFragmentSubcomponentImpl(GameBroadcastsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GameBroadcastsFragmentSubcomponentBuilder builder) {this.provideFriendListRepositoryProvider = DoubleCheck.provider(LegacyGameActivityModule_ProvideFriendListRepositoryFactory.create(builder.legacyGameActivityModule, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesRealmProvider, DaggerAppComponent.this.providesFriendApiProvider));
      this.provideGameRepositoryProvider = DoubleCheck.provider(LegacyGameActivityModule_ProvideGameRepositoryFactory.create(builder.legacyGameActivityModule, DaggerAppComponent.this.providesUserPrefsProvider, provideFriendListRepositoryProvider, DaggerAppComponent.this.provideGameApiProvider));
      this.provideGameBroadcastsPresenterProvider = DoubleCheck.provider(LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory.create(builder.legacyGameActivityModule, provideGameRepositoryProvider));
    }

    @Override
    public void inject(GameBroadcastsFragment fragment) {
      injectGameBroadcastsFragment(fragment);
    }

    /**
     * The presenter is the only field set on the fragment. The friend list and game repositories
     * reach it only through the presenter's provider chain.
     */
    private GameBroadcastsFragment injectGameBroadcastsFragment(GameBroadcastsFragment instance) {
      // The presenter comes from a DoubleCheck provider, so calling inject on several fragments
      // through this one subcomponent hands all of them the same presenter.
      GameBroadcastsFragment_MembersInjector.injectPresenter(instance, provideGameBroadcastsPresenterProvider.get());
      return instance;
    }
  }

  private final class CampaignParentListFragmentSubcomponentImpl implements StudioActivityModule_ContributesCampaignParentListFragment.CampaignParentListFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignParentListFragmentSubcomponentImpl(CampaignParentListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CampaignParentListFragmentSubcomponentBuilder builder) {this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(CampaignParentListFragment fragment) {
      injectCampaignParentListFragment(fragment);
    }

    private CampaignParentListFragment injectCampaignParentListFragment(
        CampaignParentListFragment instance) {
      // Same wiring as the other studio fragments. A new StudioViewModelFactory is created per
      // injection.
      CampaignParentListFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  private final class GameLeaderboardFragmentSubcomponentImpl implements GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent {
    private Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private Provider<GameLeaderboardPresenter> provideGameLeaderboardPresenterProvider;

    private Provider<LegacyGameRepository> provideGameRepositoryProvider;

    private GameLeaderboardFragmentSubcomponentImpl(GameLeaderboardFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }
  }
}
