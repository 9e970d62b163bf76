package com.mirevio.mirevio.app;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.mirevio.mirevio.arch.ViewModelFactory;
import com.mirevio.mirevio.auth.AuthModule;
import com.mirevio.mirevio.auth.AuthViewModel;
import com.mirevio.mirevio.auth.AuthViewModel_Factory;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.auth.model.RealmDao;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastService;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastService2;
import com.mirevio.mirevio.broadcast.BroadcastModule;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastCameraHelperFactory;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel_Factory;
import com.mirevio.mirevio.broadcast.BroadcastService;
import com.mirevio.mirevio.broadcast.BroadcastService2;
import com.mirevio.mirevio.broadcast.BroadcastService2_MembersInjector;
import com.mirevio.mirevio.broadcast.BroadcastService_MembersInjector;
import com.mirevio.mirevio.broadcast.BroadcastViewModel;
import com.mirevio.mirevio.broadcast.BroadcastViewModelFactory;
import com.mirevio.mirevio.broadcast.BroadcastViewModel_Factory;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;
import com.mirevio.mirevio.channel2.ChannelModule;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.chat.Chatroom_Factory;
import com.mirevio.mirevio.data.DataModule;
import com.mirevio.mirevio.data.DataModule_ProvidesLandingSitePrefFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.api.ApiModule;
import com.mirevio.mirevio.data.pubsub.PubsubModule;
import com.mirevio.mirevio.db.DbModule;
import com.mirevio.mirevio.game.GameModule;
import com.mirevio.mirevio.game.model.GameRepository;
import com.mirevio.mirevio.legacy.MainActivity;
import com.mirevio.mirevio.legacy.MainActivity_MembersInjector;
import com.mirevio.mirevio.network.NetworkModule;
import com.mirevio.mirevio.network.NetworkModule_ProvidesOkHttpClientFactory;
import com.mirevio.mirevio.push.GcmInstanceIDListenerService;
import com.mirevio.mirevio.push.GcmInstanceIDListenerService_MembersInjector;
import com.mirevio.mirevio.studio.CampaignViewModel;
import com.mirevio.mirevio.studio.CampaignViewModel_Factory;
import com.mirevio.mirevio.studio.EligibilityViewModel;
import com.mirevio.mirevio.studio.EligibilityViewModel_Factory;
import com.mirevio.mirevio.studio.StudioModule;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;
import com.mirevio.mirevio.user.UserApi;
import com.mirevio.mirevio.user.UserModule;
import com.mirevio.mirevio.user.UserRepository;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. The module and provider fields are assigned once and then read by the inner
 * subcomponent classes. Those classes are non-static, so every subcomponent shares this
 * component's providers rather than making its own.
 */
public final class DaggerAppComponent implements AppComponent {
  private ApiModule apiModule;

  private BroadcastModule broadcastModule;

  private DataModule dataModule;

  private NetworkModule networkModule;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<AuthRepository> providesAuthRepositoryProvider;

  private Provider<AuthTokenDao> providesAuthTokenDaoProvider;

  private BroadcastModule_ProvidesBroadcastCameraHelperFactory providesBroadcastCameraHelperProvider;

  private Provider<BroadcastRepository> providesBroadcastRepositoryProvider;

  private Provider<CampaignRepository> providesCampaignRepositoryProvider;

  private Provider<FrameConsumerWrapper> providesFrameConsumerWrapperProvider;

  private Provider<GameRepository> providesGameRepositoryProvider;

  private DataModule_ProvidesLandingSitePrefFactory providesLandingSitePrefProvider;

  private Provider<MirevioWrapper> providesMirevioWrapperProvider;

  private NetworkModule_ProvidesOkHttpClientFactory providesOkHttpClientProvider;

  private Provider<RealmDao> providesRealmUserDaoProvider;

  private Provider<StudioApi> providesStudioApiProvider;

  private Provider<StudioTokenDao> providesStudioTokenDaoProvider;

  private Provider<UserApi> providesUserApiProvider;

  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;

  private Provider<UserRepository> providesUserRepositoryProvider;

  /**
   * Builder for the ChannelActivity2 subcomponent. It is the only subcomponent builder here that
   * holds a module.
   */
  private final class ChannelActivity2SubcomponentBuilder
      extends BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent.Builder {
    private ChannelModule channelModule;

    private ChannelActivity2 seedInstance;

    @Override
    public BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent build() {
      // ChannelModule is optional. When none is supplied, a new one is created on each build, so
      // separate builds don't share a module instance.
      if (channelModule == null) {
        channelModule = new ChannelModule();
      }
      // The seed activity is mandatory. build() fails with IllegalStateException naming the class
      // if seedInstance was never called.
      if (seedInstance == null) {
        throw new IllegalStateException(ChannelActivity2.class.getCanonicalName() + " must be set");
      }
      return new ChannelActivity2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelActivity2 activity) {
      // A null activity is rejected here rather than at build(), so the failure points at the
      // caller that passed it.
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Holds no state; the builder argument is ignored. Each inject call obtains its values anew from
   * the outer component's getters.
   */
  private final class MainActivitySubcomponentImpl
      implements BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Fills the activity's fields in place and returns the same instance.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectDeviceRegIdPref(
          instance, getNamedPreferenceOfString());
      MainActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      MainActivity_MembersInjector.injectUserApi(instance, getUserApi());
      return instance;
    }
  }

  private final class MainActivitySubcomponentBuilder
      extends BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent build() {
      // Unlike the ChannelActivity2 builder, there is no module to default here. The seed is the
      // only requirement.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Per-service subcomponent. The view-model factories are created once in initialize and reused
   * by every inject call on this instance.
   */
  private final class BroadcastService2SubcomponentImpl
      implements BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private Chatroom_Factory chatroomProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private BroadcastService2SubcomponentImpl(BroadcastService2SubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Rebuilt on every call, so each ViewModelFactory gets a fresh map. The raw Provider casts are
     * needed because Java generics are invariant: a factory for AuthViewModel is not a
     * Provider<ViewModel>. ImmutableMap.of throws IllegalArgumentException on a duplicate key, so
     * the same ViewModel class can't be registered twice.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          AuthViewModel.class,
          (Provider) authViewModelProvider,
          BroadcastPermissionsViewModel.class,
          (Provider) BroadcastPermissionsViewModel_Factory.create(),
          BroadcastViewModel.class,
          (Provider) broadcastViewModelProvider,
          EligibilityViewModel.class,
          (Provider) eligibilityViewModelProvider,
          CampaignViewModel.class,
          (Provider) campaignViewModelProvider);
    }

    /**
     * Wraps the map from the call above. Each call returns a new factory over a new map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Wraps a fresh generic factory, so two calls never share one.
     */
    private BroadcastViewModelFactory getBroadcastViewModelFactory() {
      return new BroadcastViewModelFactory(getViewModelFactory());
    }

    /**
     * Reads the outer component's provider fields when the subcomponent is constructed and
     * captures them in the factories. A later change to those fields doesn't reach an
     * already-built subcomponent. The builder argument is not read.
     */
    private void initialize(final BroadcastService2SubcomponentBuilder builder) {
      this.authViewModelProvider =
          AuthViewModel_Factory.create(
              providesUserApiProvider,
              providesUserPrefsProvider,
              providesAuthRepositoryProvider,
              providesLandingSitePrefProvider);
      this.broadcastViewModelProvider =
          BroadcastViewModel_Factory.create(
              providesApplicationContextProvider,
              providesMirevioWrapperProvider,
              providesBroadcastCameraHelperProvider,
              providesFrameConsumerWrapperProvider,
              providesAuthRepositoryProvider,
              providesUserRepositoryProvider,
              providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider =
          EligibilityViewModel_Factory.create(
              providesCampaignRepositoryProvider,
              providesAuthTokenDaoProvider,
              providesStudioApiProvider,
              providesStudioTokenDaoProvider);
      this.campaignViewModelProvider =
          CampaignViewModel_Factory.create(
              providesCampaignRepositoryProvider, providesStudioApiProvider);
      // The service receives the factory itself, not a Chatroom, so it decides when and how often
      // to obtain one.
      this.chatroomProvider =
          Chatroom_Factory.create(providesOkHttpClientProvider, providesUserPrefsProvider);
    }

    @Override
    public void inject(BroadcastService2 service) {
      injectBroadcastService2(service);
    }

    /**
     * A new ViewModelFactory and BroadcastViewModelFactory are built for each injection. The game
     * repository is resolved with get() at injection time, not when the subcomponent is built.
     */
    private BroadcastService2 injectBroadcastService2(BroadcastService2 instance) {
      BroadcastService2_MembersInjector.injectViewModelFactory(
          instance, getBroadcastViewModelFactory());
      BroadcastService2_MembersInjector.injectGameRepository(
          instance, providesGameRepositoryProvider.get());
      BroadcastService2_MembersInjector.injectChatroomProvider(instance, chatroomProvider);
      BroadcastService2_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  private final class BroadcastService2SubcomponentBuilder
      extends BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent.Builder {
    private BroadcastService2 seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BroadcastService2.class.getCanonicalName() + " must be set");
      }
      return new BroadcastService2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastService2 service) {
      seedInstance = Preconditions.checkNotNull(service);
    }
  }

  /**
   * Keeps only the chatroom factory as state. Every other dependency is resolved through get() or
   * a getter at the moment inject runs.
   */
  private final class BroadcastServiceSubcomponentImpl
      implements BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent {
    private Chatroom_Factory chatroomProvider;

    private BroadcastServiceSubcomponentImpl(BroadcastServiceSubcomponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final BroadcastServiceSubcomponentBuilder builder) {
      // Same construction as in BroadcastService2SubcomponentImpl. It is a separate factory
      // instance, so the two services don't share it.
      this.chatroomProvider =
          Chatroom_Factory.create(providesOkHttpClientProvider, providesUserPrefsProvider);
    }

    @Override
    public void inject(BroadcastService service) {
      injectBroadcastService(service);
    }

    /**
     * Fills the service's fields in place and returns the same instance that was passed in.
     */
    private BroadcastService injectBroadcastService(BroadcastService instance) {
      BroadcastService_MembersInjector.injectUserRepo(
          instance, providesUserRepositoryProvider.get());
      BroadcastService_MembersInjector.injectCampaignRepo(
          instance, providesCampaignRepositoryProvider.get());
      BroadcastService_MembersInjector.injectGameRepo(
          instance, providesGameRepositoryProvider.get());
      BroadcastService_MembersInjector.injectChatroomProvider(instance, chatroomProvider);
      BroadcastService_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      BroadcastService_MembersInjector.injectRealmUserDao(
          instance, providesRealmUserDaoProvider.get());
      BroadcastService_MembersInjector.injectBroadcastApi(instance, getBroadcastApi());
      BroadcastService_MembersInjector.injectUserApi(instance, getUserApi());
      BroadcastService_MembersInjector.injectStudioApi(
          instance, providesStudioApiProvider.get());
      BroadcastService_MembersInjector.injectLandingSitePref(
          instance, getNamedPreferenceOfInteger());
      return instance;
    }
  }

  private final class BroadcastServiceSubcomponentBuilder
      extends BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent.Builder {
    private BroadcastService seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BroadcastService.class.getCanonicalName() + " must be set");
      }
      return new BroadcastServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastService service) {
      seedInstance = Preconditions.checkNotNull(service);
    }
  }

  /**
   * Stateless like MainActivitySubcomponentImpl. The auth-token DAO is resolved through get() on
   * each inject call.
   */
  private final class GcmInstanceIDListenerServiceSubcomponentImpl
      implements BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent {
    private GcmInstanceIDListenerServiceSubcomponentImpl(
        GcmInstanceIDListenerServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(GcmInstanceIDListenerService service) {
      injectGcmInstanceIDListenerService(service);
    }

    /**
     * Returns the same service instance after setting its fields.
     */
    private GcmInstanceIDListenerService injectGcmInstanceIDListenerService(
        GcmInstanceIDListenerService instance) {
      GcmInstanceIDListenerService_MembersInjector.injectDeviceRegIdPref(
          instance, getNamedPreferenceOfString());
      GcmInstanceIDListenerService_MembersInjector.injectAuthTokenDao(
          instance, providesAuthTokenDaoProvider.get());
      GcmInstanceIDListenerService_MembersInjector.injectUserPref(instance, getPreferenceOfUser());
      GcmInstanceIDListenerService_MembersInjector.injectUserApi(instance, getUserApi());
      return instance;
    }
  }

  private final class GcmInstanceIDListenerServiceSubcomponentBuilder
      extends BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent.Builder {
    private GcmInstanceIDListenerService seedInstance;

    @Override
    public BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            GcmInstanceIDListenerService.class.getCanonicalName() + " must be set");
      }
      return new GcmInstanceIDListenerServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GcmInstanceIDListenerService service) {
      seedInstance = Preconditions.checkNotNull(service);
    }
  }

  /**
   * Only appModule is mandatory. Every other module falls back to a new instance from its
   * no-argument constructor when build() runs.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    private AuthModule authModule;

    private BroadcastModule broadcastModule;

    private DataModule dataModule;

    private DbModule dbModule;

    private GameModule gameModule;

    private NetworkModule networkModule;

    private StudioModule studioModule;

    private UserModule userModule;

    /**
     * Private, so instances are only created inside this class.
     */
    private Builder() {}

    public AppComponent build() {
      // No default is made for AppModule; build() throws IllegalStateException if appModule() was
      // never called.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dbModule == null) {
        // Defaults are filled into the builder's own fields. A second build() on the same builder
        // therefore reuses these module instances instead of making new ones.
        dbModule = new DbModule();
      }
      if (authModule == null) {
        authModule = new AuthModule();
      }
      if (dataModule == null) {
        dataModule = new DataModule();
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        apiModule = new ApiModule();
      }
      if (userModule == null) {
        userModule = new UserModule();
      }
      if (studioModule == null) {
        studioModule = new StudioModule();
      }
      if (gameModule == null) {
        gameModule = new GameModule();
      }
      if (broadcastModule == null) {
        broadcastModule = new BroadcastModule();
      }
      // The new component takes its modules from this builder's fields, so all setters must be
      // called before this point.
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null immediately. Calling a setter twice keeps only the last module, and each setter
     * returns this for chaining.
     */
    public Builder appModule(AppModule module) {
      appModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dataModule(DataModule module) {
      dataModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dbModule(DbModule module) {
      dbModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder authModule(AuthModule module) {
      authModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder apiModule(ApiModule module) {
      apiModule = Preconditions.checkNotNull(module);
      return this;
    }

    /** The module is not used by the component; the argument is only checked for null. */
    @Deprecated
    public Builder pubsubModule(PubsubModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public Builder networkModule(NetworkModule module) {
      networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder studioModule(StudioModule module) {
      studioModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder broadcastModule(BroadcastModule module) {
      broadcastModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder gameModule(GameModule module) {
      gameModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userModule(UserModule module) {
      userModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
