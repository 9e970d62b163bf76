package com.mirevio.mirevio.app;

import android.app.Service;
import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthActivity;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthFragment;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesRealmLinkFragment;
import com.mirevio.mirevio.auth.model.AccountsApi;
import com.mirevio.mirevio.auth.model.AuthApi;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.auth.model.RealmDao;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastActivity;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastPermissionsActivity;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastPermissionsFragment;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastService;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastService2;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesCameraTestActivity;
import com.mirevio.mirevio.broadcast.BroadcastModule;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastCameraHelperFactory;
import com.mirevio.mirevio.broadcast.BroadcastService;
import com.mirevio.mirevio.broadcast.BroadcastService2;
import com.mirevio.mirevio.broadcast.model.BroadcastApi;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;
import com.mirevio.mirevio.data.DataModule;
import com.mirevio.mirevio.data.DataModule_ProvidesAbTestPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesLandingSitePrefFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefAdapterFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserSharedPrefsFactory;
import com.mirevio.mirevio.data.api.ApiModule;
import com.mirevio.mirevio.data.api.ApiModule_ProvideGameApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesBroadcastApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesFriendApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesSearchApiFactory;
import com.mirevio.mirevio.db.MirevioDb;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameBroadcastsFragmentInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLandingActivityInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLeaderboardFragment;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGamePageActivityInjector;
import com.mirevio.mirevio.game.model.GameApi;
import com.mirevio.mirevio.game.model.GameDao;
import com.mirevio.mirevio.game.model.GameRepository;
import com.mirevio.mirevio.network.HeaderInterceptor;
import com.mirevio.mirevio.network.MirevioAuthenticator;
import com.mirevio.mirevio.network.NetworkModule;
import com.mirevio.mirevio.network.NetworkModule_ProvidesOkHttpClientFactory;
import com.mirevio.mirevio.network.NetworkModule_ProvidesStudioOkHttpClientFactory;
import com.mirevio.mirevio.push.GcmInstanceIDListenerService;
import com.mirevio.mirevio.socket.SocketHelper;
import com.mirevio.mirevio.splash.SplashActivityModule_ContributesSplashActivity;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignActivity;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignDetailFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignListFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignParentListFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignSpotFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityActivity;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityCheckFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityStatusFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesUsrExecutionListFragment;
import com.mirevio.mirevio.studio.model.CampaignDao;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;
import com.mirevio.mirevio.user.UserApi;
import com.mirevio.mirevio.user.UserDao;
import com.mirevio.mirevio.user.UserRepository;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import io.realm.Realm;

import java.util.Map;

import javax.inject.Provider;

/**
 * Application-wide dependency graph behind AppComponent. It can only be obtained through
 * builder(), because the constructor is private. It holds one subcomponent-builder provider per
 * injectable activity, fragment or service, plus providers for shared objects such as Realm, the
 * DAOs, the APIs and the repositories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each subcomponent-builder provider below backs exactly one Android class. Adding a screen
   * means adding a field here and putting it into the matching class-keyed map. Otherwise a
   * dispatching injector has no entry for that class.
   */
  private Provider<BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent.Builder> searchListFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent.Builder> friendListFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent.Builder> friendListActivitySubcomponentBuilderProvider;

  private Provider<AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent.Builder> authActivitySubcomponentBuilderProvider;

  private Provider<AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent.Builder> authFragmentSubcomponentBuilderProvider;

  private Provider<AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent.Builder> realmLinkFragmentSubcomponentBuilderProvider;

  private Provider<BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent.Builder> broadcastActivitySubcomponentBuilderProvider;

  private Provider<BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent.Builder> cameraTestActivitySubcomponentBuilderProvider;

  private Provider<BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent.Builder> broadcastPermissionsActivitySubcomponentBuilderProvider;

  /**
   * The three Service builder providers (this one, the next, and the GCM listener one) are the
   * only entries in the service map built by getMapOfClassOfAndProviderOfFactoryOf().
   */
  private Provider<BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent.Builder> broadcastServiceSubcomponentBuilderProvider;

  private Provider<BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent.Builder> broadcastService2SubcomponentBuilderProvider;

  private Provider<BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent.Builder> broadcastPermissionsFragmentSubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent.Builder> campaignActivitySubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent.Builder> eligibilityActivitySubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesUsrExecutionListFragment.UserExecutionListFragmentSubcomponent.Builder> userExecutionListFragmentSubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent.Builder> eligibilityStatusFragmentSubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent.Builder> eligibilityCheckFragmentSubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesCampaignParentListFragment.CampaignParentListFragmentSubcomponent.Builder> campaignParentListFragmentSubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent.Builder> campaignListFragmentSubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent.Builder> campaignSpotFragmentSubcomponentBuilderProvider;

  private Provider<StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent.Builder> campaignDescriptionFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent.Builder> stickerListFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent.Builder> editPhotoActivitySubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeShareToFollowersActivityInjector.ShareToFollowersActivitySubcomponent.Builder> shareToFollowersActivitySubcomponentBuilderProvider;

  private Provider<BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent.Builder> featuredFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent.Builder> broadcastsFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeWatchFragmentInjector.WatchFragmentSubcomponent.Builder> watchFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent.Builder> channelActivity2SubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent.Builder> profileAboutActivitySubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent.Builder> addByUsernameFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder> generalSettingsFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent.Builder> chatUserFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent.Builder> chatUserActivitySubcomponentBuilderProvider;

  /**
   * Used only as the GcmInstanceIDListenerService entry of the service map.
   */
  private Provider<BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent.Builder> gcmInstanceIDListenerServiceSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent.Builder> friendRequestListFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent.Builder> drawerFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent.Builder> settingsActivity2SubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent.Builder> addFriendActivitySubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent.Builder> likedVideosActivitySubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent.Builder> recentPhotoListFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent.Builder> vodActivitySubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent.Builder> selectUsersActivitySubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent.Builder> chatFragmentSubcomponentBuilderProvider;

  private Provider<BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent.Builder> donationDialogFragmentSubcomponentBuilderProvider;

  private Provider<GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent.Builder> gamePageActivitySubcomponentBuilderProvider;

  private Provider<GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent.Builder> gamesLandingActivitySubcomponentBuilderProvider;

  private Provider<SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent.Builder> gameBroadcastsFragmentSubcomponentBuilderProvider;

  private Provider<GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent.Builder> gameLeaderboardFragmentSubcomponentBuilderProvider;

  /**
   * Application context held for the whole component's lifetime. Anything built from it here may
   * outlive individual activities, so an activity context must not take its place.
   */
  private Provider<Context> providesApplicationContextProvider;

  private Provider<Realm> providesRealmProvider;

  private Provider<RealmDao> providesRealmUserDaoProvider;

  private Provider<MirevioAuthenticator> providesAuthenticatorProvider;

  private Provider<HeaderInterceptor> providesHeaderInterceptorProvider;

  private Provider<StudioTokenDao> providesStudioTokenDaoProvider;

  private Provider<MirevioDb> providesMirevioDbProvider;

  private Provider<AuthTokenDao> providesAuthTokenDaoProvider;

  private Provider<AccountsApi> providesAccountsApiProvider;

  private Provider<CampaignDao> providesCampaignDaoProvider;

  private Provider<UserDao> providesUserDaoProvider;

  private Provider<BroadcastApi> providesBroadcastApiProvider;

  private Provider<StudioApi> providesStudioApiProvider;

  private ApiModule_ProvidesFriendApiFactory providesFriendApiProvider;

  private ApiModule_ProvidesSearchApiFactory providesSearchApiProvider;

  private Provider<UserApi> providesUserApiProvider;

  private ApiModule_ProvidesBroadcastApiFactory providesBroadcastApiProvider2;

  private Provider<SocketHelper> providesSocketHelperProvider;

  private Provider<BroadcastRepository> providesBroadcastRepositoryProvider;

  private Provider<FrameConsumerWrapper> providesFrameConsumerWrapperProvider;

  private Provider<MirevioWrapper> providesMirevioWrapperProvider;

  /**
   * Module instances are kept as fields alongside the factories, so this object holds references
   * to them.
   */
  private ApiModule apiModule;

  private NetworkModule networkModule;

  private Provider<GameApi> providesGameApiProvider;

  private ApiModule_ProvideGameApiFactory provideGameApiProvider;

  private Provider<GameDao> providesGameDaoProvider;

  private Provider<AuthApi> providesAuthApiProvider;

  private Provider<AuthRepository> providesAuthRepositoryProvider;

  private Provider<CampaignRepository> providesCampaignRepositoryProvider;

  private DataModule dataModule;

  private DataModule_ProvidesUserSharedPrefsFactory providesUserSharedPrefsProvider;

  private DataModule_ProvidesUserPrefAdapterFactory providesUserPrefAdapterProvider;

  private BroadcastModule_ProvidesBroadcastCameraHelperFactory providesBroadcastCameraHelperProvider;

  private Provider<UserRepository> providesUserRepositoryProvider;

  private NetworkModule_ProvidesOkHttpClientFactory providesOkHttpClientProvider;

  private NetworkModule_ProvidesStudioOkHttpClientFactory providesStudioOkHttpClientProvider;

  private Provider<GameRepository> providesGameRepositoryProvider;

  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;

  private DataModule_ProvidesLandingSitePrefFactory providesLandingSitePrefProvider;

  private DataModule_ProvidesAbTestPrefsFactory providesAbTestPrefsProvider;

  private BroadcastModule broadcastModule;

  /**
   * All field state comes from the Builder through initialize(). No field is assigned anywhere
   * else in this class, so callers must go through builder().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, so each build produces an independent graph. Objects held
   * by one component are not shared with another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Maps each Service class to the provider of its subcomponent builder. A service whose exact
   * class is not a key gets no injector from this map. Keys match by exact class, not by subtype.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Each put needs a raw (Provider) cast. Java generics are invariant, so a Provider of a
    // specific subcomponent Builder is not assignable to Provider<AndroidInjector.Factory<?
    // extends Service>>, even though the Builder is such a factory. The cast is unchecked. Pairing
    // a class key with the wrong builder would compile and fail only when that service is
    // injected. ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key,
    // so registering the same service twice fails at startup of this lookup. The result cannot be
    // modified afterwards. A new map is built on every call.
    return ImmutableMap
        .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>builder()
        .put(GcmInstanceIDListenerService.class, (Provider) gcmInstanceIDListenerServiceSubcomponentBuilderProvider)
        .put(BroadcastService.class, (Provider) broadcastServiceSubcomponentBuilderProvider)
        .put(BroadcastService2.class, (Provider) broadcastService2SubcomponentBuilderProvider)
        .build();
  }

  /**
   * Wraps the service map in a DispatchingAndroidInjector. A new injector is made per call. The
   * map holds providers rather than builders, so no subcomponent is created until a service is
   * actually injected. Each injection asks its provider again.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    // The map passed here is the only source of service injectors in this class. Services not
    // listed in it cannot be injected through the returned injector.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

}
