/*
 * Wires the app's object graph and hands out per-class injectors for its activities, fragments and
 * services. builder() collects module instances; AppModule is required and the other nine modules
 * are defaulted. The private constructor runs initialize(), which first creates the
 * subcomponent-builder providers and then chains the shared providers in dependency order,
 * wrapping most in DoubleCheck so each is created once per component. inject(MainApplication)
 * gives the application three dispatching injectors built from class-keyed maps. When an activity,
 * fragment or service is injected later, its mapped builder is seeded, built into a subcomponent,
 * and that subcomponent fills the instance's fields from the outer providers or from its own
 * per-instance providers, so initialize() must finish before any subcomponent exists.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.common.collect.ImmutableMap;
import com.mirevio.mirevio.app.view.MirevioActivity_MembersInjector;
import com.mirevio.mirevio.arch.ViewModelFactory;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthActivity;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthFragment;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesRealmLinkFragment;
import com.mirevio.mirevio.auth.AuthModule;
import com.mirevio.mirevio.auth.AuthModule_ProvidesAccountsApiFactory;
import com.mirevio.mirevio.auth.AuthModule_ProvidesAuthApiFactory;
import com.mirevio.mirevio.auth.AuthModule_ProvidesAuthRepositoryFactory;
import com.mirevio.mirevio.auth.AuthModule_ProvidesAuthTokenDaoFactory;
import com.mirevio.mirevio.auth.AuthModule_ProvidesRealmUserDaoFactory;
import com.mirevio.mirevio.auth.AuthViewModel;
import com.mirevio.mirevio.auth.AuthViewModelFactory;
import com.mirevio.mirevio.auth.AuthViewModel_Factory;
import com.mirevio.mirevio.auth.model.AccountsApi;
import com.mirevio.mirevio.auth.model.AuthApi;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.auth.model.RealmDao;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.auth.view.AuthActivity_MembersInjector;
import com.mirevio.mirevio.auth.view.AuthFragment;
import com.mirevio.mirevio.auth.view.AuthFragment_MembersInjector;
import com.mirevio.mirevio.auth.view.RealmLinkFragment;
import com.mirevio.mirevio.auth.view.RealmLinkFragment_MembersInjector;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastActivity;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastPermissionsActivity;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastPermissionsFragment;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastService;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesBroadcastService2;
import com.mirevio.mirevio.broadcast.BroadcastActivityModule_ContributesCameraTestActivity;
import com.mirevio.mirevio.broadcast.BroadcastModule;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastApiFactory;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastCameraHelperFactory;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesBroadcastRepositoryFactory;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesFrameConsumerWrapperFactory;
import com.mirevio.mirevio.broadcast.BroadcastModule_ProvidesMirevioWrapperFactory;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel;
import com.mirevio.mirevio.broadcast.BroadcastPermissionsViewModel_Factory;
import com.mirevio.mirevio.broadcast.BroadcastService;
import com.mirevio.mirevio.broadcast.BroadcastService2;
import com.mirevio.mirevio.broadcast.BroadcastService2_MembersInjector;
import com.mirevio.mirevio.broadcast.BroadcastService_MembersInjector;
import com.mirevio.mirevio.broadcast.BroadcastViewModel;
import com.mirevio.mirevio.broadcast.BroadcastViewModelFactory;
import com.mirevio.mirevio.broadcast.BroadcastViewModel_Factory;
import com.mirevio.mirevio.broadcast.model.BroadcastApi;
import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity_MembersInjector;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsFragment;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsFragment_MembersInjector;
import com.mirevio.mirevio.broadcast.view.CameraTestActivity;
import com.mirevio.mirevio.broadcast.view.CameraTestActivity_MembersInjector;
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity;
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity_MembersInjector;
import com.mirevio.mirevio.channel2.ChannelModule;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesBandwidthMeterFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesBroadcastPlayerPresenterFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesChannelPresenterFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesSimpleExoPlayerFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesTrackSelectorFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesVodPlayerPresenterFactory;
import com.mirevio.mirevio.channel2.donation.DonationDialogFragment;
import com.mirevio.mirevio.channel2.donation.DonationDialogFragment_MembersInjector;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.ChannelActivity2_MembersInjector;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.channel2.view.VodActivity_MembersInjector;
import com.mirevio.mirevio.chat.ChatFragment;
import com.mirevio.mirevio.chat.ChatFragment_MembersInjector;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.chat.ChatUserActivity_MembersInjector;
import com.mirevio.mirevio.chat.ChatUserFragment;
import com.mirevio.mirevio.chat.ChatUserFragment_MembersInjector;
import com.mirevio.mirevio.chat.Chatroom_Factory;
import com.mirevio.mirevio.data.DataModule;
import com.mirevio.mirevio.data.DataModule_ProvidesAbTestPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesDeviceRegIdSharedPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesDeviceRegistrationIdPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesLandingSitePrefFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefAdapterFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserSharedPrefsFactory;
import com.mirevio.mirevio.data.api.ApiModule;
import com.mirevio.mirevio.data.api.ApiModule_ProvideGameApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesBroadcastApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesChatApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesFriendApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesPhotoApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesSearchApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesUserApiFactory;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.PhotoApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.pubsub.PubsubModule;
import com.mirevio.mirevio.db.DbModule;
import com.mirevio.mirevio.db.DbModule_ProvidesMirevioDbFactory;
import com.mirevio.mirevio.db.MirevioDb;
import com.mirevio.mirevio.friend.add.AddFriendModule;
import com.mirevio.mirevio.friend.add.AddFriendModule_ProvidesAddByUsernamePresenterFactory;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment_MembersInjector;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity_MembersInjector;
import com.mirevio.mirevio.friend.list.FriendListModule;
import com.mirevio.mirevio.friend.list.FriendListModule_ProvideFriendListPresenterFactory;
import com.mirevio.mirevio.friend.list.FriendListModule_ProvideFriendListRepositoryFactory;
import com.mirevio.mirevio.friend.list.FriendListModule_ProvidesFriendRequestListPresenterFactory;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenter;
import com.mirevio.mirevio.friend.list.view.FriendListActivity;
import com.mirevio.mirevio.friend.list.view.FriendListActivity_MembersInjector;
import com.mirevio.mirevio.friend.list.view.FriendListFragment;
import com.mirevio.mirevio.friend.list.view.FriendListFragment_MembersInjector;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment_MembersInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameBroadcastsFragmentInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLandingActivityInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLeaderboardFragment;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGamePageActivityInjector;
import com.mirevio.mirevio.game.GameModule;
import com.mirevio.mirevio.game.GameModule_ProvidesGameApiFactory;
import com.mirevio.mirevio.game.GameModule_ProvidesGameDaoFactory;
import com.mirevio.mirevio.game.GameModule_ProvidesGameRepositoryFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideFriendListRepositoryFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGamePagePresenterFactory;
import com.mirevio.mirevio.game.LegacyGameActivityModule_ProvideGameRepositoryFactory;
import com.mirevio.mirevio.game.data.GameService;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.landing.GamesLandingActivity_MembersInjector;
import com.mirevio.mirevio.game.model.GameApi;
import com.mirevio.mirevio.game.model.GameDao;
import com.mirevio.mirevio.game.model.GameRepository;
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;
import com.mirevio.mirevio.game.page.presenter.GamePagePresenter;
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment;
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment_MembersInjector;
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment;
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment_MembersInjector;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.game.page.view.GamePageActivity_MembersInjector;
import com.mirevio.mirevio.legacy.BroadcastsFragment;
import com.mirevio.mirevio.legacy.BroadcastsFragment_MembersInjector;
import com.mirevio.mirevio.legacy.DrawerFragment;
import com.mirevio.mirevio.legacy.DrawerFragment_MembersInjector;
import com.mirevio.mirevio.legacy.EditProfileFragment_MembersInjector;
import com.mirevio.mirevio.legacy.FeaturedFragment;
import com.mirevio.mirevio.legacy.FeaturedFragment_MembersInjector;
import com.mirevio.mirevio.legacy.LikedVideosActivity;
import com.mirevio.mirevio.legacy.MainActivity;
import com.mirevio.mirevio.legacy.MainActivity_MembersInjector;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.legacy.MainApplication_MembersInjector;
import com.mirevio.mirevio.legacy.ProfileAboutActivity;
import com.mirevio.mirevio.legacy.ProfileAboutActivity_MembersInjector;
import com.mirevio.mirevio.legacy.SearchListFragment;
import com.mirevio.mirevio.legacy.SearchListFragment_MembersInjector;
import com.mirevio.mirevio.legacy.SelectUsersActivity;
import com.mirevio.mirevio.legacy.SelectUsersActivity_MembersInjector;
import com.mirevio.mirevio.legacy.ShareToFollowersActivity;
import com.mirevio.mirevio.legacy.ShareToFollowersActivity_MembersInjector;
import com.mirevio.mirevio.legacy.WatchFragment;
import com.mirevio.mirevio.legacy.WatchFragment_MembersInjector;
import com.mirevio.mirevio.network.HeaderInterceptor;
import com.mirevio.mirevio.network.MirevioAuthenticator;
import com.mirevio.mirevio.network.NetworkModule;
import com.mirevio.mirevio.network.NetworkModule_ProvidesAuthenticatorFactory;
import com.mirevio.mirevio.network.NetworkModule_ProvidesHeaderInterceptorFactory;
import com.mirevio.mirevio.network.NetworkModule_ProvidesOkHttpClientFactory;
import com.mirevio.mirevio.network.NetworkModule_ProvidesStudioOkHttpClientFactory;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.photo.RecentPhotoListFragment;
import com.mirevio.mirevio.photo.RecentPhotoListFragment_MembersInjector;
import com.mirevio.mirevio.photo.StickerListFragment;
import com.mirevio.mirevio.photo.StickerListFragment_MembersInjector;
import com.mirevio.mirevio.push.GcmInstanceIDListenerService;
import com.mirevio.mirevio.push.GcmInstanceIDListenerService_MembersInjector;
import com.mirevio.mirevio.settings.GeneralSettingsFragment;
import com.mirevio.mirevio.settings.SettingsActivity2;
import com.mirevio.mirevio.settings.SettingsActivity2_MembersInjector;
import com.mirevio.mirevio.socket.SocketHelper;
import com.mirevio.mirevio.splash.SplashActivity;
import com.mirevio.mirevio.splash.SplashActivityModule_ContributesSplashActivity;
import com.mirevio.mirevio.splash.SplashActivity_MembersInjector;
import com.mirevio.mirevio.studio.CampaignViewModel;
import com.mirevio.mirevio.studio.CampaignViewModel_Factory;
import com.mirevio.mirevio.studio.EligibilityViewModel;
import com.mirevio.mirevio.studio.EligibilityViewModel_Factory;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignActivity;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignDetailFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignListFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignParentListFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesCampaignSpotFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityActivity;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityCheckFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesEligibilityStatusFragment;
import com.mirevio.mirevio.studio.StudioActivityModule_ContributesUsrExecutionListFragment;
import com.mirevio.mirevio.studio.StudioModule;
import com.mirevio.mirevio.studio.StudioModule_ProvidesCampaignDaoFactory;
import com.mirevio.mirevio.studio.StudioModule_ProvidesCampaignRepositoryFactory;
import com.mirevio.mirevio.studio.StudioModule_ProvidesStudioApiFactory;
import com.mirevio.mirevio.studio.StudioModule_ProvidesStudioTokenDaoFactory;
import com.mirevio.mirevio.studio.StudioViewModelFactory;
import com.mirevio.mirevio.studio.model.CampaignDao;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;
import com.mirevio.mirevio.studio.view.CampaignActivity;
import com.mirevio.mirevio.studio.view.CampaignActivity_MembersInjector;
import com.mirevio.mirevio.studio.view.CampaignDescriptionFragment;
import com.mirevio.mirevio.studio.view.CampaignDescriptionFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.CampaignListFragment;
import com.mirevio.mirevio.studio.view.CampaignListFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.CampaignParentListFragment;
import com.mirevio.mirevio.studio.view.CampaignParentListFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.CampaignSpotFragment;
import com.mirevio.mirevio.studio.view.CampaignSpotFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.EligibilityActivity;
import com.mirevio.mirevio.studio.view.EligibilityActivity_MembersInjector;
import com.mirevio.mirevio.studio.view.EligibilityCheckFragment;
import com.mirevio.mirevio.studio.view.EligibilityCheckFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.EligibilityStatusFragment;
import com.mirevio.mirevio.studio.view.EligibilityStatusFragment_MembersInjector;
import com.mirevio.mirevio.studio.view.UserExecutionListFragment;
import com.mirevio.mirevio.studio.view.UserExecutionListFragment_MembersInjector;
import com.mirevio.mirevio.user.UserApi;
import com.mirevio.mirevio.user.UserDao;
import com.mirevio.mirevio.user.UserModule;
import com.mirevio.mirevio.user.UserModule_ProvidesUserApiFactory;
import com.mirevio.mirevio.user.UserModule_ProvidesUserDaoFactory;
import com.mirevio.mirevio.user.UserModule_ProvidesUserRepositoryFactory;
import com.mirevio.mirevio.user.UserRepository;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Application-wide dependency graph behind AppComponent. It can only be obtained through
 * builder(), because the constructor is private. It holds one subcomponent-builder provider per
 * injectable activity, fragment or service, plus providers for shared objects such as Realm, the
 * DAOs, the APIs and the repositories.
 * The raw provider casts used when building the view model maps produce unchecked warnings, which
 * this annotation suppresses.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each builder-provider field is assigned in initialize() to an anonymous Provider whose get()
   * returns a brand-new builder with no caching. Two injections of the same class therefore never
   * share a builder or a seeded instance. These fields are read only by the three map-building
   * methods, which run after initialize() has assigned all fifty of them.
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
   * Together with the GCM listener and BroadcastService2 providers, this is one of the three
   * values in the service map. The two broadcast services have separate subcomponents because they
   * receive different members: BroadcastService gets repositories and APIs directly, while
   * BroadcastService2 gets a view model factory.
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
   * Cached application context from AppModule. The database, authenticator, preference,
   * camera-helper, view-model and ExoPlayer factories all read this one provider, so every
   * consumer receives the same Context object.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * Realm from AppModule, wrapped in DoubleCheck, so the first Realm obtained is reused by every
   * friend-list repository that the friend-list and game subcomponents build from it.
   */
  private Provider<Realm> providesRealmProvider;

  private Provider<RealmDao> providesRealmUserDaoProvider;

  private Provider<MirevioAuthenticator> providesAuthenticatorProvider;

  private Provider<HeaderInterceptor> providesHeaderInterceptorProvider;

  private Provider<StudioTokenDao> providesStudioTokenDaoProvider;

  /**
   * Single database instance. The auth-token, studio-token, campaign, user, game and Realm-user
   * DAO providers are all built on this provider, and DrawerFragment receives the instance
   * directly, so they all work over one database object.
   */
  private Provider<MirevioDb> providesMirevioDbProvider;

  /**
   * Cached auth-token DAO. The socket helper, header interceptor, authenticator, auth repository,
   * eligibility view models, MainApplication, DonationDialogFragment and the GCM listener service
   * all receive this same instance.
   */
  private Provider<AuthTokenDao> providesAuthTokenDaoProvider;

  private Provider<AccountsApi> providesAccountsApiProvider;

  private Provider<CampaignDao> providesCampaignDaoProvider;

  private Provider<UserDao> providesUserDaoProvider;

  /**
   * BroadcastApi from the broadcast.model package, provided by BroadcastModule, cached, and used
   * only to build the broadcast repository. It differs from providesBroadcastApiProvider2, which
   * yields the data.api BroadcastApi from ApiModule.
   */
  private Provider<BroadcastApi> providesBroadcastApiProvider;

  private Provider<StudioApi> providesStudioApiProvider;

  /**
   * Kept as the concrete ApiModule factory type and not wrapped in DoubleCheck, so nothing here
   * caches its result. Friend-list repositories, presenters and the channel presenters each get a
   * FriendApi from their own get() call.
   */
  private ApiModule_ProvidesFriendApiFactory providesFriendApiProvider;

  private ApiModule_ProvidesSearchApiFactory providesSearchApiProvider;

  private Provider<UserApi> providesUserApiProvider;

  /**
   * The data.api BroadcastApi from ApiModule, left unwrapped. The channel and VOD player
   * presenters read it; it is unrelated to the cached broadcast.model BroadcastApi above despite
   * the shared simple name.
   */
  private ApiModule_ProvidesBroadcastApiFactory providesBroadcastApiProvider2;

  /**
   * Cached socket helper built from AppModule and the auth-token DAO. MainApplication and the
   * ChannelActivity2 broadcast-player presenter receive the same instance.
   */
  private Provider<SocketHelper> providesSocketHelperProvider;

  private Provider<BroadcastRepository> providesBroadcastRepositoryProvider;

  private Provider<FrameConsumerWrapper> providesFrameConsumerWrapperProvider;

  private Provider<MirevioWrapper> providesMirevioWrapperProvider;

  /**
   * Module instances kept in fields because the private getters below call module methods directly
   * at injection time instead of going through a provider. apiModule, networkModule and dataModule
   * are copied from the builder in initialize(), broadcastModule a little later, and all must be
   * set before the first injection calls a getter.
   */
  private ApiModule apiModule;

  private NetworkModule networkModule;

  /**
   * GameApi from the game.model package, supplied by GameModule, cached, and feeding only the
   * GameModule repository. provideGameApiProvider below is a different type, the data.api GameApi
   * from ApiModule.
   */
  private Provider<GameApi> providesGameApiProvider;

  /**
   * Unwrapped ApiModule factory for the data.api GameApi. The legacy game repositories in the game
   * subcomponents read it through get(); getGameApi() reaches the same module method without this
   * field.
   */
  private ApiModule_ProvideGameApiFactory provideGameApiProvider;

  private Provider<GameDao> providesGameDaoProvider;

  private Provider<AuthApi> providesAuthApiProvider;

  private Provider<AuthRepository> providesAuthRepositoryProvider;

  private Provider<CampaignRepository> providesCampaignRepositoryProvider;

  /**
   * DataModule kept for the getters that build SharedPreferences and Preference objects on demand,
   * such as getPreferenceOfUser() and getNamedPreferenceOfString().
   */
  private DataModule dataModule;

  private DataModule_ProvidesUserSharedPrefsFactory providesUserSharedPrefsProvider;

  private DataModule_ProvidesUserPrefAdapterFactory providesUserPrefAdapterProvider;

  /**
   * Unwrapped camera-helper factory. BroadcastViewModel factories read it, while
   * CameraTestActivity goes through getBroadcastCameraHelper(), which calls the module method
   * directly.
   */
  private BroadcastModule_ProvidesBroadcastCameraHelperFactory providesBroadcastCameraHelperProvider;

  /**
   * Cached user repository built from the user.UserApi and UserDao providers, shared by
   * BroadcastViewModel and BroadcastService.
   */
  private Provider<UserRepository> providesUserRepositoryProvider;

  /**
   * Unwrapped OkHttpClient factory. Each get() asks NetworkModule again, passing the cached header
   * interceptor and authenticator. The cached APIs call it once when they are first created; the
   * unwrapped API factories and Chatroom factories reach it on every get().
   */
  private NetworkModule_ProvidesOkHttpClientFactory providesOkHttpClientProvider;

  /**
   * Separate client for the studio API, built only from the studio-token DAO rather than from the
   * header interceptor and authenticator used by the main client.
   */
  private NetworkModule_ProvidesStudioOkHttpClientFactory providesStudioOkHttpClientProvider;

  private Provider<GameRepository> providesGameRepositoryProvider;

  /**
   * Unwrapped Preference<User> factory chained from the user SharedPreferences factory and the
   * adapter factory. View models, presenters and Chatroom factories read it; the private
   * getPreferenceOfUser() builds its Preference by direct module calls instead.
   */
  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;

  /**
   * Preference<Integer> factory stacked on the A/B-test SharedPreferences factory below;
   * AuthViewModel receives it through this field, while BroadcastService gets its value through
   * getNamedPreferenceOfInteger().
   */
  private DataModule_ProvidesLandingSitePrefFactory providesLandingSitePrefProvider;

  /**
   * SharedPreferences factory for A/B-test values; its only reader is the landing-site preference
   * factory above.
   */
  private DataModule_ProvidesAbTestPrefsFactory providesAbTestPrefsProvider;

  /**
   * Assigned late in initialize(), after the broadcast providers; getBroadcastCameraHelper() reads
   * it at injection time.
   */
  private BroadcastModule broadcastModule;

  /**
   * All wiring happens inside initialize(); when the constructor returns, every shared provider
   * field and every builder-provider field is non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The only way to obtain a component, because both this class's constructor and Builder's
   * constructor are private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Three entries, one per injectable Service class. The key is the class and the value is the
   * provider of its subcomponent builder.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Guava's builder throws IllegalArgumentException at build() if a class were put twice. The
    // raw (Provider) casts turn each builder provider into the map's value type; the builders are
    // AndroidInjector.Factory implementations for their class, which is what the dispatching
    // injector calls.
    return ImmutableMap
        .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>builder()
        .put(GcmInstanceIDListenerService.class, (Provider) gcmInstanceIDListenerServiceSubcomponentBuilderProvider)
        .put(BroadcastService.class, (Provider) broadcastServiceSubcomponentBuilderProvider)
        .put(BroadcastService2.class, (Provider) broadcastService2SubcomponentBuilderProvider)
        .build();
  }

  /**
   * Builds a new injector over a new three-entry map on every call. Only MainApplication receives
   * it, once per inject(MainApplication) call.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  // Maps each activity class to the provider of its injector factory.
  private Map<Class<? extends Activity>, javax.inject.Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // The expected size 21 matches the 21 put calls below, so the builder allocates once. Lookup
    // is by the exact runtime class: a subclass of one of these activities has no entry, and the
    // dispatching injector raises IllegalArgumentException for it.
    return ImmutableMap.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>builderWithExpectedSize(21).put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(ChannelActivity2.class, (Provider) channelActivity2SubcomponentBuilderProvider)
        .put(SelectUsersActivity.class, (Provider) selectUsersActivitySubcomponentBuilderProvider)
        .put(ShareToFollowersActivity.class, (Provider) shareToFollowersActivitySubcomponentBuilderProvider)
        .put(VodActivity.class, (Provider) vodActivitySubcomponentBuilderProvider)
        .put(ChatUserActivity.class, (Provider) chatUserActivitySubcomponentBuilderProvider)
        .put(FriendListActivity.class, (Provider) friendListActivitySubcomponentBuilderProvider)
        .put(AddFriendActivity.class, (Provider) addFriendActivitySubcomponentBuilderProvider)
        .put(LikedVideosActivity.class, (Provider) likedVideosActivitySubcomponentBuilderProvider)
        .put(EditPhotoActivity.class, (Provider) editPhotoActivitySubcomponentBuilderProvider)
        .put(ProfileAboutActivity.class, (Provider) profileAboutActivitySubcomponentBuilderProvider)
        .put(SettingsActivity2.class, (Provider) settingsActivity2SubcomponentBuilderProvider)
        .put(AuthActivity.class, (Provider) authActivitySubcomponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(BroadcastActivity.class, (Provider) broadcastActivitySubcomponentBuilderProvider)
        .put(BroadcastPermissionsActivity.class, (Provider) broadcastPermissionsActivitySubcomponentBuilderProvider)
        .put(CameraTestActivity.class, (Provider) cameraTestActivitySubcomponentBuilderProvider)
        .put(GamesLandingActivity.class, (Provider) gamesLandingActivitySubcomponentBuilderProvider)
        .put(GamePageActivity.class, (Provider) gamePageActivitySubcomponentBuilderProvider)
        .put(EligibilityActivity.class, (Provider) eligibilityActivitySubcomponentBuilderProvider)
        .put(CampaignActivity.class, (Provider) campaignActivitySubcomponentBuilderProvider).build();
  }

  /**
   * Only MainApplication receives this injector. Each activity listed in the map is later injected
   * through it, and the lookup by class selects that activity's subcomponent builder.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  // Maps each fragment class to the provider of its injector factory.
  private Map<Class<? extends Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf3() {
    // The expected size 26 equals the number of put calls that follow. Fragments here are the
    // support-library Fragment type, so only classes extending android.support.v4.app.Fragment can
    // be keyed.
    return ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>builderWithExpectedSize(26).put(FeaturedFragment.class, (Provider) featuredFragmentSubcomponentBuilderProvider)
        .put(WatchFragment.class, (Provider) watchFragmentSubcomponentBuilderProvider)
        .put(DrawerFragment.class, (Provider) drawerFragmentSubcomponentBuilderProvider)
        .put(ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider)
        .put(ChatUserFragment.class, (Provider) chatUserFragmentSubcomponentBuilderProvider)
        .put(FriendListFragment.class, (Provider) friendListFragmentSubcomponentBuilderProvider)
        .put(FriendRequestListFragment.class, (Provider) friendRequestListFragmentSubcomponentBuilderProvider)
        .put(AddByUsernameFragment.class, (Provider) addByUsernameFragmentSubcomponentBuilderProvider)
        .put(BroadcastsFragment.class, (Provider) broadcastsFragmentSubcomponentBuilderProvider)
        .put(GeneralSettingsFragment.class, (Provider) generalSettingsFragmentSubcomponentBuilderProvider)
        .put(DonationDialogFragment.class, (Provider) donationDialogFragmentSubcomponentBuilderProvider)
        .put(RecentPhotoListFragment.class, (Provider) recentPhotoListFragmentSubcomponentBuilderProvider)
        .put(StickerListFragment.class, (Provider) stickerListFragmentSubcomponentBuilderProvider)
        .put(SearchListFragment.class, (Provider) searchListFragmentSubcomponentBuilderProvider)
        .put(AuthFragment.class, (Provider) authFragmentSubcomponentBuilderProvider)
        .put(RealmLinkFragment.class, (Provider) realmLinkFragmentSubcomponentBuilderProvider)
        .put(BroadcastPermissionsFragment.class, (Provider) broadcastPermissionsFragmentSubcomponentBuilderProvider)
        .put(GameLeaderboardFragment.class, (Provider) gameLeaderboardFragmentSubcomponentBuilderProvider)
        .put(GameBroadcastsFragment.class, (Provider) gameBroadcastsFragmentSubcomponentBuilderProvider)
        .put(EligibilityCheckFragment.class, (Provider) eligibilityCheckFragmentSubcomponentBuilderProvider)
        .put(EligibilityStatusFragment.class, (Provider) eligibilityStatusFragmentSubcomponentBuilderProvider)
        .put(CampaignParentListFragment.class, (Provider) campaignParentListFragmentSubcomponentBuilderProvider)
        .put(CampaignListFragment.class, (Provider) campaignListFragmentSubcomponentBuilderProvider)
        .put(UserExecutionListFragment.class, (Provider) userExecutionListFragmentSubcomponentBuilderProvider)
        .put(CampaignDescriptionFragment.class, (Provider) campaignDescriptionFragmentSubcomponentBuilderProvider)
        .put(CampaignSpotFragment.class, (Provider) campaignSpotFragmentSubcomponentBuilderProvider).build();
  }

  /**
   * Unlike the activity injector, this one is handed to MainApplication and to every activity that
   * holds a fragment injector. Each call makes a new injector over its own 26-entry map, but all
   * the maps point to the same builder-provider fields, so behaviour is identical.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf3());
  }

  /**
   * SharedPreferences for the device registration id, obtained by calling DataModule directly with
   * the cached context. Nothing caches the result here, so every caller triggers another module
   * call.
   */
  private SharedPreferences getNamedSharedPreferences() {
    return DataModule_ProvidesDeviceRegIdSharedPrefsFactory.proxyProvidesDeviceRegIdSharedPrefs(
        dataModule, providesApplicationContextProvider.get());
  }

  /**
   * Wraps the device-registration SharedPreferences in a Preference<String>. MainActivity,
   * DrawerFragment and the GCM listener service each receive one built from a fresh
   * getNamedSharedPreferences() call.
   */
  private com.f2prateek.rx.preferences.Preference<String> getNamedPreferenceOfString() {
    return DataModule_ProvidesDeviceRegistrationIdPrefsFactory
        .proxyProvidesDeviceRegistrationIdPrefs(dataModule, getNamedSharedPreferences());
  }

  /**
   * SharedPreferences used for the stored user; same context, different DataModule method than the
   * device-registration store.
   */
  private SharedPreferences getNamedSharedPreferences2() {
    return DataModule_ProvidesUserSharedPrefsFactory.proxyProvidesUserSharedPrefs(
        dataModule, providesApplicationContextProvider.get());
  }

  /**
   * Builds a Preference<User> from scratch: one DataModule call for the SharedPreferences, one for
   * the adapter, then the user-prefs method combining them. Because it bypasses
   * providesUserPrefsProvider, every component injected through it receives the result of its own
   * separate module calls.
   */
  private com.f2prateek.rx.preferences.Preference<User> getPreferenceOfUser() {
    return DataModule_ProvidesUserPrefsFactory.proxyProvidesUserPrefs(
        dataModule,
        getNamedSharedPreferences2(),
        DataModule_ProvidesUserPrefAdapterFactory.proxyProvidesUserPrefAdapter(dataModule));
  }

  /**
   * Combines the cached header interceptor and authenticator into a client through a direct
   * NetworkModule call. Each of the six API getters below calls this again, so each asks the
   * module for its own client.
   */
  private OkHttpClient getOkHttpClient() {
    return NetworkModule_ProvidesOkHttpClientFactory.proxyProvidesOkHttpClient(
        networkModule, providesHeaderInterceptorProvider.get(), providesAuthenticatorProvider.get());
  }

  /**
   * data.api UserApi, not the user.UserApi held by providesUserApiProvider. DrawerFragment,
   * MainActivity, BroadcastActivity, BroadcastService and the GCM listener service receive it.
   */
  private com.mirevio.mirevio.data.api.UserApi getUserApi() {
    return ApiModule_ProvidesUserApiFactory.proxyProvidesUserApi(apiModule, getOkHttpClient());
  }

  /**
   * data.api BroadcastApi; BroadcastService is its only caller.
   */
  private com.mirevio.mirevio.data.api.BroadcastApi getBroadcastApi() {
    return ApiModule_ProvidesBroadcastApiFactory.proxyProvidesBroadcastApi(
        apiModule, getOkHttpClient());
  }

  /**
   * A/B-test SharedPreferences from DataModule and the cached context; used only to back the
   * landing-site preference.
   */
  private SharedPreferences getNamedSharedPreferences3() {
    return DataModule_ProvidesAbTestPrefsFactory.proxyProvidesAbTestPrefs(
        dataModule, providesApplicationContextProvider.get());
  }

  /**
   * Preference<Integer> over the A/B-test store; BroadcastService receives it as its landing-site
   * preference.
   */
  private com.f2prateek.rx.preferences.Preference<Integer> getNamedPreferenceOfInteger() {
    return DataModule_ProvidesLandingSitePrefFactory.proxyProvidesLandingSitePref(
        dataModule, getNamedSharedPreferences3());
  }

  /**
   * The camera helper is built from the cached context, MirevioWrapper and FrameConsumerWrapper.
   * CameraTestActivity also receives the same cached MirevioWrapper, so the helper and the
   * activity work with one wrapper object.
   */
  private BroadcastCameraHelper getBroadcastCameraHelper() {
    return BroadcastModule_ProvidesBroadcastCameraHelperFactory.proxyProvidesBroadcastCameraHelper(
        broadcastModule,
        providesApplicationContextProvider.get(),
        providesMirevioWrapperProvider.get(),
        providesFrameConsumerWrapperProvider.get());
  }

  /**
   * data.api GameApi from ApiModule; GamesLandingActivity's GameService is its only caller.
   */
  private com.mirevio.mirevio.data.api.GameApi getGameApi() {
    return ApiModule_ProvideGameApiFactory.proxyProvideGameApi(apiModule, getOkHttpClient());
  }

  /**
   * FriendApi built through a direct module call; DrawerFragment receives it, while subcomponents
   * read providesFriendApiProvider instead.
   */
  private FriendApi getFriendApi() {
    return ApiModule_ProvidesFriendApiFactory.proxyProvidesFriendApi(apiModule, getOkHttpClient());
  }

  /**
   * ChatApi; RecentPhotoListFragment and StickerListFragment each receive one from their own call.
   */
  private ChatApi getChatApi() {
    return ApiModule_ProvidesChatApiFactory.proxyProvidesChatApi(apiModule, getOkHttpClient());
  }

  /**
   * PhotoApi; RecentPhotoListFragment is its only caller.
   */
  private PhotoApi getPhotoApi() {
    return ApiModule_ProvidesPhotoApiFactory.proxyProvidesPhotoApi(apiModule, getOkHttpClient());
  }

    /**
     * Order matters. Each create(...) call reads the current value of the provider fields passed
     * to it, so a provider must be assigned before any later line passes it on. Moving the
     * database line above the context line, for example, would hand the database factory a null
     * context provider. The builder providers come first because they depend on nothing.
     */
    private void initialize(final Builder builder) {
        // The anonymous providers ignore all component state: get() returns a new builder of the
        // matching inner class. Fifty such assignments run here, three for services, twenty-one
        // for activities and twenty-six for fragments.
        this.gcmInstanceIDListenerServiceSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent.Builder get() {
                        return new GcmInstanceIDListenerServiceSubcomponentBuilder();
                    }
                };

        this.broadcastServiceSubcomponentBuilderProvider =
                new Provider<BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent.Builder>() {
                    @Override
                    public BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent.Builder get() {
                        return new BroadcastServiceSubcomponentBuilder();
                    }
                };

        this.broadcastService2SubcomponentBuilderProvider =
                new Provider<BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent.Builder>() {
                    @Override
                    public BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent.Builder get() {
                        return new BroadcastService2SubcomponentBuilder();
                    }
                };

        // Activity builder providers start here. Their order does not matter, since they are read
        // only later, when getMapOfClassOfAndProviderOfFactoryOf2() builds the activity map.
        this.mainActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder get() {
                        return new MainActivitySubcomponentBuilder();
                    }
                };

        this.channelActivity2SubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent.Builder get() {
                        return new ChannelActivity2SubcomponentBuilder();
                    }
                };

        this.selectUsersActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent.Builder get() {
                        return new SelectUsersActivitySubcomponentBuilder();
                    }
                };

        this.shareToFollowersActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeShareToFollowersActivityInjector.ShareToFollowersActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeShareToFollowersActivityInjector.ShareToFollowersActivitySubcomponent.Builder get() {
                        return new ShareToFollowersActivitySubcomponentBuilder();
                    }
                };

        this.vodActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent.Builder get() {
                        return new VodActivitySubcomponentBuilder();
                    }
                };

        this.chatUserActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent.Builder get() {
                        return new ChatUserActivitySubcomponentBuilder();
                    }
                };

        this.friendListActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent.Builder get() {
                        return new FriendListActivitySubcomponentBuilder();
                    }
                };

        this.addFriendActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent.Builder get() {
                        return new AddFriendActivitySubcomponentBuilder();
                    }
                };

        this.likedVideosActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent.Builder get() {
                        return new LikedVideosActivitySubcomponentBuilder();
                    }
                };

        this.editPhotoActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent.Builder get() {
                        return new EditPhotoActivitySubcomponentBuilder();
                    }
                };

        this.profileAboutActivitySubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent.Builder get() {
                        return new ProfileAboutActivitySubcomponentBuilder();
                    }
                };

        this.settingsActivity2SubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent.Builder get() {
                        return new SettingsActivity2SubcomponentBuilder();
                    }
                };

        this.authActivitySubcomponentBuilderProvider =
                new Provider<AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent.Builder>() {
                    @Override
                    public AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent.Builder get() {
                        return new AuthActivitySubcomponentBuilder();
                    }
                };

        this.splashActivitySubcomponentBuilderProvider =
                new Provider<SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder>() {
                    @Override
                    public SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder get() {
                        return new SplashActivitySubcomponentBuilder();
                    }
                };

        this.broadcastActivitySubcomponentBuilderProvider =
                new Provider<BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent.Builder>() {
                    @Override
                    public BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent.Builder get() {
                        return new BroadcastActivitySubcomponentBuilder();
                    }
                };

        this.broadcastPermissionsActivitySubcomponentBuilderProvider =
                new Provider<BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent.Builder>() {
                    @Override
                    public BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent.Builder get() {
                        return new BroadcastPermissionsActivitySubcomponentBuilder();
                    }
                };

        this.cameraTestActivitySubcomponentBuilderProvider =
                new Provider<BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent.Builder>() {
                    @Override
                    public BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent.Builder get() {
                        return new CameraTestActivitySubcomponentBuilder();
                    }
                };

        this.gamesLandingActivitySubcomponentBuilderProvider =
                new Provider<GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent.Builder>() {
                    @Override
                    public GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent.Builder get() {
                        return new GamesLandingActivitySubcomponentBuilder();
                    }
                };

        this.gamePageActivitySubcomponentBuilderProvider =
                new Provider<GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent.Builder>() {
                    @Override
                    public GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent.Builder get() {
                        return new GamePageActivitySubcomponentBuilder();
                    }
                };

        this.eligibilityActivitySubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent.Builder get() {
                        return new EligibilityActivitySubcomponentBuilder();
                    }
                };

        this.campaignActivitySubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent.Builder get() {
                        return new CampaignActivitySubcomponentBuilder();
                    }
                };

        // Fragment builder providers start here; getMapOfClassOfAndProviderOfFactoryOf3() reads
        // them each time a fragment injector is built.
        this.featuredFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent.Builder get() {
                        return new FeaturedFragmentSubcomponentBuilder();
                    }
                };

        this.watchFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeWatchFragmentInjector.WatchFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeWatchFragmentInjector.WatchFragmentSubcomponent.Builder get() {
                        return new WatchFragmentSubcomponentBuilder();
                    }
                };

        this.drawerFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent.Builder get() {
                        return new DrawerFragmentSubcomponentBuilder();
                    }
                };

        this.chatFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent.Builder get() {
                        return new ChatFragmentSubcomponentBuilder();
                    }
                };

        this.chatUserFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent.Builder get() {
                        return new ChatUserFragmentSubcomponentBuilder();
                    }
                };

        this.friendListFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent.Builder get() {
                        return new FriendListFragmentSubcomponentBuilder();
                    }
                };

        this.friendRequestListFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent.Builder get() {
                        return new FriendRequestListFragmentSubcomponentBuilder();
                    }
                };

        this.addByUsernameFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent.Builder get() {
                        return new AddByUsernameFragmentSubcomponentBuilder();
                    }
                };

        this.broadcastsFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent.Builder get() {
                        return new BroadcastsFragmentSubcomponentBuilder();
                    }
                };

        this.generalSettingsFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder get() {
                        return new GeneralSettingsFragmentSubcomponentBuilder();
                    }
                };

        this.donationDialogFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent.Builder get() {
                        return new DonationDialogFragmentSubcomponentBuilder();
                    }
                };

        this.recentPhotoListFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent.Builder get() {
                        return new RecentPhotoListFragmentSubcomponentBuilder();
                    }
                };

        this.stickerListFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent.Builder get() {
                        return new StickerListFragmentSubcomponentBuilder();
                    }
                };

        this.searchListFragmentSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent.Builder get() {
                        return new SearchListFragmentSubcomponentBuilder();
                    }
                };

        this.authFragmentSubcomponentBuilderProvider =
                new Provider<AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent.Builder>() {
                    @Override
                    public AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent.Builder get() {
                        return new AuthFragmentSubcomponentBuilder();
                    }
                };

        this.realmLinkFragmentSubcomponentBuilderProvider =
                new Provider<AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent.Builder>() {
                    @Override
                    public AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent.Builder get() {
                        return new RealmLinkFragmentSubcomponentBuilder();
                    }
                };

        this.broadcastPermissionsFragmentSubcomponentBuilderProvider =
                new Provider<BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent.Builder>() {
                    @Override
                    public BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent.Builder get() {
                        return new BroadcastPermissionsFragmentSubcomponentBuilder();
                    }
                };

        this.gameLeaderboardFragmentSubcomponentBuilderProvider =
                new Provider<GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent.Builder>() {
                    @Override
                    public GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent.Builder get() {
                        return new GameLeaderboardFragmentSubcomponentBuilder();
                    }
                };

        this.gameBroadcastsFragmentSubcomponentBuilderProvider =
                new Provider<GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent.Builder>() {
                    @Override
                    public GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent.Builder get() {
                        return new GameBroadcastsFragmentSubcomponentBuilder();
                    }
                };

        this.eligibilityCheckFragmentSubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent.Builder get() {
                        return new EligibilityCheckFragmentSubcomponentBuilder();
                    }
                };

        this.eligibilityStatusFragmentSubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent.Builder get() {
                        return new EligibilityStatusFragmentSubcomponentBuilder();
                    }
                };

        this.campaignParentListFragmentSubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesCampaignParentListFragment.CampaignParentListFragmentSubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesCampaignParentListFragment.CampaignParentListFragmentSubcomponent.Builder get() {
                        return new CampaignParentListFragmentSubcomponentBuilder();
                    }
                };

        this.campaignListFragmentSubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent.Builder get() {
                        return new CampaignListFragmentSubcomponentBuilder();
                    }
                };

        this.userExecutionListFragmentSubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesUsrExecutionListFragment.UserExecutionListFragmentSubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesUsrExecutionListFragment.UserExecutionListFragmentSubcomponent.Builder get() {
                        return new UserExecutionListFragmentSubcomponentBuilder();
                    }
                };

        this.campaignDescriptionFragmentSubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent.Builder get() {
                        return new CampaignDescriptionFragmentSubcomponentBuilder();
                    }
                };

        // The last builder provider. From here on, every assignment depends on fields assigned
        // above it.
        this.campaignSpotFragmentSubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent.Builder get() {
                        return new CampaignSpotFragmentSubcomponentBuilder();
                    }
                };

        // The context comes from AppModule, the one module build() refuses to default. DoubleCheck
        // makes the first value returned the only value.
        this.providesApplicationContextProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
        // The database needs the context, so this line must follow the context provider.
        this.providesMirevioDbProvider =
                DoubleCheck.provider(
                        DbModule_ProvidesMirevioDbFactory.create(
                                builder.dbModule, providesApplicationContextProvider));
        // The token DAO needs the database provider just assigned.
        this.providesAuthTokenDaoProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesAuthTokenDaoFactory.create(
                                builder.authModule, providesMirevioDbProvider));
        // The socket helper is the first consumer of the token DAO; both are cached, so it and
        // later consumers share one DAO.
        this.providesSocketHelperProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesSocketHelperFactory.create(
                                builder.appModule, providesAuthTokenDaoProvider));
        // Module fields for the getter methods. They are read only at injection time, so any place
        // inside initialize() works as long as it precedes the first injection.
        this.dataModule = builder.dataModule;
        this.apiModule = builder.apiModule;
        this.networkModule = builder.networkModule;
        // The header interceptor is built from the token DAO and cached, so every client built by
        // the OkHttp factory shares one interceptor.
        this.providesHeaderInterceptorProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesHeaderInterceptorFactory.create(
                                builder.networkModule, providesAuthTokenDaoProvider));
        // The authenticator takes both the context and the token DAO; it is cached like the
        // interceptor.
        this.providesAuthenticatorProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesAuthenticatorFactory.create(
                                builder.networkModule,
                                providesApplicationContextProvider,
                                providesAuthTokenDaoProvider));
        // Left unwrapped. The cached APIs below call it once, when each is first created;
        // unwrapped consumers call it on every get().
        this.providesOkHttpClientProvider =
                NetworkModule_ProvidesOkHttpClientFactory.create(
                        builder.networkModule,
                        providesHeaderInterceptorProvider,
                        providesAuthenticatorProvider);
        // user.UserApi for the user repository and the auth view models; cached, so its client is
        // requested only once.
        this.providesUserApiProvider =
                DoubleCheck.provider(
                        UserModule_ProvidesUserApiFactory.create(
                                builder.userModule, providesOkHttpClientProvider));
        // UserDao from the shared database provider.
        this.providesUserDaoProvider =
                DoubleCheck.provider(
                        UserModule_ProvidesUserDaoFactory.create(
                                builder.userModule, providesMirevioDbProvider));
        // Needs both the UserApi and the UserDao providers, which are assigned on the two lines
        // above.
        this.providesUserRepositoryProvider =
                DoubleCheck.provider(
                        UserModule_ProvidesUserRepositoryFactory.create(
                                builder.userModule, providesUserApiProvider, providesUserDaoProvider));
        // Studio token DAO, also from the shared database; it feeds both the studio client and the
        // campaign repository.
        this.providesStudioTokenDaoProvider =
                DoubleCheck.provider(
                        StudioModule_ProvidesStudioTokenDaoFactory.create(
                                builder.studioModule, providesMirevioDbProvider));
        // The studio client depends only on the studio token DAO, not on the main interceptor or
        // authenticator.
        this.providesStudioOkHttpClientProvider =
                NetworkModule_ProvidesStudioOkHttpClientFactory.create(
                        builder.networkModule, providesStudioTokenDaoProvider);
        // The studio API is cached, so the studio client factory is called once for it;
        // eligibility, campaign and BroadcastService all receive the same API.
        this.providesStudioApiProvider =
                DoubleCheck.provider(
                        StudioModule_ProvidesStudioApiFactory.create(
                                builder.studioModule, providesStudioOkHttpClientProvider));
        // Campaign DAO from the shared database.
        this.providesCampaignDaoProvider =
                DoubleCheck.provider(
                        StudioModule_ProvidesCampaignDaoFactory.create(
                                builder.studioModule, providesMirevioDbProvider));
        // The campaign repository needs the studio API, studio token DAO and campaign DAO, all
        // three assigned above.
        this.providesCampaignRepositoryProvider =
                DoubleCheck.provider(
                        StudioModule_ProvidesCampaignRepositoryFactory.create(
                                builder.studioModule,
                                providesStudioApiProvider,
                                providesStudioTokenDaoProvider,
                                providesCampaignDaoProvider));
        // game.model GameApi over the main client; cached.
        this.providesGameApiProvider =
                DoubleCheck.provider(
                        GameModule_ProvidesGameApiFactory.create(
                                builder.gameModule, providesOkHttpClientProvider));
        // Game DAO from the shared database.
        this.providesGameDaoProvider =
                DoubleCheck.provider(
                        GameModule_ProvidesGameDaoFactory.create(
                                builder.gameModule, providesMirevioDbProvider));
        // The game repository is cached; BroadcastService and BroadcastService2 both receive this
        // same instance.
        this.providesGameRepositoryProvider =
                DoubleCheck.provider(
                        GameModule_ProvidesGameRepositoryFactory.create(
                                builder.gameModule, providesGameApiProvider, providesGameDaoProvider));
        // Three unwrapped DataModule factories are chained: the user SharedPreferences from the
        // context, the adapter with no dependencies, and the Preference<User> built from both. A
        // get() on the last one goes back through the other two.
        this.providesUserSharedPrefsProvider =
                DataModule_ProvidesUserSharedPrefsFactory.create(
                        builder.dataModule, providesApplicationContextProvider);
        // The adapter factory takes only the module.
        this.providesUserPrefAdapterProvider =
                DataModule_ProvidesUserPrefAdapterFactory.create(builder.dataModule);
        // Must follow both factories above, because their current field values are passed here.
        this.providesUserPrefsProvider =
                DataModule_ProvidesUserPrefsFactory.create(
                        builder.dataModule,
                        providesUserSharedPrefsProvider,
                        providesUserPrefAdapterProvider);
        // RealmDao from the shared database; cached, and also injected into BroadcastService.
        this.providesRealmUserDaoProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesRealmUserDaoFactory.create(
                                builder.authModule, providesMirevioDbProvider));
        // AuthApi over the main client.
        this.providesAuthApiProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesAuthApiFactory.create(
                                builder.authModule, providesOkHttpClientProvider));
        // AccountsApi, also over the main client; it is a separate cached instance from AuthApi.
        this.providesAccountsApiProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesAccountsApiFactory.create(
                                builder.authModule, providesOkHttpClientProvider));
        // The auth repository needs four providers assigned above; SplashActivity,
        // BroadcastViewModel and AuthViewModel all receive this one instance.
        this.providesAuthRepositoryProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesAuthRepositoryFactory.create(
                                builder.authModule,
                                providesAuthApiProvider,
                                providesAccountsApiProvider,
                                providesAuthTokenDaoProvider,
                                providesRealmUserDaoProvider));
        // Unwrapped A/B-test SharedPreferences factory from the context.
        this.providesAbTestPrefsProvider =
                DataModule_ProvidesAbTestPrefsFactory.create(
                        builder.dataModule, providesApplicationContextProvider);
        // Stacks the landing-site preference on the A/B-test factory, which must be assigned
        // first.
        this.providesLandingSitePrefProvider =
                DataModule_ProvidesLandingSitePrefFactory.create(
                        builder.dataModule, providesAbTestPrefsProvider);
        // The two wrappers are cached, so BroadcastViewModel, the camera helper and
        // CameraTestActivity all share the same pair.
        this.providesMirevioWrapperProvider =
                DoubleCheck.provider(
                        BroadcastModule_ProvidesMirevioWrapperFactory.create(builder.broadcastModule));
        // FrameConsumerWrapper takes only the module.
        this.providesFrameConsumerWrapperProvider =
                DoubleCheck.provider(
                        BroadcastModule_ProvidesFrameConsumerWrapperFactory.create(
                                builder.broadcastModule));
        // Left unwrapped, so each get() asks BroadcastModule again, with the cached context and
        // wrappers.
        this.providesBroadcastCameraHelperProvider =
                BroadcastModule_ProvidesBroadcastCameraHelperFactory.create(
                        builder.broadcastModule,
                        providesApplicationContextProvider,
                        providesMirevioWrapperProvider,
                        providesFrameConsumerWrapperProvider);
        // broadcast.model BroadcastApi over the main client.
        this.providesBroadcastApiProvider =
                DoubleCheck.provider(
                        BroadcastModule_ProvidesBroadcastApiFactory.create(
                                builder.broadcastModule, providesOkHttpClientProvider));
        // The broadcast repository is cached; BroadcastViewModel and CameraTestActivity share it.
        this.providesBroadcastRepositoryProvider =
                DoubleCheck.provider(
                        BroadcastModule_ProvidesBroadcastRepositoryFactory.create(
                                builder.broadcastModule, providesBroadcastApiProvider));
        // The data.api BroadcastApi factory is unwrapped; the channel and VOD player presenters
        // read it.
        this.providesBroadcastApiProvider2 =
                ApiModule_ProvidesBroadcastApiFactory.create(
                        builder.apiModule, providesOkHttpClientProvider);
        // The FriendApi factory is unwrapped; the friend-list repositories, presenters and channel
        // presenter read it through get().
        this.providesFriendApiProvider =
                ApiModule_ProvidesFriendApiFactory.create(
                        builder.apiModule, providesOkHttpClientProvider);
        // Needed only by getBroadcastCameraHelper(), which runs at injection time.
        this.broadcastModule = builder.broadcastModule;
        // Realm has no dependencies and is read only by subcomponents, so its late position is
        // fine.
        this.providesRealmProvider =
                DoubleCheck.provider(AppModule_ProvidesRealmFactory.create(builder.appModule));
        // data.api GameApi factory read by the legacy game repositories.
        this.provideGameApiProvider =
                ApiModule_ProvideGameApiFactory.create(
                        builder.apiModule, providesOkHttpClientProvider);
        // SearchApi factory; AddByUsernamePresenter is its only reader.
        this.providesSearchApiProvider =
                ApiModule_ProvidesSearchApiFactory.create(
                        builder.apiModule, providesOkHttpClientProvider);
    }

  /**
   * Entry point for the application object; the only component-level inject method.
   */
  @Override
  public void inject(MainApplication mainApplication) {
    injectMainApplication(mainApplication);
  }

  /**
   * The three injectors are set first, then the two shared objects. On the first run,
   * providesAuthTokenDaoProvider.get() creates the context, then the database, then the DAO. The
   * socket-helper get() that follows then reuses the cached DAO instead of creating another.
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
   * CampaignListFragment subcomponent. Its constructor creates four view-model factories over the
   * outer component's providers, and inject() hands the fragment a StudioViewModelFactory wrapping
   * a new ViewModelFactory over a five-entry class map.
   */
  private final class CampaignListFragmentSubcomponentImpl implements StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent {
    /**
     * Unwrapped view-model factories. Nothing in this class caches the view models they produce;
     * each holds references to the outer providers.
     */
    private AuthViewModel_Factory authViewModelProvider;
    private BroadcastViewModel_Factory broadcastViewModelProvider;
    private EligibilityViewModel_Factory eligibilityViewModelProvider;
    private CampaignViewModel_Factory campaignViewModelProvider;

    /**
     * Runs initialize() at once, so the factories exist before the first inject() call. The
     * builder is not read beyond being passed along.
     */
    private CampaignListFragmentSubcomponentImpl(CampaignListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CampaignListFragmentSubcomponentBuilder builder) {
      // AuthViewModel gets the user.UserApi, the Preference<User>, the auth repository and the
      // landing-site preference providers.
      this.authViewModelProvider = AuthViewModel_Factory.create(
          DaggerAppComponent.this.providesUserApiProvider,
          DaggerAppComponent.this.providesUserPrefsProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesLandingSitePrefProvider);
      // BroadcastViewModel takes seven providers: context, both wrappers, the camera helper, the
      // auth, user and broadcast repositories.
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(
          DaggerAppComponent.this.providesApplicationContextProvider,
          DaggerAppComponent.this.providesMirevioWrapperProvider,
          DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
          DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
          DaggerAppComponent.this.providesAuthRepositoryProvider,
          DaggerAppComponent.this.providesUserRepositoryProvider,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      // EligibilityViewModel needs the campaign repository, both token DAOs and the studio API.
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesAuthTokenDaoProvider,
          DaggerAppComponent.this.providesStudioApiProvider,
          DaggerAppComponent.this.providesStudioTokenDaoProvider);
      // CampaignViewModel needs only the campaign repository and the studio API.
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesStudioApiProvider);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Five entries: auth, broadcast-permissions, broadcast, eligibility and campaign view
      // models. BroadcastPermissionsViewModel_Factory.create() takes no arguments and is called
      // anew each time this map is built. ImmutableMap.of rejects duplicate keys with
      // IllegalArgumentException.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    /**
     * Each call builds a new map and a new factory.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Wraps the generic factory in the studio-specific type that CampaignListFragment's field
     * expects.
     */
    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    /**
     * The dispatching injector calls this after build(); one subcomponent serves one fragment
     * instance.
     */
    @Override
    public void inject(CampaignListFragment fragment) {
      injectCampaignListFragment(fragment);
    }

    private CampaignListFragment injectCampaignListFragment(CampaignListFragment instance) {
      // The only member set: the studio view model factory, built fresh for this call.
      CampaignListFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the CampaignListFragment subcomponent. The dispatching injector calls
   * seedInstance() with the fragment and then build().
   */
  private final class CampaignListFragmentSubcomponentBuilder extends StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent.Builder {
    private CampaignListFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent build() {
      // build() without a seed fails with IllegalStateException naming the fragment's canonical
      // class name.
      if (seedInstance == null) {
        throw new IllegalStateException(CampaignListFragment.class.getCanonicalName() + " must be set");
      }
      return new CampaignListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignListFragment fragment) {
      // A null fragment fails here with NullPointerException, before build() is reached.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * CampaignDescriptionFragment subcomponent, mapped from the CampaignDetailFragment contribution.
   * It has the same four view-model factories and the same five-key map as the campaign-list
   * subcomponent; only the members injector differs.
   */
  private final class CampaignDescriptionFragmentSubcomponentImpl implements StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;
    private BroadcastViewModel_Factory broadcastViewModelProvider;
    private EligibilityViewModel_Factory eligibilityViewModelProvider;
    private CampaignViewModel_Factory campaignViewModelProvider;

    /**
     * Factories are created in the constructor, so the outer providers they capture must already
     * be assigned; they are, since initialize() of the outer component ran first.
     */
    private CampaignDescriptionFragmentSubcomponentImpl(CampaignDescriptionFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CampaignDescriptionFragmentSubcomponentBuilder builder) {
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
      // The campaign view model factory is the last field assigned; the map reads all four fields,
      // so inject() must not run before this line, and the constructor guarantees that.
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(
          DaggerAppComponent.this.providesCampaignRepositoryProvider,
          DaggerAppComponent.this.providesStudioApiProvider);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Five keys; a class requested outside these five has no entry in this map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * A new StudioViewModelFactory per call, wrapping a new ViewModelFactory.
     */
    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    @Override
    public void inject(CampaignDescriptionFragment fragment) {
      injectCampaignDescriptionFragment(fragment);
    }

    private CampaignDescriptionFragment injectCampaignDescriptionFragment(CampaignDescriptionFragment instance) {
      // Sets the studio view model factory, the fragment's only injected member.
      CampaignDescriptionFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for CampaignDescriptionFragment. It has no module fields, so build() only checks the
   * seed.
   */
  private final class CampaignDescriptionFragmentSubcomponentBuilder extends StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent.Builder {
    private CampaignDescriptionFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent build() {
      if (seedInstance == null) {
        // The message reads, for example,
        // "com.mirevio.mirevio.studio.view.CampaignDescriptionFragment must be set".
        throw new IllegalStateException(CampaignDescriptionFragment.class.getCanonicalName() + " must be set");
      }
      return new CampaignDescriptionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignDescriptionFragment fragment) {
      // A null argument fails with NullPointerException right here.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * UserExecutionListFragment subcomponent, built from the ContributesUsrExecutionListFragment
   * module. It wires the same view-model factories and injects a StudioViewModelFactory.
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
      // All four factories reference outer-component providers directly, so every view model
      // created through them shares the component's cached repositories and APIs.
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
      // The keys and providers are identical to the campaign subcomponents; entry order follows
      // the of(...) arguments.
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
      // Gives the fragment the studio view model factory and nothing else.
      UserExecutionListFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the user-execution list; the seed is required and must be non-null.
   */
  private final class UserExecutionListFragmentSubcomponentBuilder extends StudioActivityModule_ContributesUsrExecutionListFragment.UserExecutionListFragmentSubcomponent.Builder {
    private UserExecutionListFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesUsrExecutionListFragment.UserExecutionListFragmentSubcomponent build() {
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
   * CampaignSpotFragment subcomponent with the shared five-key view-model map.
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
      // Order among these four assignments does not matter, because none reads another; all read
      // outer fields.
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
      // Each call builds the map anew, including a new BroadcastPermissionsViewModel factory.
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
      // The studio view model factory is the only field set on the fragment.
      CampaignSpotFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder; the seed is checked for null both when set and when built.
   */
  private final class CampaignSpotFragmentSubcomponentBuilder extends StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent.Builder {
    private CampaignSpotFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CampaignSpotFragment.class.getCanonicalName() + " must be set");
      }
      return new CampaignSpotFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignSpotFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Builder for EligibilityStatusFragment. build() creates a subcomponent that injects a
   * StudioViewModelFactory.
   */
  private final class EligibilityStatusFragmentSubcomponentBuilder extends StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent.Builder {
    private EligibilityStatusFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Fails fast if seedInstance() was never called.
        throw new IllegalStateException(EligibilityStatusFragment.class.getCanonicalName() + " must be set");
      }
      return new EligibilityStatusFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EligibilityStatusFragment instance) {
      // Rejects null with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for EligibilityCheckFragment; it mirrors the status builder with its own fragment
   * type.
   */
  private final class EligibilityCheckFragmentSubcomponentBuilder extends StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent.Builder {
    private EligibilityCheckFragment seedInstance;

    @Override
    public StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent build() {
      if (seedInstance == null) {
        // The message uses the fragment's canonical name, so it states which builder lacked its
        // seed.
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
   * Builder for GameBroadcastsFragment. Unlike the studio builders, it also holds a
   * LegacyGameActivityModule for the per-fragment repositories and presenter.
   */
  private final class GameBroadcastsFragmentSubcomponentBuilder extends GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent.Builder {
    private LegacyGameActivityModule legacyGameActivityModule;

    private GameBroadcastsFragment seedInstance;

    @Override
    public GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent build() {
      // The module is defaulted with its no-argument constructor, because no setter for it exists
      // on this builder. This happens before the seed check, so a missing seed still throws after
      // the module is made.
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
      // Rejects null before storing.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for CampaignParentListFragment; there is no module, only the seed check.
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

  /**
   * EligibilityStatusFragment subcomponent. Fields are assigned in initialize(), which the
   * constructor calls, before the map or inject() can read them.
   */
  private final class EligibilityStatusFragmentSubcomponentImpl implements StudioActivityModule_ContributesEligibilityStatusFragment.EligibilityStatusFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private EligibilityStatusFragmentSubcomponentImpl(EligibilityStatusFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Reads all four view-model factory fields, so it relies on initialize() having run in the
      // constructor.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    /**
     * All four factories take only outer-component providers; none of them reads a field of this
     * subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EligibilityStatusFragmentSubcomponentBuilder builder) {this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(EligibilityStatusFragment fragment) {
      injectEligibilityStatusFragment(fragment);
    }

    private EligibilityStatusFragment injectEligibilityStatusFragment(
        EligibilityStatusFragment instance) {
      // Injects a newly built StudioViewModelFactory.
      EligibilityStatusFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * EligibilityCheckFragment subcomponent, mirroring the status one with its own members injector.
   */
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

    /**
     * Same four factories as the status fragment, over the same outer providers.
     */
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
      // The fragment's only injected member is the studio view model factory.
      EligibilityCheckFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * GameBroadcastsFragment subcomponent. It builds three cached providers of its own, so each
   * injected fragment gets its own friend-list repository, legacy game repository and presenter.
   */
  private final class GameBroadcastsFragmentSubcomponentImpl implements GameActivityModule_ContributeGameBroadcastsFragmentInjector.GameBroadcastsFragmentSubcomponent {
    /**
     * Cached per subcomponent, so the game repository below and any second read share one
     * friend-list repository.
     */
    private Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private Provider<LegacyGameRepository> provideGameRepositoryProvider;

    private Provider<GameBroadcastsPresenter> provideGameBroadcastsPresenterProvider;

    private GameBroadcastsFragmentSubcomponentImpl(GameBroadcastsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Chain order matters: the friend-list repository first (user prefs, Realm, FriendApi), then
     * the legacy game repository, which takes that provider plus the data.api GameApi, then the
     * presenter built from the game repository.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final GameBroadcastsFragmentSubcomponentBuilder builder) {this.provideFriendListRepositoryProvider = DoubleCheck.provider(LegacyGameActivityModule_ProvideFriendListRepositoryFactory.create(builder.legacyGameActivityModule, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesRealmProvider, DaggerAppComponent.this.providesFriendApiProvider));
      this.provideGameRepositoryProvider = DoubleCheck.provider(LegacyGameActivityModule_ProvideGameRepositoryFactory.create(builder.legacyGameActivityModule, DaggerAppComponent.this.providesUserPrefsProvider, provideFriendListRepositoryProvider, DaggerAppComponent.this.provideGameApiProvider));
      this.provideGameBroadcastsPresenterProvider = DoubleCheck.provider(LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory.create(builder.legacyGameActivityModule, provideGameRepositoryProvider));
    }

    @Override
    public void inject(GameBroadcastsFragment fragment) {
      injectGameBroadcastsFragment(fragment);
    }

    private GameBroadcastsFragment injectGameBroadcastsFragment(GameBroadcastsFragment instance) {
      // get() on the presenter triggers the whole chain the first time: presenter, game
      // repository, friend-list repository, then the outer Realm and API providers.
      GameBroadcastsFragment_MembersInjector.injectPresenter(instance, provideGameBroadcastsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * CampaignParentListFragment subcomponent with the shared view-model map.
   */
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

    /**
     * Creates the four view-model factories from outer providers.
     */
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
      // Injects a new StudioViewModelFactory on each call.
      CampaignParentListFragment_MembersInjector.injectViewModelFactory(instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * GameLeaderboardFragment subcomponent. Its presenter receives both the legacy game repository
   * and the friend-list repository.
   */
  private final class GameLeaderboardFragmentSubcomponentImpl implements GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent {
    private javax.inject.Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private javax.inject.Provider<LegacyGameRepository> provideGameRepositoryProvider;

    private javax.inject.Provider<GameLeaderboardPresenter> provideGameLeaderboardPresenterProvider;

    private GameLeaderboardFragmentSubcomponentImpl(GameLeaderboardFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final GameLeaderboardFragmentSubcomponentBuilder builder) {
      // Because the friend-list repository is wrapped in DoubleCheck, the game repository and the
      // leaderboard presenter built below receive the same instance.
      this.provideFriendListRepositoryProvider = dagger.internal.DoubleCheck.provider(LegacyGameActivityModule_ProvideFriendListRepositoryFactory.create(builder.legacyGameActivityModule, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesRealmProvider, DaggerAppComponent.this.providesFriendApiProvider));
      this.provideGameRepositoryProvider = dagger.internal.DoubleCheck.provider(LegacyGameActivityModule_ProvideGameRepositoryFactory.create(builder.legacyGameActivityModule, DaggerAppComponent.this.providesUserPrefsProvider, provideFriendListRepositoryProvider, DaggerAppComponent.this.provideGameApiProvider));
      // The presenter takes two providers assigned above, so this line must come last.
      this.provideGameLeaderboardPresenterProvider = dagger.internal.DoubleCheck.provider(LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory.create(builder.legacyGameActivityModule, provideGameRepositoryProvider, provideFriendListRepositoryProvider));
    }

    @Override
    public void inject(GameLeaderboardFragment fragment) {
      injectGameLeaderboardFragment(fragment);
    }

    private GameLeaderboardFragment injectGameLeaderboardFragment(GameLeaderboardFragment instance) {
      // The first get() builds the presenter and, through it, both repositories.
      GameLeaderboardFragment_MembersInjector.injectGameLeaderboardPresenter(instance, provideGameLeaderboardPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the leaderboard fragment; it defaults the legacy game module like the
   * game-broadcasts builder.
   */
  private final class GameLeaderboardFragmentSubcomponentBuilder extends GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent.Builder {
    private LegacyGameActivityModule legacyGameActivityModule;

    private GameLeaderboardFragment seedInstance;

    @Override
    public GameActivityModule_ContributeGameLeaderboardFragment.GameLeaderboardFragmentSubcomponent build() {
      // Creates the module when none was set; this builder has no setter for it.
      if (legacyGameActivityModule == null) {
        this.legacyGameActivityModule = new LegacyGameActivityModule();
      }
      if (seedInstance == null) {
        // Throws when no fragment was seeded.
        throw new IllegalStateException(GameLeaderboardFragment.class.getCanonicalName() + " must be set");
      }
      return new GameLeaderboardFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GameLeaderboardFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * BroadcastPermissionsFragment subcomponent. It uses the same five-key map but wraps it in a
   * BroadcastViewModelFactory instead of the studio type.
   */
  private final class BroadcastPermissionsFragmentSubcomponentImpl implements BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private BroadcastPermissionsFragmentSubcomponentImpl(BroadcastPermissionsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Provider values are cast raw, because each factory is a Provider of its own view-model
      // type rather than of ViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private BroadcastViewModelFactory getBroadcastViewModelFactory() {
      // A new BroadcastViewModelFactory is created per call.
      return new BroadcastViewModelFactory(getViewModelFactory());
    }

    /**
     * The four view-model factories are assigned from outer providers.
     */
    private void initialize(final BroadcastPermissionsFragmentSubcomponentBuilder builder) {
      this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(BroadcastPermissionsFragment fragment) {
      injectBroadcastPermissionsFragment(fragment);
    }

    private BroadcastPermissionsFragment injectBroadcastPermissionsFragment(BroadcastPermissionsFragment instance) {
      // Injects the broadcast-specific view model factory.
      BroadcastPermissionsFragment_MembersInjector.injectViewModelFactory(instance, getBroadcastViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the permissions fragment; it holds only the seed.
   */
  private final class BroadcastPermissionsFragmentSubcomponentBuilder extends BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent.Builder {
    private BroadcastPermissionsFragment seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BroadcastPermissionsFragment.class.getCanonicalName() + " must be set");
      }
      return new BroadcastPermissionsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastPermissionsFragment instance) {
      // A null fragment fails here.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * RealmLinkFragment subcomponent; the shared view-model map is wrapped in an
   * AuthViewModelFactory.
   */
  private final class RealmLinkFragmentSubcomponentImpl implements AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private RealmLinkFragmentSubcomponentImpl(RealmLinkFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private AuthViewModelFactory getAuthViewModelFactory() {
      // A new AuthViewModelFactory over a new ViewModelFactory on each call.
      return new AuthViewModelFactory(getViewModelFactory());
    }

    private void initialize(final RealmLinkFragmentSubcomponentBuilder builder) {
      // AuthViewModel reads the landing-site preference and the auth repository from the outer
      // component.
      this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(RealmLinkFragment fragment) {
      injectRealmLinkFragment(fragment);
    }

    private RealmLinkFragment injectRealmLinkFragment(RealmLinkFragment instance) {
      // The auth view model factory is the only injected member.
      RealmLinkFragment_MembersInjector.injectViewModelFactory(instance, getAuthViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for RealmLinkFragment.
   */
  private final class RealmLinkFragmentSubcomponentBuilder extends AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent.Builder {
    private RealmLinkFragment seedInstance;

    @Override
    public AuthActivityModule_ContributesRealmLinkFragment.RealmLinkFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Missing seed fails with IllegalStateException.
        throw new IllegalStateException(RealmLinkFragment.class.getCanonicalName() + " must be set");
      }
      return new RealmLinkFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RealmLinkFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * AuthFragment subcomponent; like RealmLinkFragment, it injects an AuthViewModelFactory.
   */
  private final class AuthFragmentSubcomponentImpl implements AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private AuthFragmentSubcomponentImpl(AuthFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class, (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class, (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider, CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private AuthViewModelFactory getAuthViewModelFactory() {
      // Wraps the five-key factory in the auth-specific type the fragment expects.
      return new AuthViewModelFactory(getViewModelFactory());
    }

    private void initialize(final AuthFragmentSubcomponentBuilder builder) {
      // Factories reference outer providers, so view models share the component's cached
      // repositories.
      this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.providesUserApiProvider, DaggerAppComponent.this.providesUserPrefsProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesLandingSitePrefProvider);
      this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(DaggerAppComponent.this.providesApplicationContextProvider, DaggerAppComponent.this.providesMirevioWrapperProvider, DaggerAppComponent.this.providesBroadcastCameraHelperProvider, DaggerAppComponent.this.providesFrameConsumerWrapperProvider, DaggerAppComponent.this.providesAuthRepositoryProvider, DaggerAppComponent.this.providesUserRepositoryProvider, DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      this.eligibilityViewModelProvider = EligibilityViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesAuthTokenDaoProvider, DaggerAppComponent.this.providesStudioApiProvider, DaggerAppComponent.this.providesStudioTokenDaoProvider);
      this.campaignViewModelProvider = CampaignViewModel_Factory.create(DaggerAppComponent.this.providesCampaignRepositoryProvider, DaggerAppComponent.this.providesStudioApiProvider);
    }

    @Override
    public void inject(AuthFragment fragment) {
      injectAuthFragment(fragment);
    }

    private AuthFragment injectAuthFragment(AuthFragment instance) {
      // Sets the fragment's view model factory.
      AuthFragment_MembersInjector.injectViewModelFactory(instance, getAuthViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for AuthFragment.
   */
  private final class AuthFragmentSubcomponentBuilder extends AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent.Builder {
    private AuthFragment seedInstance;

    @Override
    public AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AuthFragment.class.getCanonicalName() + " must be set");
      }
      return new AuthFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthFragment instance) {
      // Rejects a null fragment.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * SearchListFragment subcomponent. It holds no state; the constructor has nothing to initialize.
   */
  private final class SearchListFragmentSubcomponentImpl implements BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent {
    private SearchListFragmentSubcomponentImpl(SearchListFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SearchListFragment fragment) {
      injectSearchListFragment(fragment);
    }

    private SearchListFragment injectSearchListFragment(SearchListFragment instance) {
      // The Preference<User> is built freshly by getPreferenceOfUser() for this injection.
      SearchListFragment_MembersInjector.injectMyUserPref(instance, DaggerAppComponent.this.getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for SearchListFragment.
   */
  private final class SearchListFragmentSubcomponentBuilder extends BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent.Builder {
    private SearchListFragment seedInstance;

    @Override
    public BinderModule_ContributesSearchListFragmentInjector.SearchListFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Throws when build() is called before seedInstance().
        throw new IllegalStateException(SearchListFragment.class.getCanonicalName() + " must be set");
      }
      return new SearchListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * DrawerFragment subcomponent. It has no fields, and everything comes from outer getters or the
   * cached database.
   */
  private final class DrawerFragmentSubcomponentImpl
      implements BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent {
    private DrawerFragmentSubcomponentImpl(DrawerFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(DrawerFragment instance) {
      injectDrawerFragment(instance);
    }

    private DrawerFragment injectDrawerFragment(DrawerFragment instance) {
      // Two members injectors run in turn, first the EditProfileFragment one, then
      // DrawerFragment's own. Each gets its Preference<User> from a separate getPreferenceOfUser()
      // call.
      EditProfileFragment_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      DrawerFragment_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      // The device-registration Preference<String> goes in as the fragment's device token store.
      DrawerFragment_MembersInjector.injectDeviceTokenStore(instance, getNamedPreferenceOfString());
      // Both APIs come from getters that each call getOkHttpClient() again.
      DrawerFragment_MembersInjector.injectUserApi(instance, getUserApi());
      DrawerFragment_MembersInjector.injectFriendApi(instance, getFriendApi());
      // The database is the cached instance shared with all DAOs.
      DrawerFragment_MembersInjector.injectDb(instance, providesMirevioDbProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ChatFragment.
   */
  private final class ChatFragmentSubcomponentBuilder
      extends BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent.Builder {
    private ChatFragment seedInstance;

    @Override
    public BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Missing seed: IllegalStateException naming ChatFragment.
        throw new IllegalStateException(
            ChatFragment.class.getCanonicalName() + " must be set");
      }
      return new ChatFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatFragment instance) {
     // A null fragment throws NullPointerException here.
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChatFragment subcomponent; it keeps a Chatroom factory that the fragment receives as a
   * provider.
   */
  private final class ChatFragmentSubcomponentImpl
      implements BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent {
    /**
     * Not wrapped in DoubleCheck, so nothing here caches the Chatroom objects it produces.
     */
    private Chatroom_Factory chatroomProvider;

    private ChatFragmentSubcomponentImpl(ChatFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatFragmentSubcomponentBuilder builder) {
      // The Chatroom factory reads the unwrapped OkHttp and user-pref providers of the outer
      // component.
      this.chatroomProvider = Chatroom_Factory.create(providesOkHttpClientProvider, providesUserPrefsProvider);
    }

    @Override
    public void inject(ChatFragment instance) {
      injectChatFragment(instance);
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      // The fragment receives the factory itself, so it can ask for Chatroom objects after
      // injection, each through a new get().
      ChatFragment_MembersInjector.injectMChatroomProvider(instance, chatroomProvider);
      // The user preference comes from a direct getter call, not from the provider given to the
      // Chatroom factory.
      ChatFragment_MembersInjector.injectUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for ChatUserFragment.
   */
  private final class ChatUserFragmentSubcomponentBuilder
      extends BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent.Builder {
    private ChatUserFragment seedInstance;

    @Override
    public BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChatUserFragment.class.getCanonicalName() + " must be set");
      }
      return new ChatUserFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatUserFragment instance) {
     // Null check on the seeded fragment.
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChatUserFragment subcomponent; it is stateless.
   */
  private final class ChatUserFragmentSubcomponentImpl
      implements BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent {
    private ChatUserFragmentSubcomponentImpl(ChatUserFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ChatUserFragment instance) {
      injectChatUserFragment(instance);
    }

    private ChatUserFragment injectChatUserFragment(ChatUserFragment instance) {
      // Sets the fragment's user preference from a fresh getter call.
      ChatUserFragment_MembersInjector.injectMyuserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for FriendListFragment; it defaults a FriendListModule for the fragment's repository
   * and presenter.
   */
  private final class FriendListFragmentSubcomponentBuilder
      extends BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent.Builder {
    private FriendListModule friendListModule;

    private FriendListFragment seedInstance;

    @Override
    public BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent build() {
      // Defaulted because the builder offers no setter for the module.
      if (friendListModule == null) {
        this.friendListModule = new FriendListModule();
      }
      if (seedInstance == null) {
        // Seed check after defaulting the module.
        throw new IllegalStateException(
            FriendListFragment.class.getCanonicalName() + " must be set");
      }
      return new FriendListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendListFragment instance) {
     // Null seed rejected.
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * FriendListFragment subcomponent with its own cached repository and presenter per fragment.
   */
  private final class FriendListFragmentSubcomponentImpl
      implements BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent {
    private javax.inject.Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private javax.inject.Provider<FriendListPresenter> provideFriendListPresenterProvider;

    private FriendListFragmentSubcomponentImpl(FriendListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FriendListFragmentSubcomponentBuilder builder) {
      // The repository takes user prefs, the cached Realm and the unwrapped FriendApi factory from
      // the outer component, and the presenter is then built on this repository. The repository
      // must be assigned first because the presenter factory reads the field.
      this.provideFriendListRepositoryProvider = dagger.internal.DoubleCheck.provider(FriendListModule_ProvideFriendListRepositoryFactory.create(builder.friendListModule, providesUserPrefsProvider, providesRealmProvider, providesFriendApiProvider));
      this.provideFriendListPresenterProvider = dagger.internal.DoubleCheck.provider(FriendListModule_ProvideFriendListPresenterFactory.create(builder.friendListModule, provideFriendListRepositoryProvider));
    }

    @Override
    public void inject(FriendListFragment instance) {
      injectFriendListFragment(instance);
    }

    private FriendListFragment injectFriendListFragment(FriendListFragment instance) {
      // The first get() creates the presenter and, with it, the repository.
      FriendListFragment_MembersInjector.injectPresenter(instance, provideFriendListPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FriendRequestListFragment; it also defaults a FriendListModule.
   */
  private final class FriendRequestListFragmentSubcomponentBuilder
      extends BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent.Builder {
    private FriendListModule friendListModule;

    private FriendRequestListFragment seedInstance;

    @Override
    public BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent build() {
      // Module created on demand.
      if (friendListModule == null) {
        this.friendListModule = new FriendListModule();
      }
      if (seedInstance == null) {
        // Missing seed throws IllegalStateException.
        throw new IllegalStateException(
            FriendRequestListFragment.class.getCanonicalName() + " must be set");
      }
      return new FriendRequestListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendRequestListFragment instance) {
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * FriendRequestListFragment subcomponent; its presenter needs only the FriendApi.
   */
  private final class FriendRequestListFragmentSubcomponentImpl
      implements BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent {
    private javax.inject.Provider<FriendRequestListPresenter> providesFriendRequestListPresenterProvider;

    private FriendRequestListFragmentSubcomponentImpl(FriendRequestListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FriendRequestListFragmentSubcomponentBuilder builder) {
      // Cached within this subcomponent; the FriendApi comes from the outer unwrapped factory.
      this.providesFriendRequestListPresenterProvider = dagger.internal.DoubleCheck.provider(FriendListModule_ProvidesFriendRequestListPresenterFactory.create(builder.friendListModule, providesFriendApiProvider));
    }

    @Override
    public void inject(FriendRequestListFragment instance) {
      injectFriendRequestListFragment(instance);
    }

    private FriendRequestListFragment injectFriendRequestListFragment(
        FriendRequestListFragment instance) {
      // Presenter first, then a freshly built user preference.
      FriendRequestListFragment_MembersInjector.injectPresenter(instance, providesFriendRequestListPresenterProvider.get());
      FriendRequestListFragment_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for AddByUsernameFragment; it defaults an AddFriendModule.
   */
  private final class AddByUsernameFragmentSubcomponentBuilder
      extends BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent.Builder {
    private AddFriendModule addFriendModule;

    private AddByUsernameFragment seedInstance;

    @Override
    public BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent build() {
      if (addFriendModule == null) {
        // Default module when unset.
        this.addFriendModule = new AddFriendModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            AddByUsernameFragment.class.getCanonicalName() + " must be set");
      }
      return new AddByUsernameFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddByUsernameFragment instance) {
     // Null seed rejected.
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * AddByUsernameFragment subcomponent.
   */
  private final class AddByUsernameFragmentSubcomponentImpl
      implements BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent {
    private javax.inject.Provider<AddByUsernamePresenter> providesAddByUsernamePresenterProvider;

    private AddByUsernameFragmentSubcomponentImpl(AddByUsernameFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddByUsernameFragmentSubcomponentBuilder builder) {
      // The presenter needs the FriendApi, SearchApi and user preference providers, all from the
      // outer component.
      this.providesAddByUsernamePresenterProvider = dagger.internal.DoubleCheck.provider(AddFriendModule_ProvidesAddByUsernamePresenterFactory.create(builder.addFriendModule, providesFriendApiProvider, providesSearchApiProvider, providesUserPrefsProvider));
    }

    @Override
    public void inject(AddByUsernameFragment instance) {
      injectAddByUsernameFragment(instance);
    }

    private AddByUsernameFragment injectAddByUsernameFragment(AddByUsernameFragment instance) {
      // The first get() builds the cached presenter.
      AddByUsernameFragment_MembersInjector.injectPresenter(instance, providesAddByUsernamePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for BroadcastsFragment.
   */
  private final class BroadcastsFragmentSubcomponentBuilder
      extends BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent.Builder {
    private BroadcastsFragment seedInstance;

    @Override
    public BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BroadcastsFragment.class.getCanonicalName() + " must be set");
      }
      return new BroadcastsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastsFragment instance) {
     // Null check.
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * BroadcastsFragment subcomponent; it is stateless.
   */
  private final class BroadcastsFragmentSubcomponentImpl
      implements BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent {
    private BroadcastsFragmentSubcomponentImpl(BroadcastsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(BroadcastsFragment instance) {
      injectBroadcastsFragment(instance);
    }

    private BroadcastsFragment injectBroadcastsFragment(BroadcastsFragment instance) {
      // Only the user preference is injected.
      BroadcastsFragment_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for GeneralSettingsFragment.
   */
  private final class GeneralSettingsFragmentSubcomponentBuilder
      extends BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder {
    private GeneralSettingsFragment seedInstance;

    @Override
    public BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            GeneralSettingsFragment.class.getCanonicalName() + " must be set");
      }
      // Returns a subcomponent whose inject() sets nothing.
      return new GeneralSettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GeneralSettingsFragment instance) {
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * GeneralSettingsFragment subcomponent. Having a map entry lets the dispatching injector find a
   * factory for this class instead of throwing; inject() then sets no fields.
   */
  private final class GeneralSettingsFragmentSubcomponentImpl
      implements BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent {
    private GeneralSettingsFragmentSubcomponentImpl(GeneralSettingsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(GeneralSettingsFragment instance) {}
  }

  /**
   * Builder for DonationDialogFragment.
   */
  private final class DonationDialogFragmentSubcomponentBuilder
      extends BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent.Builder {
    private DonationDialogFragment seedInstance;

    @Override
    public BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DonationDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new DonationDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DonationDialogFragment instance) {
     // Null seed rejected.
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * DonationDialogFragment subcomponent.
   */
  private final class DonationDialogFragmentSubcomponentImpl
      implements BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent {
    private DonationDialogFragmentSubcomponentImpl(DonationDialogFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(DonationDialogFragment instance) {
      injectDonationDialogFragment(instance);
    }

    private DonationDialogFragment injectDonationDialogFragment(DonationDialogFragment instance) {
      // Receives the shared cached auth-token DAO, the same one MainApplication holds.
      DonationDialogFragment_MembersInjector.injectAuthTokenDao(instance, providesAuthTokenDaoProvider.get());
      return instance;
    }
  }

  /**
   * Builder for RecentPhotoListFragment.
   */
  private final class RecentPhotoListFragmentSubcomponentBuilder
      extends BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent.Builder {
    private RecentPhotoListFragment seedInstance;

    @Override
    public BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RecentPhotoListFragment.class.getCanonicalName() + " must be set");
      }
      return new RecentPhotoListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecentPhotoListFragment instance) {
     // Null check.
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * RecentPhotoListFragment subcomponent.
   */
  private final class RecentPhotoListFragmentSubcomponentImpl
      implements BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent {
    private RecentPhotoListFragmentSubcomponentImpl(RecentPhotoListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(RecentPhotoListFragment instance) {
      injectRecentPhotoListFragment(instance);
    }

    private RecentPhotoListFragment injectRecentPhotoListFragment(RecentPhotoListFragment instance) {
      // ChatApi and PhotoApi come from separate getter calls, each of which requests its own
      // OkHttpClient.
      RecentPhotoListFragment_MembersInjector.injectChatApi(instance, getChatApi());
      RecentPhotoListFragment_MembersInjector.injectPhotoApi(instance, getPhotoApi());
      return instance;
    }
  }

  /**
   * Builder for StickerListFragment.
   */
  private final class StickerListFragmentSubcomponentBuilder
      extends BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent.Builder {
    private StickerListFragment seedInstance;

    @Override
    public BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            StickerListFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerListFragment instance) {
     // Null seed rejected.
     seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * StickerListFragment subcomponent.
   */
  private final class StickerListFragmentSubcomponentImpl
      implements BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent {
    private StickerListFragmentSubcomponentImpl(StickerListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(StickerListFragment instance) {
      injectStickerListFragment(instance);
    }

    private StickerListFragment injectStickerListFragment(StickerListFragment instance) {
      // Only the ChatApi is injected, from a fresh getter call.
      StickerListFragment_MembersInjector.injectChatApi(instance, getChatApi());
      return instance;
    }
  }

  /**
   * Builder for DrawerFragment; the subcomponent it builds sets six members.
   */
  private final class DrawerFragmentSubcomponentBuilder
      extends BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent.Builder {
    private DrawerFragment seedInstance;

    @Override
    public BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Missing seed throws with DrawerFragment's canonical name.
        throw new IllegalStateException(DrawerFragment.class.getCanonicalName() + " must be set");
      }
      return new DrawerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DrawerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * WatchFragment subcomponent; it is stateless.
   */
  private final class WatchFragmentSubcomponentImpl
      implements BinderModule_ContributeWatchFragmentInjector.WatchFragmentSubcomponent {
    private WatchFragmentSubcomponentImpl(WatchFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(WatchFragment fragment) {
      injectWatchFragment(fragment);
    }

    private WatchFragment injectWatchFragment(WatchFragment instance) {
      // Only the user preference is injected.
      WatchFragment_MembersInjector.injectMyUserPref(
          instance, DaggerAppComponent.this.getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for WatchFragment.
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
      // Null seed rejected.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * FeaturedFragment subcomponent; it is stateless.
   */
  private final class FeaturedFragmentSubcomponentImpl
      implements BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent {
    private FeaturedFragmentSubcomponentImpl(FeaturedFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(FeaturedFragment fragment) {
      injectFeaturedFragment(fragment);
    }

    private FeaturedFragment injectFeaturedFragment(FeaturedFragment instance) {
      // Injects a freshly built Preference<User>.
      FeaturedFragment_MembersInjector.injectMyUserPref(
          instance, DaggerAppComponent.this.getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for FeaturedFragment.
   */
  private final class FeaturedFragmentSubcomponentBuilder
      extends BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent
          .Builder {
    private FeaturedFragment seedInstance;

    @Override
    public BinderModule_ContributesFeaturedFragmentInjector.FeaturedFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Throws when no fragment was seeded.
        throw new IllegalStateException(FeaturedFragment.class.getCanonicalName() + " must be set");
      }
      return new FeaturedFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeaturedFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * CampaignActivity subcomponent: five-key view-model map and a StudioViewModelFactory, plus the
   * fragment injector inherited from MirevioActivity.
   */
  private final class CampaignActivitySubcomponentImpl
      implements StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    private CampaignActivitySubcomponentImpl(CampaignActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Uses the fully qualified javax.inject.Provider name, which is the same Provider type
      // imported at the top.
      return ImmutableMap
          .<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
              AuthViewModel.class, (javax.inject.Provider) authViewModelProvider,
              BroadcastPermissionsViewModel.class,
              (javax.inject.Provider) BroadcastPermissionsViewModel_Factory.create(),
              BroadcastViewModel.class, (javax.inject.Provider) broadcastViewModelProvider,
              EligibilityViewModel.class, (javax.inject.Provider) eligibilityViewModelProvider,
              CampaignViewModel.class, (javax.inject.Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    private void initialize(final CampaignActivitySubcomponentBuilder builder) {
      // AuthViewModel factory over outer providers.
      this.authViewModelProvider =
          AuthViewModel_Factory.create(
              DaggerAppComponent.this.providesUserApiProvider,
              DaggerAppComponent.this.providesUserPrefsProvider,
              DaggerAppComponent.this.providesAuthRepositoryProvider,
              DaggerAppComponent.this.providesLandingSitePrefProvider);
      // BroadcastViewModel factory with its seven outer providers.
      this.broadcastViewModelProvider =
          BroadcastViewModel_Factory.create(
              DaggerAppComponent.this.providesApplicationContextProvider,
              DaggerAppComponent.this.providesMirevioWrapperProvider,
              DaggerAppComponent.this.providesBroadcastCameraHelperProvider,
              DaggerAppComponent.this.providesFrameConsumerWrapperProvider,
              DaggerAppComponent.this.providesAuthRepositoryProvider,
              DaggerAppComponent.this.providesUserRepositoryProvider,
              DaggerAppComponent.this.providesBroadcastRepositoryProvider);
      // Eligibility factory with both token DAOs.
      this.eligibilityViewModelProvider =
          EligibilityViewModel_Factory.create(
              DaggerAppComponent.this.providesCampaignRepositoryProvider,
              DaggerAppComponent.this.providesAuthTokenDaoProvider,
              DaggerAppComponent.this.providesStudioApiProvider,
              DaggerAppComponent.this.providesStudioTokenDaoProvider);
      // Campaign factory; the last of four assignments.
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
   * Builder for CampaignActivity.
   */
  private final class CampaignActivitySubcomponentBuilder
      extends StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent
          .Builder {
    private CampaignActivity seedInstance;

    @Override
    public StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException naming CampaignActivity when unseeded.
        throw new IllegalStateException(CampaignActivity.class.getCanonicalName() + " must be set");
      }
      return new CampaignActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CampaignActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * EligibilityActivity subcomponent with the same view-model wiring as CampaignActivity.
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

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap
          .<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
              AuthViewModel.class, (javax.inject.Provider) authViewModelProvider,
              BroadcastPermissionsViewModel.class,
              (javax.inject.Provider) BroadcastPermissionsViewModel_Factory.create(),
              BroadcastViewModel.class, (javax.inject.Provider) broadcastViewModelProvider,
              EligibilityViewModel.class, (javax.inject.Provider) eligibilityViewModelProvider,
              CampaignViewModel.class, (javax.inject.Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private StudioViewModelFactory getStudioViewModelFactory() {
      return new StudioViewModelFactory(getViewModelFactory());
    }

    /**
     * The four factories are assigned from outer providers; order among them is free.
     */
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

    private EligibilityActivity injectEligibilityActivity(EligibilityActivity instance) {
      // Fragment injector first, through the MirevioActivity members injector, then the activity's
      // studio view model factory.
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      EligibilityActivity_MembersInjector.injectViewModelFactory(
          instance, getStudioViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for EligibilityActivity.
   */
  private final class EligibilityActivitySubcomponentBuilder
      extends StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent
          .Builder {
    private EligibilityActivity seedInstance;

    @Override
    public StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Missing seed fails with IllegalStateException.
        throw new IllegalStateException(
            EligibilityActivity.class.getCanonicalName() + " must be set");
      }
      return new EligibilityActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EligibilityActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * GamePageActivity subcomponent with its own cached friend-list repository, legacy game
   * repository and presenter.
   */
  private final class GamePageActivitySubcomponentImpl
      implements GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent {
    private javax.inject.Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private javax.inject.Provider<LegacyGameRepository> provideGameRepositoryProvider;

    private javax.inject.Provider<GamePagePresenter> provideGamePagePresenterProvider;

    private GamePageActivitySubcomponentImpl(GamePageActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final GamePageActivitySubcomponentBuilder builder) {
      // The friend-list repository comes first, since the game repository factory reads this
      // field.
      this.provideFriendListRepositoryProvider =
          dagger.internal.DoubleCheck.provider(
              LegacyGameActivityModule_ProvideFriendListRepositoryFactory.create(
                  builder.legacyGameActivityModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesRealmProvider,
                  DaggerAppComponent.this.providesFriendApiProvider));
      // The legacy game repository takes user prefs, the friend-list repository above and the
      // data.api GameApi.
      this.provideGameRepositoryProvider =
          dagger.internal.DoubleCheck.provider(
              LegacyGameActivityModule_ProvideGameRepositoryFactory.create(
                  builder.legacyGameActivityModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  provideFriendListRepositoryProvider,
                  DaggerAppComponent.this.provideGameApiProvider));
      // The presenter depends only on the game repository.
      this.provideGamePagePresenterProvider =
          dagger.internal.DoubleCheck.provider(
              LegacyGameActivityModule_ProvideGamePagePresenterFactory.create(
                  builder.legacyGameActivityModule, provideGameRepositoryProvider));
    }

    @Override
    public void inject(GamePageActivity activity) {
      injectGamePageActivity(activity);
    }

    private GamePageActivity injectGamePageActivity(GamePageActivity instance) {
      // The fragment injector is set through GamePageActivity's own members injector rather than
      // MirevioActivity's.
      GamePageActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // The first get() builds the presenter chain.
      GamePageActivity_MembersInjector.injectPresenter(
          instance, provideGamePagePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for GamePageActivity; it defaults the legacy game module.
   */
  private final class GamePageActivitySubcomponentBuilder
      extends GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent
          .Builder {
    private LegacyGameActivityModule legacyGameActivityModule;

    private GamePageActivity seedInstance;

    @Override
    public GameActivityModule_ContributeGamePageActivityInjector.GamePageActivitySubcomponent build() {
      // Module created when unset.
      if (legacyGameActivityModule == null) {
        this.legacyGameActivityModule = new LegacyGameActivityModule();
      }
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(GamePageActivity.class.getCanonicalName() + " must be set");
      }
      return new GamePageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GamePageActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * GamesLandingActivity subcomponent. It caches a friend-list repository and builds a GameService
   * directly at injection time.
   */
  private final class GamesLandingActivitySubcomponentImpl
      implements GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent {
    private javax.inject.Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private GamesLandingActivitySubcomponentImpl(GamesLandingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * GameService is constructed with `new`: a fresh Preference<User>, the cached friend-list
     * repository and a data.api GameApi from its getter. A new GameService is made on each call.
     */
    private GameService getGameService() {
      return new GameService(
          DaggerAppComponent.this.getPreferenceOfUser(),
          provideFriendListRepositoryProvider.get(),
          DaggerAppComponent.this.getGameApi());
    }

    private void initialize(final GamesLandingActivitySubcomponentBuilder builder) {
      // The only cached provider here; GameService reads it.
      this.provideFriendListRepositoryProvider =
          dagger.internal.DoubleCheck.provider(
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

    private GamesLandingActivity injectGamesLandingActivity(GamesLandingActivity instance) {
      // Only the GameService field is set.
      GamesLandingActivity_MembersInjector.injectGameService(instance, getGameService());
      return instance;
    }
  }

  /**
   * Builder for GamesLandingActivity; it defaults the legacy game module.
   */
  private final class GamesLandingActivitySubcomponentBuilder
      extends GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent.Builder {
    private LegacyGameActivityModule legacyGameActivityModule;

    private GamesLandingActivity seedInstance;

    @Override
    public GameActivityModule_ContributeGameLandingActivityInjector.GamesLandingActivitySubcomponent build() {
      // Module created when none was set.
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
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * CameraTestActivity subcomponent; it is stateless.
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
      // Cached broadcast repository, shared with BroadcastViewModel.
      CameraTestActivity_MembersInjector.injectBroadcastRepo(activity,
          DaggerAppComponent.this.providesBroadcastRepositoryProvider.get());
      // The same cached MirevioWrapper that getBroadcastCameraHelper() passes to the helper below.
      CameraTestActivity_MembersInjector.injectMirevio(activity,
          DaggerAppComponent.this.providesMirevioWrapperProvider.get());
      // The helper comes from a direct BroadcastModule call with the cached context and wrappers.
      CameraTestActivity_MembersInjector.injectCameraHelper(activity,
          DaggerAppComponent.this.getBroadcastCameraHelper());
      return activity;
    }
  }

  /**
   * Builder for CameraTestActivity.
   */
  private final class CameraTestActivitySubcomponentBuilder
      extends BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent.Builder {
    private CameraTestActivity seedInstance;

    @Override
    public BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(CameraTestActivity.class.getCanonicalName() + " must be set");
      }
      return new CameraTestActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraTestActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * BroadcastPermissionsActivity subcomponent; it injects a BroadcastViewModelFactory over the
   * five-key map.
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

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Same five keys and raw provider casts as every view-model subcomponent here.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class,
          (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class,
          (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider,
          CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private BroadcastViewModelFactory getBroadcastViewModelFactory() {
      // A new broadcast view model factory per call.
      return new BroadcastViewModelFactory(getViewModelFactory());
    }

    private void initialize(BroadcastPermissionsActivitySubcomponentBuilder builder) {
      // Four factories assigned from outer providers.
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
    public void inject(BroadcastPermissionsActivity activity) {
      injectBroadcastPermissionsActivity(activity);
    }

    private BroadcastPermissionsActivity injectBroadcastPermissionsActivity(BroadcastPermissionsActivity activity) {
      // Fragment injector first, then the broadcast view model factory.
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BroadcastPermissionsActivity_MembersInjector.injectViewModelFactory(activity,
          getBroadcastViewModelFactory());
      return activity;
    }
  }

  /**
   * Builder for BroadcastPermissionsActivity.
   */
  private final class BroadcastPermissionsActivitySubcomponentBuilder
      extends BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent.Builder {
    private BroadcastPermissionsActivity seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws when build() precedes seedInstance().
        throw new IllegalStateException(BroadcastPermissionsActivity.class.getCanonicalName() + " must be set");
      }
      return new BroadcastPermissionsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastPermissionsActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Legacy BroadcastActivity subcomponent; it is stateless.
   */
  private final class BroadcastActivitySubcomponentImpl
      implements BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent {
    private BroadcastActivitySubcomponentImpl(BroadcastActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BroadcastActivity activity) {
      injectBroadcastActivity(activity);
    }

    private BroadcastActivity injectBroadcastActivity(BroadcastActivity activity) {
      // The data.api UserApi and a fresh user preference are its two members.
      BroadcastActivity_MembersInjector.injectUserApi(activity, DaggerAppComponent.this.getUserApi());
      BroadcastActivity_MembersInjector.injectMyUserPref(activity, DaggerAppComponent.this.getPreferenceOfUser());
      return activity;
    }
  }

  /**
   * Builder for BroadcastActivity.
   */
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
      // Null seed rejected.
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * SplashActivity subcomponent; it is stateless.
   */
  private final class SplashActivitySubcomponentImpl
      implements SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity activity) {
      // Fragment injector first, then the cached auth repository, the same instance AuthViewModel
      // uses.
      MirevioActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      SplashActivity_MembersInjector.injectAuthRepo(activity,
          DaggerAppComponent.this.providesAuthRepositoryProvider.get());
      return activity;
    }
  }

  /**
   * Builder for SplashActivity.
   */
  private final class SplashActivitySubcomponentBuilder
      extends SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public SplashActivityModule_ContributesSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException when unseeded.
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * AuthActivity subcomponent; it wraps the five-key map in an AuthViewModelFactory.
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
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AuthViewModel.class, (Provider) authViewModelProvider, BroadcastPermissionsViewModel.class,
          (Provider) BroadcastPermissionsViewModel_Factory.create(), BroadcastViewModel.class,
          (Provider) broadcastViewModelProvider, EligibilityViewModel.class, (Provider) eligibilityViewModelProvider,
          CampaignViewModel.class, (Provider) campaignViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private AuthViewModelFactory getAuthViewModelFactory() {
      // A new AuthViewModelFactory per call.
      return new AuthViewModelFactory(getViewModelFactory());
    }

    private void initialize(AuthActivitySubcomponentBuilder builder) {
      // Factories reference outer providers; the auth repository and token DAO are cached there.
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

  /**
   * Builder for AuthActivity.
   */
  private final class AuthActivitySubcomponentBuilder
      extends AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent.Builder {
    private AuthActivity seedInstance;

    @Override
    public AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed throws.
        throw new IllegalStateException(AuthActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * SettingsActivity2 subcomponent; it is stateless.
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

  /**
   * Builder for SettingsActivity2.
   */
  private final class SettingsActivity2SubcomponentBuilder
      extends BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent.Builder {
    private SettingsActivity2 seedInstance;

    @Override
    public BinderModule_ContributeSettingsActivity2Injector.SettingsActivity2Subcomponent build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(SettingsActivity2.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivity2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity2 activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * ChatUserActivity subcomponent; it is stateless.
   */
  private final class ChatUserActivitySubcomponentImpl
      implements BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent {

    private ChatUserActivitySubcomponentImpl(ChatUserActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ChatUserActivity instance) {
      injectChatUserActivity(instance);
    }

    private ChatUserActivity injectChatUserActivity(ChatUserActivity instance) {
      // Fragment injector through ChatUserActivity's own members injector, then the user
      // preference.
      ChatUserActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ChatUserActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for ChatUserActivity.
   */
  private final class ChatUserActivitySubcomponentBuilder
      extends BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent.Builder {
    private ChatUserActivity seedInstance;

    @Override
    public BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent build() {
      if (seedInstance == null) {
        // Missing seed throws IllegalStateException.
        throw new IllegalStateException(ChatUserActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatUserActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatUserActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * FriendListActivity subcomponent; it is stateless.
   */
  private final class FriendListActivitySubcomponentImpl
      implements BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent {

    private FriendListActivitySubcomponentImpl(FriendListActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(FriendListActivity instance) {
      injectFriendListActivity(instance);
    }

    private FriendListActivity injectFriendListActivity(FriendListActivity instance) {
      // Only the fragment injector is set. The friend-list fragments then get their presenters
      // through their own subcomponents.
      FriendListActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Builder for FriendListActivity.
   */
  private final class FriendListActivitySubcomponentBuilder
      extends BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent
          .Builder {
    private FriendListActivity seedInstance;

    @Override
    public BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(
            FriendListActivity.class.getCanonicalName() + " must be set");
      }
      return new FriendListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * AddFriendActivity subcomponent; it is stateless.
   */
  private final class AddFriendActivitySubcomponentImpl
      implements BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent {

    private AddFriendActivitySubcomponentImpl(AddFriendActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(AddFriendActivity instance) {
      injectAddFriendActivity(instance);
    }

    private AddFriendActivity injectAddFriendActivity(AddFriendActivity instance) {
      // The fragment injector lets AddByUsernameFragment be injected through its own subcomponent.
      AddFriendActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Builder for AddFriendActivity.
   */
  private final class AddFriendActivitySubcomponentBuilder
      extends BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent
          .Builder {
    private AddFriendActivity seedInstance;

    @Override
    public BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(AddFriendActivity.class.getCanonicalName() + " must be set");
      }
      return new AddFriendActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LikedVideosActivity subcomponent. Having a map entry lets the dispatching injector accept this
   * class; inject() sets nothing.
   */
  private final class LikedVideosActivitySubcomponentImpl
      implements BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent {

    private LikedVideosActivitySubcomponentImpl(LikedVideosActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LikedVideosActivity instance) {}
  }

  /**
   * Builder for LikedVideosActivity.
   */
  private final class LikedVideosActivitySubcomponentBuilder
      extends BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent
          .Builder {
    private LikedVideosActivity seedInstance;

    @Override
    public BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(
            LikedVideosActivity.class.getCanonicalName() + " must be set");
      }
      return new LikedVideosActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LikedVideosActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * EditPhotoActivity subcomponent; inject() sets no members, but the map entry keeps the
   * dispatching lookup from failing.
   */
  private final class EditPhotoActivitySubcomponentImpl
      implements BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent {

    private EditPhotoActivitySubcomponentImpl(EditPhotoActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(EditPhotoActivity instance) {}
  }

  /**
   * Builder for EditPhotoActivity.
   */
  private final class EditPhotoActivitySubcomponentBuilder
      extends BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent
          .Builder {
    private EditPhotoActivity seedInstance;

    @Override
    public BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(EditPhotoActivity.class.getCanonicalName() + " must be set");
      }
      return new EditPhotoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditPhotoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ProfileAboutActivity subcomponent; it is stateless.
   */
  private final class ProfileAboutActivitySubcomponentImpl
      implements BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent {

    private ProfileAboutActivitySubcomponentImpl(ProfileAboutActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ProfileAboutActivity instance) {
      injectProfileAboutActivity(instance);
    }

    private ProfileAboutActivity injectProfileAboutActivity(ProfileAboutActivity instance) {
      // Only the user preference, built fresh.
      ProfileAboutActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for ProfileAboutActivity.
   */
  private final class ProfileAboutActivitySubcomponentBuilder
      extends BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent
          .Builder {
    private ProfileAboutActivity seedInstance;

    @Override
    public BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(
            ProfileAboutActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileAboutActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileAboutActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChannelActivity2 subcomponent. It caches a player stack per activity: bandwidth meter,
   * adaptive selection factory, track selector and ExoPlayer, plus the broadcast-player and
   * channel presenters.
   */
  private final class ChannelActivity2SubcomponentImpl
      implements BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent {
    private Provider<AdaptiveTrackSelection.Factory> providesAdaptiveVideoTrackSelectionFactoryProvider;

    private Provider<DefaultBandwidthMeter> providesBandwidthMeterProvider;

    private Provider<SimpleExoPlayer> providesSimpleExoPlayerProvider;

    private Provider<ChannelPresenter> providesChannelPresenterProvider;

    private Provider<VideoPlayerPresenter> providesBroadcastPlayerPresenterProvider;

    private Provider<DefaultTrackSelector> providesTrackSelectorProvider;

    private ChannelActivity2SubcomponentImpl(ChannelActivity2SubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Order within the player chain matters: the bandwidth meter feeds the adaptive factory, which
     * feeds the track selector, which feeds the ExoPlayer, each factory reading the field assigned
     * before it. The two presenters depend only on outer providers, so they may come first.
     */
    private void initialize(final ChannelActivity2SubcomponentBuilder builder) {
      // The broadcast-player presenter takes user prefs, the data.api BroadcastApi factory and the
      // cached socket helper.
      this.providesBroadcastPlayerPresenterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesBroadcastPlayerPresenterFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesBroadcastApiProvider2,
                  DaggerAppComponent.this.providesSocketHelperProvider));
      this.providesChannelPresenterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesChannelPresenterFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesFriendApiProvider));
      this.providesBandwidthMeterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesBandwidthMeterFactory.create(builder.channelModule));
      this.providesAdaptiveVideoTrackSelectionFactoryProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory.create(
                  builder.channelModule, providesBandwidthMeterProvider));
      this.providesTrackSelectorProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesTrackSelectorFactory.create(
                  builder.channelModule, providesAdaptiveVideoTrackSelectionFactoryProvider));
      // The ExoPlayer receives the cached track selector, so the activity and the player share one
      // DefaultTrackSelector.
      this.providesSimpleExoPlayerProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesSimpleExoPlayerFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesApplicationContextProvider,
                  providesTrackSelectorProvider));
    }

    @Override
    public void inject(ChannelActivity2 instance) {
      injectChannelActivity2(instance);
    }

    private ChannelActivity2 injectChannelActivity2(ChannelActivity2 instance) {
      // The user preference is set before the fragment injector; neither depends on the other.
      ChannelActivity2_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      ChannelActivity2_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Presenters are passed as providers. Because they are cached, repeated get() calls in this
      // activity return the same presenter.
      ChannelActivity2_MembersInjector.injectPlayerPresenterProvider(
          instance, providesBroadcastPlayerPresenterProvider);
      ChannelActivity2_MembersInjector.injectChannelPresenterProvider(
          instance, providesChannelPresenterProvider);
      // The meter, track selector and adaptive factory are fetched now. The selector returned is
      // the same one the ExoPlayer provider will use when first asked.
      ChannelActivity2_MembersInjector.injectBandwidthMeter(
          instance, providesBandwidthMeterProvider.get());
      ChannelActivity2_MembersInjector.injectTrackSelector(
          instance, providesTrackSelectorProvider.get());
      ChannelActivity2_MembersInjector.injectAdaptiveTrackSelectionFactory(
          instance, providesAdaptiveVideoTrackSelectionFactoryProvider.get());
      // The player is handed over as a provider, so it is not created until the activity calls
      // get().
      ChannelActivity2_MembersInjector.injectExoPlayerProvider(
          instance, providesSimpleExoPlayerProvider);
      return instance;
    }
  }

  /**
   * SelectUsersActivity subcomponent; it is stateless.
   */
  private final class SelectUsersActivitySubcomponentImpl
      implements BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent {

    private SelectUsersActivitySubcomponentImpl(SelectUsersActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SelectUsersActivity instance) {
      injectSelectUsersActivity(instance);
    }

    private SelectUsersActivity injectSelectUsersActivity(SelectUsersActivity instance) {
      // Injects a freshly built user preference.
      SelectUsersActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for SelectUsersActivity.
   */
  private final class SelectUsersActivitySubcomponentBuilder
      extends BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent
          .Builder {
    private SelectUsersActivity seedInstance;

    @Override
    public BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(
            SelectUsersActivity.class.getCanonicalName() + " must be set");
      }
      return new SelectUsersActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SelectUsersActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ShareToFollowersActivity subcomponent; it is stateless.
   */
  private final class ShareToFollowersActivitySubcomponentImpl
      implements BinderModule_ContributeShareToFollowersActivityInjector
                  .ShareToFollowersActivitySubcomponent {

    private ShareToFollowersActivitySubcomponentImpl(
        ShareToFollowersActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ShareToFollowersActivity instance) {
      injectShareToFollowersActivity(instance);
    }

    private ShareToFollowersActivity injectShareToFollowersActivity(
        ShareToFollowersActivity instance) {
      // Only the user preference is injected.
      ShareToFollowersActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for ShareToFollowersActivity.
   */
  private final class ShareToFollowersActivitySubcomponentBuilder
      extends BinderModule_ContributeShareToFollowersActivityInjector
                  .ShareToFollowersActivitySubcomponent.Builder {
    private ShareToFollowersActivity seedInstance;

    @Override
    public BinderModule_ContributeShareToFollowersActivityInjector.ShareToFollowersActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(
            ShareToFollowersActivity.class.getCanonicalName() + " must be set");
      }
      return new ShareToFollowersActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShareToFollowersActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * VodActivity subcomponent. It caches the same player stack as ChannelActivity2 but with a VOD
   * player presenter and no socket helper.
   */
  private final class VodActivitySubcomponentImpl
      implements BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent {
    private Provider<DefaultBandwidthMeter> providesBandwidthMeterProvider;

    private Provider<AdaptiveTrackSelection.Factory> providesAdaptiveVideoTrackSelectionFactoryProvider;

    private Provider<SimpleExoPlayer> providesSimpleExoPlayerProvider;

    private Provider<VideoPlayerPresenter> providesVodPlayerPresenterProvider;

    private Provider<ChannelPresenter> providesChannelPresenterProvider;

    private Provider<DefaultTrackSelector> providesTrackSelectorProvider;

    private VodActivitySubcomponentImpl(VodActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The meter, adaptive factory, selector and player are assigned in that order, because each
     * factory reads the previous field.
     */
    private void initialize(final VodActivitySubcomponentBuilder builder) {
      this.providesBandwidthMeterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesBandwidthMeterFactory.create(builder.channelModule));
      this.providesAdaptiveVideoTrackSelectionFactoryProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory.create(
                  builder.channelModule, providesBandwidthMeterProvider));
      this.providesTrackSelectorProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesTrackSelectorFactory.create(
                  builder.channelModule, providesAdaptiveVideoTrackSelectionFactoryProvider));
      this.providesSimpleExoPlayerProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesSimpleExoPlayerFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesApplicationContextProvider,
                  providesTrackSelectorProvider));
      // The VOD presenter takes user prefs and the data.api BroadcastApi factory.
      this.providesVodPlayerPresenterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesVodPlayerPresenterFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesBroadcastApiProvider2));
      // The channel presenter, as in ChannelActivity2, takes user prefs and FriendApi.
      this.providesChannelPresenterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesChannelPresenterFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesFriendApiProvider));
    }

    @Override
    public void inject(VodActivity instance) {
      injectVodActivity(instance);
    }

    private VodActivity injectVodActivity(VodActivity instance) {
      VodActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      // Meter, selector and adaptive factory are fetched now. The player and both presenters go in
      // as providers for later get() calls.
      VodActivity_MembersInjector.injectBandwidthMeter(instance, providesBandwidthMeterProvider.get());
      VodActivity_MembersInjector.injectTrackSelector(instance, providesTrackSelectorProvider.get());
      VodActivity_MembersInjector.injectAdaptiveTrackSelectionFactory(
          instance, providesAdaptiveVideoTrackSelectionFactoryProvider.get());
      VodActivity_MembersInjector.injectPlayerProvider(instance, providesSimpleExoPlayerProvider);
      VodActivity_MembersInjector.injectPlayerPresenterProvider(
          instance, providesVodPlayerPresenterProvider);
      VodActivity_MembersInjector.injectChannelPresenterProvider(
          instance, providesChannelPresenterProvider);
      return instance;
    }
  }

  /**
   * Builder for VodActivity; it defaults a ChannelModule.
   */
  private final class VodActivitySubcomponentBuilder
      extends BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent.Builder {
    private VodActivity seedInstance;

    private ChannelModule channelModule;

    @Override
    public BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent build() {
      // Module defaulted when unset, before the seed check.
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(VodActivity.class.getCanonicalName() + " must be set");
      }
      return new VodActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VodActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for ChannelActivity2; it defaults its own ChannelModule, separate from VodActivity's.
   */
  private final class ChannelActivity2SubcomponentBuilder
      extends BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent.Builder {
    private ChannelModule channelModule;

    private ChannelActivity2 seedInstance;

    @Override
    public BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent build() {
      // Creates the module when none was set.
      if (channelModule == null) {
        channelModule = new ChannelModule();
      }
      if (seedInstance == null) {
        // Throws when unseeded.
        throw new IllegalStateException(ChannelActivity2.class.getCanonicalName() + " must be set");
      }
      return new ChannelActivity2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelActivity2 activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * MainActivity subcomponent; it is stateless.
   */
  private final class MainActivitySubcomponentImpl
      implements BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Fragment injector, device-registration preference, user preference and data.api UserApi,
      // each obtained by a fresh call.
      MainActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectDeviceRegIdPref(
          instance, getNamedPreferenceOfString());
      MainActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      MainActivity_MembersInjector.injectUserApi(instance, getUserApi());
      return instance;
    }
  }

  /**
   * Builder for MainActivity.
   */
  private final class MainActivitySubcomponentBuilder
      extends BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public BinderModule_ContributeMainActivityInjector.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws when unseeded.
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
   * BroadcastService2 subcomponent. It has the five view-model factories plus a Chatroom factory,
   * and injects a BroadcastViewModelFactory into the service.
   */
  private final class BroadcastService2SubcomponentImpl
      implements BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent {
    private AuthViewModel_Factory authViewModelProvider;

    private BroadcastViewModel_Factory broadcastViewModelProvider;

    private CampaignViewModel_Factory campaignViewModelProvider;

    /**
     * Unwrapped Chatroom factory over the outer OkHttp and user-pref providers.
     */
    private Chatroom_Factory chatroomProvider;

    private EligibilityViewModel_Factory eligibilityViewModelProvider;

    private BroadcastService2SubcomponentImpl(BroadcastService2SubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Five keys, the same as the activity and fragment view-model maps.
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

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private BroadcastViewModelFactory getBroadcastViewModelFactory() {
      return new BroadcastViewModelFactory(getViewModelFactory());
    }

    /**
     * The outer providers are reached without the DaggerAppComponent.this qualifier; they are the
     * same outer fields.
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
      // The Chatroom factory is the last field set; it is independent of the view-model factories.
      this.chatroomProvider =
          Chatroom_Factory.create(providesOkHttpClientProvider, providesUserPrefsProvider);
    }

    @Override
    public void inject(BroadcastService2 service) {
      injectBroadcastService2(service);
    }

    private BroadcastService2 injectBroadcastService2(BroadcastService2 instance) {
      // The view model factory is built new per call; the game repository is the cached instance
      // shared with BroadcastService.
      BroadcastService2_MembersInjector.injectViewModelFactory(
          instance, getBroadcastViewModelFactory());
      BroadcastService2_MembersInjector.injectGameRepository(
          instance, providesGameRepositoryProvider.get());
      // The service receives the Chatroom factory itself and can obtain chatrooms later through
      // get().
      BroadcastService2_MembersInjector.injectChatroomProvider(instance, chatroomProvider);
      BroadcastService2_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Builder for BroadcastService2.
   */
  private final class BroadcastService2SubcomponentBuilder
      extends BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent.Builder {
    private BroadcastService2 seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException naming BroadcastService2 when unseeded.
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
   * BroadcastService subcomponent; it keeps one Chatroom factory and otherwise injects outer
   * objects directly.
   */
  private final class BroadcastServiceSubcomponentImpl
      implements BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent {
    private Chatroom_Factory chatroomProvider;

    private BroadcastServiceSubcomponentImpl(BroadcastServiceSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Only the Chatroom factory needs setting up here.
     */
    private void initialize(final BroadcastServiceSubcomponentBuilder builder) {
      this.chatroomProvider =
          Chatroom_Factory.create(providesOkHttpClientProvider, providesUserPrefsProvider);
    }

    @Override
    public void inject(BroadcastService service) {
      injectBroadcastService(service);
    }

    private BroadcastService injectBroadcastService(BroadcastService instance) {
      // The user, campaign and game repositories are the outer cached instances.
      BroadcastService_MembersInjector.injectUserRepo(
          instance, providesUserRepositoryProvider.get());
      BroadcastService_MembersInjector.injectCampaignRepo(
          instance, providesCampaignRepositoryProvider.get());
      BroadcastService_MembersInjector.injectGameRepo(
          instance, providesGameRepositoryProvider.get());
      BroadcastService_MembersInjector.injectChatroomProvider(instance, chatroomProvider);
      BroadcastService_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      // The RealmDao is cached; the BroadcastApi and UserApi are data.api versions from getters,
      // each getter asking for its own OkHttpClient.
      BroadcastService_MembersInjector.injectRealmUserDao(
          instance, providesRealmUserDaoProvider.get());
      BroadcastService_MembersInjector.injectBroadcastApi(instance, getBroadcastApi());
      BroadcastService_MembersInjector.injectUserApi(instance, getUserApi());
      // The studio API is cached and built on the studio client.
      BroadcastService_MembersInjector.injectStudioApi(
          instance, providesStudioApiProvider.get());
      // The landing-site Preference<Integer> is built through direct DataModule calls.
      BroadcastService_MembersInjector.injectLandingSitePref(
          instance, getNamedPreferenceOfInteger());
      return instance;
    }
  }

  /**
   * Builder for BroadcastService.
   */
  private final class BroadcastServiceSubcomponentBuilder
      extends BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent.Builder {
    private BroadcastService seedInstance;

    @Override
    public BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent build() {
      if (seedInstance == null) {
        // Throws when unseeded.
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
   * GCM listener service subcomponent; it is stateless.
   */
  private final class GcmInstanceIDListenerServiceSubcomponentImpl
      implements BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent {
    private GcmInstanceIDListenerServiceSubcomponentImpl(
        GcmInstanceIDListenerServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(GcmInstanceIDListenerService service) {
      injectGcmInstanceIDListenerService(service);
    }

    private GcmInstanceIDListenerService injectGcmInstanceIDListenerService(
        GcmInstanceIDListenerService instance) {
      // Device-registration preference, cached token DAO, user preference and data.api UserApi, in
      // that order.
      GcmInstanceIDListenerService_MembersInjector.injectDeviceRegIdPref(
          instance, getNamedPreferenceOfString());
      GcmInstanceIDListenerService_MembersInjector.injectAuthTokenDao(
          instance, providesAuthTokenDaoProvider.get());
      GcmInstanceIDListenerService_MembersInjector.injectUserPref(instance, getPreferenceOfUser());
      GcmInstanceIDListenerService_MembersInjector.injectUserApi(instance, getUserApi());
      return instance;
    }
  }

  /**
   * Builder for the GCM listener service.
   */
  private final class GcmInstanceIDListenerServiceSubcomponentBuilder
      extends BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent.Builder {
    private GcmInstanceIDListenerService seedInstance;

    @Override
    public BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException naming the service when unseeded.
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
   * Collects module instances. Each setter rejects null with NullPointerException and returns this
   * for chaining, and a second call replaces the first module.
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

    private Builder() {}

    /**
     * Only appModule has no default; the other nine are made with no-argument constructors when
     * unset. Example: builder().appModule(m).build() yields a component whose database, network
     * and API modules are all defaults, while builder().build() throws IllegalStateException
     * naming com.mirevio.mirevio.app.AppModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dbModule == null) {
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
      // The builder is read only during initialize(). Calling build() again makes a second
      // component with its own caches, though it shares the same module objects.
      return new DaggerAppComponent(this);
    }

    /**
     * The required module; it supplies the context, socket helper and Realm.
     */
    public Builder appModule(AppModule module) {
      appModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Replaces the default DataModule used by the preference getters and factories.
     */
    public Builder dataModule(DataModule module) {
      dataModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Replaces the default DbModule that creates the database.
     */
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

    /**
     * Replaces the default NetworkModule used for the interceptor, authenticator and both clients.
     */
    public Builder networkModule(NetworkModule module) {
      networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder studioModule(StudioModule module) {
      studioModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Replaces the default BroadcastModule; it is used by both the broadcast providers and
     * getBroadcastCameraHelper().
     */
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
