package com.mirevio.mirevio.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import com.google.common.collect.ImmutableMap;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthActivity;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthFragment;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.auth.view.AuthFragment;
import com.mirevio.mirevio.auth.view.RealmLinkFragment;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastActivity;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastPermissionsActivity;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastPermissionsFragment;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesCameraTestActivity;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastCameraHelperFactory;
import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsFragment;
import com.mirevio.mirevio.broadcast.view.CameraTestActivity;
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity;
import com.mirevio.mirevio.channel2.donation.DonationDialogFragment;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.chat.ChatFragment;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.chat.ChatUserFragment;
import com.mirevio.mirevio.data.DataModule;
import com.mirevio.mirevio.data.DataModule_ProvidesAbTestPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesDeviceRegIdSharedPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesDeviceRegistrationIdPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesLandingSitePrefFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefAdapterFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserSharedPrefsFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvideGameApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesBroadcastApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesChatApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesFriendApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesPhotoApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesUserApiFactory;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.PhotoApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity;
import com.mirevio.mirevio.friend.list.view.FriendListActivity;
import com.mirevio.mirevio.friend.list.view.FriendListFragment;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLandingActivityInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGamePageActivityInjector;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment;
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.legacy.BroadcastsFragment;
import com.mirevio.mirevio.legacy.DrawerFragment;
import com.mirevio.mirevio.legacy.FeaturedFragment;
import com.mirevio.mirevio.legacy.LikedVideosActivity;
import com.mirevio.mirevio.legacy.MainActivity;
import com.mirevio.mirevio.legacy.ProfileAboutActivity;
import com.mirevio.mirevio.legacy.SearchListFragment;
import com.mirevio.mirevio.legacy.SelectUsersActivity;
import com.mirevio.mirevio.legacy.ShareToFollowersActivity;
import com.mirevio.mirevio.legacy.WatchFragment;
import com.mirevio.mirevio.network.NetworkModule_ProvidesOkHttpClientFactory;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.photo.RecentPhotoListFragment;
import com.mirevio.mirevio.photo.StickerListFragment;
import com.mirevio.mirevio.settings.GeneralSettingsFragment;
import com.mirevio.mirevio.settings.SettingsActivity2;
import com.mirevio.mirevio.splash.SplashActivity;
import com.mirevio.mirevio.splash.SplashActivityModule_ContributesSplashActivity;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignActivity;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignDetailFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityActivity;
import com.mirevio.mirevio.studio.view.CampaignActivity;
import com.mirevio.mirevio.studio.view.CampaignDescriptionFragment;
import com.mirevio.mirevio.studio.view.CampaignListFragment;
import com.mirevio.mirevio.studio.view.CampaignParentListFragment;
import com.mirevio.mirevio.studio.view.CampaignSpotFragment;
import com.mirevio.mirevio.studio.view.EligibilityActivity;
import com.mirevio.mirevio.studio.view.EligibilityCheckFragment;
import com.mirevio.mirevio.studio.view.EligibilityStatusFragment;
import com.mirevio.mirevio.studio.view.UserExecutionListFragment;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Root component. It routes Android activity and support-library fragment injection through
 * per-class subcomponent builders, and it assembles preferences, HTTP APIs and the broadcast
 * camera helper from the module instances it holds.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every DataModule-backed getter below passes this same instance, so the device-registration,
   * user and A/B-test preferences all come from one module object.
   */
  private DataModule dataModule;

  /**
   * Each builder provider is stored in a field and later placed in the activity or fragment map
   * under its class key. The map value and the field must name the same subcomponent, or the wrong
   * injector runs for that class.
   */
  private javax.inject.Provider<BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent.Builder>
      friendListActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent.Builder>
      addFriendActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent.Builder>
      addByUsernameFragmentSubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent.Builder>
      broadcastsFragmentSubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent.Builder>
      channelActivity2SubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent.Builder>
      selectUsersActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeShareToFollowersActivityInjector.ShareToFollowersActivitySubcomponent.Builder>
      shareToFollowersActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent.Builder>
      vodActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent.Builder>
      chatUserActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent.Builder>
      likedVideosActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent.Builder>
      editPhotoActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent.Builder>
      profileAboutActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent.Builder>
      settingsActivity2SubcomponentBuilderProvider;

  private javax.inject.Provider<AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent.Builder>
      authActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent.Builder>
      authFragmentSubcomponentBuilderProvider;

  private javax.inject.Provider<SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent.Builder>
      broadcastActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent.Builder>
      broadcastPermissionsActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent.Builder>
      cameraTestActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent.Builder>
      broadcastPermissionsFragmentSubcomponentBuilderProvider;

  private javax.inject.Provider<GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent.Builder>
      gamePageActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent.Builder>
      gamesLandingActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent.Builder>
      eligibilityActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent.Builder>
      campaignActivitySubcomponentBuilderProvider;

  private javax.inject.Provider<StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent.Builder>
      campaignDescriptionFragmentSubcomponentBuilderProvider;

  // Maps each activity class to the provider of its injector factory.
  private Map<Class<? extends Activity>, javax.inject.Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // The 21 passed first equals the number of class/provider pairs chained after it. Adding or
    // removing an activity entry changes that count. Lookup uses the exact runtime class, so a
    // subclass of a listed activity gets no entry of its own.
    return ImmutableMap.a(21).a(MainActivity.class, mainActivitySubcomponentBuilderProvider)
        .a(ChannelActivity2.class, channelActivity2SubcomponentBuilderProvider)
        .a(SelectUsersActivity.class, selectUsersActivitySubcomponentBuilderProvider)
        .a(ShareToFollowersActivity.class, shareToFollowersActivitySubcomponentBuilderProvider)
        .a(VodActivity.class, vodActivitySubcomponentBuilderProvider)
        .a(ChatUserActivity.class, chatUserActivitySubcomponentBuilderProvider)
        .a(FriendListActivity.class, friendListActivitySubcomponentBuilderProvider)
        .a(AddFriendActivity.class, addFriendActivitySubcomponentBuilderProvider)
        .a(LikedVideosActivity.class, likedVideosActivitySubcomponentBuilderProvider)
        .a(EditPhotoActivity.class, editPhotoActivitySubcomponentBuilderProvider)
        .a(ProfileAboutActivity.class, profileAboutActivitySubcomponentBuilderProvider)
        .a(SettingsActivity2.class, settingsActivity2SubcomponentBuilderProvider)
        .a(AuthActivity.class, authActivitySubcomponentBuilderProvider)
        .a(SplashActivity.class, splashActivitySubcomponentBuilderProvider)
        .a(BroadcastActivity.class, broadcastActivitySubcomponentBuilderProvider)
        .a(BroadcastPermissionsActivity.class, broadcastPermissionsActivitySubcomponentBuilderProvider)
        .a(CameraTestActivity.class, cameraTestActivitySubcomponentBuilderProvider)
        .a(GamesLandingActivity.class, gamesLandingActivitySubcomponentBuilderProvider)
        .a(GamePageActivity.class, gamePageActivitySubcomponentBuilderProvider)
        .a(EligibilityActivity.class, eligibilityActivitySubcomponentBuilderProvider)
        .a(CampaignActivity.class, campaignActivitySubcomponentBuilderProvider).a();
  }

  /**
   * A new map and a new dispatcher are built on every call. Nothing here keeps the result. An
   * activity whose class is not a key in the map cannot be injected through this dispatcher.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  // Maps each fragment class to the provider of its injector factory.
  private Map<Class<? extends Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf3() {
    // The 26 passed first equals the number of pairs chained after it. Keys are support-library
    // Fragment classes, so a platform android.app.Fragment cannot be registered here.
    // ChatUserFragment and ChatUserActivity, and BroadcastPermissionsFragment and
    // BroadcastPermissionsActivity, are distinct keys in separate maps with separate builders.
    return ImmutableMap.a(26).a(FeaturedFragment.class, featuredFragmentSubcomponentBuilderProvider)
        .a(WatchFragment.class, watchFragmentSubcomponentBuilderProvider)
        .a(DrawerFragment.class, drawerFragmentSubcomponentBuilderProvider)
        .a(ChatFragment.class, chatFragmentSubcomponentBuilderProvider)
        .a(ChatUserFragment.class, chatUserFragmentSubcomponentBuilderProvider)
        .a(FriendListFragment.class, friendListFragmentSubcomponentBuilderProvider)
        .a(FriendRequestListFragment.class, friendRequestListFragmentSubcomponentBuilderProvider)
        .a(AddByUsernameFragment.class, addByUsernameFragmentSubcomponentBuilderProvider)
        .a(BroadcastsFragment.class, broadcastsFragmentSubcomponentBuilderProvider)
        .a(GeneralSettingsFragment.class, generalSettingsFragmentSubcomponentBuilderProvider)
        .a(DonationDialogFragment.class, donationDialogFragmentSubcomponentBuilderProvider)
        .a(RecentPhotoListFragment.class, recentPhotoListFragmentSubcomponentBuilderProvider)
        .a(StickerListFragment.class, stickerListFragmentSubcomponentBuilderProvider)
        .a(SearchListFragment.class, searchListFragmentSubcomponentBuilderProvider)
        .a(AuthFragment.class, authFragmentSubcomponentBuilderProvider)
        .a(RealmLinkFragment.class, realmLinkFragmentSubcomponentBuilderProvider)
        .a(BroadcastPermissionsFragment.class, broadcastPermissionsFragmentSubcomponentBuilderProvider)
        .a(GameLeaderboardFragment.class, gameLeaderboardFragmentSubcomponentBuilderProvider)
        .a(GameBroadcastsFragment.class, gameBroadcastsFragmentSubcomponentBuilderProvider)
        .a(EligibilityCheckFragment.class, eligibilityCheckFragmentSubcomponentBuilderProvider)
        .a(EligibilityStatusFragment.class, eligibilityStatusFragmentSubcomponentBuilderProvider)
        .a(CampaignParentListFragment.class, campaignParentListFragmentSubcomponentBuilderProvider)
        .a(CampaignListFragment.class, campaignListFragmentSubcomponentBuilderProvider)
        .a(UserExecutionListFragment.class, userExecutionListFragmentSubcomponentBuilderProvider)
        .a(CampaignDescriptionFragment.class, campaignDescriptionFragmentSubcomponentBuilderProvider)
        .a(CampaignSpotFragment.class, campaignSpotFragmentSubcomponentBuilderProvider).a();
  }

  /**
   * Built fresh per call, like the activity dispatcher. A fragment class absent from the map above
   * has no injector factory to dispatch to.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf3());
  }

  /**
   * The application context is read from its provider on each call. These preferences are the
   * store that getNamedPreferenceOfString reads from.
   */
  private SharedPreferences getNamedSharedPreferences() {
    return DataModule_ProvidesDeviceRegIdSharedPrefsFactory.proxyProvidesDeviceRegIdSharedPrefs(
        dataModule, providesApplicationContextProvider.get());
  }

  /**
   * The shared preferences must be obtained before the wrapper is built, because the wrapper is
   * created over that store.
   */
  private com.f2prateek.rx.preferences.Preference<String> getNamedPreferenceOfString() {
    return DataModule_ProvidesDeviceRegistrationIdPrefsFactory
        .proxyProvidesDeviceRegistrationIdPrefs(dataModule, getNamedSharedPreferences());
  }

  /**
   * User preferences use a separate store from the device-registration preferences, so clearing
   * one does not touch the other.
   */
  private SharedPreferences getNamedSharedPreferences2() {
    return DataModule_ProvidesUserSharedPrefsFactory.proxyProvidesUserSharedPrefs(
        dataModule, providesApplicationContextProvider.get());
  }

  /**
   * Combines the user preference store with the adapter from the same module. Both come from
   * dataModule, so replacing the module changes how the stored User is read and written.
   */
  private com.f2prateek.rx.preferences.Preference<User> getPreferenceOfUser() {
    return DataModule_ProvidesUserPrefsFactory.proxyProvidesUserPrefs(
        dataModule,
        getNamedSharedPreferences2(),
        DataModule_ProvidesUserPrefAdapterFactory.proxyProvidesUserPrefAdapter(dataModule));
  }

  /**
   * The header interceptor and authenticator are taken from their providers at the moment of each
   * call. Every API getter below goes through here, so any change to these two applies to all of
   * them.
   */
  private OkHttpClient getOkHttpClient() {
    return NetworkModule_ProvidesOkHttpClientFactory.proxyProvidesOkHttpClient(
        networkModule, providesHeaderInterceptorProvider.get(), providesAuthenticatorProvider.get());
  }

  /**
   * No client is cached in this class. Each API getter calls getOkHttpClient again, so whether
   * APIs share one client depends on what the network module returns.
   */
  private com.mirevio.mirevio.data.api.UserApi getUserApi() {
    return ApiModule_ProvidesUserApiFactory.proxyProvidesUserApi(apiModule, getOkHttpClient());
  }

  private com.mirevio.mirevio.data.api.BroadcastApi getBroadcastApi() {
    return ApiModule_ProvidesBroadcastApiFactory.proxyProvidesBroadcastApi(
        apiModule, getOkHttpClient());
  }

  /**
   * A/B-test preferences form a third store next to the device-registration and user stores.
   */
  private SharedPreferences getNamedSharedPreferences3() {
    return DataModule_ProvidesAbTestPrefsFactory.proxyProvidesAbTestPrefs(
        dataModule, providesApplicationContextProvider.get());
  }

  /**
   * The landing-site value is read from the A/B-test store built just above, not from the user
   * store.
   */
  private com.f2prateek.rx.preferences.Preference<Integer> getNamedPreferenceOfInteger() {
    return DataModule_ProvidesLandingSitePrefFactory.proxyProvidesLandingSitePref(
        dataModule, getNamedSharedPreferences3());
  }

  /**
   * The camera helper needs the application context plus the two wrapper providers. All three are
   * resolved at call time, so each call may observe different instances if those providers do not
   * scope them.
   */
  private BroadcastCameraHelper getBroadcastCameraHelper() {
    return BroadcastModule_ProvidesBroadcastCameraHelperFactory.proxyProvidesBroadcastCameraHelper(
        broadcastModule,
        providesApplicationContextProvider.get(),
        providesMirevioWrapperProvider.get(),
        providesFrameConsumerWrapperProvider.get());
  }

  /**
   * Like the other API getters, this one builds through getOkHttpClient on every call and applies
   * the same interceptor and authenticator.
   */
  private com.mirevio.mirevio.data.api.GameApi getGameApi() {
    return ApiModule_ProvideGameApiFactory.proxyProvideGameApi(apiModule, getOkHttpClient());
  }

  private FriendApi getFriendApi() {
    return ApiModule_ProvidesFriendApiFactory.proxyProvidesFriendApi(apiModule, getOkHttpClient());
  }

  private ChatApi getChatApi() {
    return ApiModule_ProvidesChatApiFactory.proxyProvidesChatApi(apiModule, getOkHttpClient());
  }

  private PhotoApi getPhotoApi() {
    return ApiModule_ProvidesPhotoApiFactory.proxyProvidesPhotoApi(apiModule, getOkHttpClient());
  }
}
