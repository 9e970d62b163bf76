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
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.legacy.MainApplication_MembersInjector;
import com.mirevio.mirevio.socket.SocketHelper;
import com.mirevio.mirevio.studio.CampaignViewModel;
import com.mirevio.mirevio.studio.CampaignViewModel_Factory;
import com.mirevio.mirevio.studio.EligibilityViewModel;
import com.mirevio.mirevio.studio.EligibilityViewModel_Factory;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignDetailFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignListFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignParentListFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignSpotFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesUsrExecutionListFragment;
import com.mirevio.mirevio.studio.StudioViewModelFactory;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;
import com.mirevio.mirevio.studio.view.CampaignDescriptionFragment;
import com.mirevio.mirevio.studio.view.CampaignDescriptionFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.CampaignListFragment;
import com.mirevio.mirevio.studio.view.CampaignListFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.CampaignSpotFragment;
import com.mirevio.mirevio.studio.view.CampaignSpotFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.UserExecutionListFragment;
import com.mirevio.mirevio.studio.view.UserExecutionListFragment_MembersInjector;
import com.mirevio.mirevio.user.UserApi;
import com.mirevio.mirevio.user.UserRepository;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. It holds the app-wide providers, injects MainApplication, and defines one
 * subcomponent and builder per studio fragment. Those subcomponents share the outer providers
 * rather than copying their values.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> providesApplicationContextProvider;
  private Provider<AuthRepository> providesAuthRepositoryProvider;
  private Provider<AuthTokenDao> providesAuthTokenDaoProvider;
  private BroadcastModule_ProvidesBroadcastCameraHelperFactory providesBroadcastCameraHelperProvider;
  private Provider<BroadcastRepository> providesBroadcastRepositoryProvider;
  private Provider<CampaignRepository> providesCampaignRepositoryProvider;
  private Provider<FrameConsumerWrapper> providesFrameConsumerWrapperProvider;
  private DataModule_ProvidesLandingSitePrefFactory providesLandingSitePrefProvider;
  private Provider<MirevioWrapper> providesMirevioWrapperProvider;
  private Provider<SocketHelper> providesSocketHelperProvider;
  private Provider<StudioApi> providesStudioApiProvider;
  private Provider<StudioTokenDao> providesStudioTokenDaoProvider;
  private Provider<UserApi> providesUserApiProvider;
  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;
  private Provider<UserRepository> providesUserRepositoryProvider;

  @Override
  public void inject(MainApplication mainApplication) {
    injectMainApplication(mainApplication);
  }

  /**
   * Each get() runs at injection time, once per call to inject. The three dispatching injectors
   * are set before the token DAO and socket helper.
   */
  private MainApplication injectMainApplication(MainApplication instance) {
    MainApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    MainApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    MainApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    MainApplication_MembersInjector.injectAuthTokenDao(instance, providesAuthTokenDaoProvider.get());
    MainApplication_MembersInjector.injectSocketHelper(instance, providesSocketHelperProvider.get());
    return instance;
  }

  /**
   * Non-static inner class, so it reaches the outer providers through DaggerAppComponent.this. It
   * can only exist alongside a DaggerAppComponent instance.
   */
  private final class CampaignListFragmentSubcomponentImpl implements StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;
    private BroadcastViewModel_Factory broadcastViewModelProvider;
    private EligibilityViewModel_Factory eligibilityViewModelProvider;
    private CampaignViewModel_Factory campaignViewModelProvider;

    private CampaignListFragmentSubcomponentImpl(CampaignListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CampaignListFragmentSubcomponentBuilder builder) {
      // The outer provider fields are read once, here, when the subcomponent is built. A provider
      // assigned on the outer component after this point is never seen by this subcomponent, and a
      // field that is still null is captured as null.
      this.authViewModelProvider = AuthViewModel_Factory.create(
          DaggerAppComponent.this.providesUserApiProvider,
          DaggerAppComponent.this.providesUserPrefsProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(
          DaggerAppComponent.this.providesApplicationContextProvider,
          DaggerAppComponent.this.providesMirevioWrapperProvider,
          DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
          DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesUserRepositoryProvider,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesAuthTokenDaoProvider,
          DaggerAppComponent.this.providesStudioApiProvider,
          DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesStudioApiProvider);
    }

    /**
     * The map holds exactly these five view-model classes.
     * BroadcastPermissionsViewModel_Factory.create() takes no dependencies, so it is created on
     * each call instead of being kept in a field.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Each value is cast to the raw Provider because Java generics are invariant: a
      // Provider<AuthViewModel> is not a Provider<ViewModel>, so the map could not be typed
      // without the cast. ImmutableMap.of throws on a repeated key or a null value, so a factory
      // field left unset or a class listed twice fails here.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      // A new map and a new ViewModelFactory are built on every call. Each injection therefore
      // gets its own factory, but the four view-model factories behind it are the ones fixed in
      // initialize, shared by every injection through this subcomponent.
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      // The studio factory wraps the general factory. Every call yields a fresh pair, one per
      // injected fragment.
      return new StudioViewModelFactory(getViewModelFactory());
    }

    @Override
    public void inject(CampaignListFragment fragment) {
      injectCampaignListFragment(fragment);
    }

    private CampaignListFragment injectCampaignListFragment(CampaignListFragment instance) {
      // Only the view-model factory is injected into the fragment.
      CampaignListFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the campaign-list subcomponent. It must be given the fragment through seedInstance
   * before build().
   */
  private final class CampaignListFragmentSubcomponentBuilder extends StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent.Builder {
    private CampaignListFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent build() {
      // build() refuses to run until seedInstance has been called. seedInstance already rejects
      // null, so a successful build always has a non-null fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(CampaignListFragment.class.getCanonicalName() + " must be set");
      }
      return new CampaignListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignListFragment fragment) {
      // checkNotNull throws NullPointerException at once, so a null fragment fails at the call
      // that passed it rather than later in build().
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class CampaignParentListFragmentSubcomponentImpl implements StudioActivityModule_ContributesCampaignParentListFragment.CampaignParentListFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;
  }

  /**
   * Same wiring as the campaign-list subcomponent; only the fragment type differs. A change to the
   * view-model set has to be made in all four subcomponents to keep them alike.
   */
  private final class CampaignDescriptionFragmentSubcomponentImpl implements StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;
    private BroadcastViewModel_Factory broadcastViewModelProvider;
    private EligibilityViewModel_Factory eligibilityViewModelProvider;
    private CampaignViewModel_Factory campaignViewModelProvider;

    private CampaignDescriptionFragmentSubcomponentImpl(CampaignDescriptionFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CampaignDescriptionFragmentSubcomponentBuilder builder) {
      // Same capture rule as in the campaign-list subcomponent: the outer providers are read once,
      // at construction.
      this.authViewModelProvider = AuthViewModel_Factory.create(
          DaggerAppComponent.this.providesUserApiProvider,
          DaggerAppComponent.this.providesUserPrefsProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(
          DaggerAppComponent.this.providesApplicationContextProvider,
          DaggerAppComponent.this.providesMirevioWrapperProvider,
          DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
          DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesUserRepositoryProvider,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesAuthTokenDaoProvider,
          DaggerAppComponent.this.providesStudioApiProvider,
          DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesStudioApiProvider);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Same five entries and the same raw casts as the campaign-list map. Keys must stay distinct
      // and values non-null for ImmutableMap.of to succeed.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    @Override
    public void inject(CampaignDescriptionFragment fragment) {
      injectCampaignDescriptionFragment(fragment);
    }

    private CampaignDescriptionFragment injectCampaignDescriptionFragment(CampaignDescriptionFragment instance) {
      // Each injection receives a newly built StudioViewModelFactory.
      CampaignDescriptionFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  private final class CampaignDescriptionFragmentSubcomponentBuilder extends StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent.Builder {
    private CampaignDescriptionFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent build() {
      // Throws IllegalStateException naming the fragment class when seedInstance was never called.
      if (seedInstance == null) {
        throw new IllegalStateException(CampaignDescriptionFragment.class.getCanonicalName() + " must be set");
      }
      return new CampaignDescriptionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignDescriptionFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same wiring as the campaign-list subcomponent, for UserExecutionListFragment. The view-model
   * set must match the other subcomponents.
   */
  private final class UserExecutionListFragmentSubcomponentImpl implements StudioActivityModule_ContributesUsrExecutionListFragment.UserExecutionListFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;
    private BroadcastViewModel_Factory broadcastViewModelProvider;
    private EligibilityViewModel_Factory eligibilityViewModelProvider;
    private CampaignViewModel_Factory campaignViewModelProvider;

    private UserExecutionListFragmentSubcomponentImpl(UserExecutionListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserExecutionListFragmentSubcomponentBuilder builder) {
      // Outer providers are read once here, when the subcomponent is constructed.
      this.authViewModelProvider = AuthViewModel_Factory.create(
          DaggerAppComponent.this.providesUserApiProvider,
          DaggerAppComponent.this.providesUserPrefsProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(
          DaggerAppComponent.this.providesApplicationContextProvider,
          DaggerAppComponent.this.providesMirevioWrapperProvider,
          DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
          DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesUserRepositoryProvider,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesAuthTokenDaoProvider,
          DaggerAppComponent.this.providesStudioApiProvider,
          DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesStudioApiProvider);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Five distinct keys with non-null values. ImmutableMap.of throws otherwise.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    @Override
    public void inject(UserExecutionListFragment fragment) {
      injectUserExecutionListFragment(fragment);
    }

    private UserExecutionListFragment injectUserExecutionListFragment(UserExecutionListFragment instance) {
      // A fresh StudioViewModelFactory per injection.
      UserExecutionListFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  private final class UserExecutionListFragmentSubcomponentBuilder extends StudioActivityModule_ContributesUsrExecutionListFragment.UserExecutionListFragmentSubcomponent.Builder {
    private UserExecutionListFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesUsrExecutionListFragment.UserExecutionListFragmentSubcomponent build() {
      // build() fails unless a fragment was seeded first.
      if (seedInstance == null) {
        throw new IllegalStateException(UserExecutionListFragment.class.getCanonicalName() + " must be set");
      }
      return new UserExecutionListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserExecutionListFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same wiring as the campaign-list subcomponent, for CampaignSpotFragment. The view-model set
   * must match the other subcomponents.
   */
  private final class CampaignSpotFragmentSubcomponentImpl implements StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;
    private BroadcastViewModel_Factory broadcastViewModelProvider;
    private EligibilityViewModel_Factory eligibilityViewModelProvider;
    private CampaignViewModel_Factory campaignViewModelProvider;

    private CampaignSpotFragmentSubcomponentImpl(CampaignSpotFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CampaignSpotFragmentSubcomponentBuilder builder) {
      // Outer providers are captured once, at construction.
      this.authViewModelProvider = AuthViewModel_Factory.create(
          DaggerAppComponent.this.providesUserApiProvider,
          DaggerAppComponent.this.providesUserPrefsProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(
          DaggerAppComponent.this.providesApplicationContextProvider,
          DaggerAppComponent.this.providesMirevioWrapperProvider,
          DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
          DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesUserRepositoryProvider,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesAuthTokenDaoProvider,
          DaggerAppComponent.this.providesStudioApiProvider,
          DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesStudioApiProvider);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Same five entries as the other subcomponents. A duplicate key or null value throws.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    @Override
    public void inject(CampaignSpotFragment fragment) {
      injectCampaignSpotFragment(fragment);
    }

    private CampaignSpotFragment injectCampaignSpotFragment(CampaignSpotFragment instance) {
      // A fresh StudioViewModelFactory per injection.
      CampaignSpotFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  private final class CampaignSpotFragmentSubcomponentBuilder extends StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent.Builder {
    private CampaignSpotFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent build() {
      // build() fails unless a fragment was seeded first.
      if (seedInstance == null) {
        throw new IllegalStateException(CampaignSpotFragment.class.getCanonicalName() + " must be set");
      }
      return new CampaignSpotFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignSpotFragment fragment) {
      // Null is rejected immediately by checkNotNull.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }
}
