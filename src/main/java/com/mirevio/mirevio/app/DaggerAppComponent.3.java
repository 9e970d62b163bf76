package com.mirevio.mirevio.app;

import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthActivity;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesAuthFragment;
import com.mirevio.mirevio.auth.AuthActivityModule_ContributesRealmLinkFragment;
import com.mirevio.mirevio.auth.AuthModule_ProvidesAccountsApiFactory;
import com.mirevio.mirevio.auth.AuthModule_ProvidesAuthApiFactory;
import com.mirevio.mirevio.auth.AuthModule_ProvidesAuthRepositoryFactory;
import com.mirevio.mirevio.auth.AuthModule_ProvidesAuthTokenDaoFactory;
import com.mirevio.mirevio.auth.AuthModule_ProvidesRealmUserDaoFactory;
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
import com.mirevio.mirevio.db.DbModule_ProvidesMirevioDbFactory;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameBroadcastsFragmentInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLandingActivityInjector;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGameLeaderboardFragment;
import com.mirevio.mirevio.game.GameActivityModule_ContributeGamePageActivityInjector;
import com.mirevio.mirevio.game.GameModule_ProvidesGameApiFactory;
import com.mirevio.mirevio.game.GameModule_ProvidesGameDaoFactory;
import com.mirevio.mirevio.game.GameModule_ProvidesGameRepositoryFactory;
import com.mirevio.mirevio.network.NetworkModule_ProvidesAuthenticatorFactory;
import com.mirevio.mirevio.network.NetworkModule_ProvidesHeaderInterceptorFactory;
import com.mirevio.mirevio.network.NetworkModule_ProvidesOkHttpClientFactory;
import com.mirevio.mirevio.network.NetworkModule_ProvidesStudioOkHttpClientFactory;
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
import com.mirevio.mirevio.studio.StudioModule_ProvidesCampaignDaoFactory;
import com.mirevio.mirevio.studio.StudioModule_ProvidesCampaignRepositoryFactory;
import com.mirevio.mirevio.studio.StudioModule_ProvidesStudioApiFactory;
import com.mirevio.mirevio.studio.StudioModule_ProvidesStudioTokenDaoFactory;
import com.mirevio.mirevio.user.UserModule_ProvidesUserApiFactory;
import com.mirevio.mirevio.user.UserModule_ProvidesUserDaoFactory;
import com.mirevio.mirevio.user.UserModule_ProvidesUserRepositoryFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * AppComponent implementation. It wires every module binding into providers and keeps one
 * subcomponent builder provider for each injectable activity, fragment and service. Cached
 * bindings use DoubleCheck. The others rebuild their value on every get().
 */
public final class DaggerAppComponent implements AppComponent {
    private DataModule dataModule;

    private ApiModule apiModule;

    private BroadcastModule broadcastModule;

    /**
     * Each subcomponent builder provider is assigned in initialize before any other binding is
     * wired.
     */
    private Provider<BroadcastActivityModule_ContributesBroadcastService.BroadcastServiceSubcomponent.Builder> broadcastServiceSubcomponentBuilderProvider;

    private Provider<BroadcastActivityModule_ContributesBroadcastService2.BroadcastService2Subcomponent.Builder> broadcastService2SubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent.Builder> channelActivity2SubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent.Builder> addFriendActivitySubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent.Builder> chatUserActivitySubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent.Builder> editPhotoActivitySubcomponentBuilderProvider;

    private Provider<AuthActivityModule_ContributesAuthActivity.AuthActivitySubcomponent.Builder> authActivitySubcomponentBuilderProvider;

    private Provider<BroadcastActivityModule_ContributesBroadcastActivity.BroadcastActivitySubcomponent.Builder> broadcastActivitySubcomponentBuilderProvider;

    private Provider<BroadcastActivityModule_ContributesBroadcastPermissionsActivity.BroadcastPermissionsActivitySubcomponent.Builder> broadcastPermissionsActivitySubcomponentBuilderProvider;

    private Provider<BroadcastActivityModule_ContributesCameraTestActivity.CameraTestActivitySubcomponent.Builder> cameraTestActivitySubcomponentBuilderProvider;

    private Provider<StudioActivityModule_ContributesEligibilityActivity.EligibilityActivitySubcomponent.Builder> eligibilityActivitySubcomponentBuilderProvider;

    private Provider<StudioActivityModule_ContributesCampaignActivity.CampaignActivitySubcomponent.Builder> campaignActivitySubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent.Builder> drawerFragmentSubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent.Builder> chatFragmentSubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent.Builder> chatUserFragmentSubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent.Builder> addByUsernameFragmentSubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent.Builder> broadcastsFragmentSubcomponentBuilderProvider;

    private Provider<BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent.Builder> donationDialogFragmentSubcomponentBuilderProvider;

    private Provider<AuthActivityModule_ContributesAuthFragment.AuthFragmentSubcomponent.Builder> authFragmentSubcomponentBuilderProvider;

    private Provider<BroadcastActivityModule_ContributesBroadcastPermissionsFragment.BroadcastPermissionsFragmentSubcomponent.Builder> broadcastPermissionsFragmentSubcomponentBuilderProvider;

    private Provider<StudioActivityModule_ContributesEligibilityCheckFragment.EligibilityCheckFragmentSubcomponent.Builder> eligibilityCheckFragmentSubcomponentBuilderProvider;

    private Provider<StudioActivityModule_ContributesCampaignParentListFragment.CampaignParentListFragmentSubcomponent.Builder> campaignParentListFragmentSubcomponentBuilderProvider;

    private Provider<StudioActivityModule_ContributesCampaignListFragment.CampaignListFragmentSubcomponent.Builder> campaignListFragmentSubcomponentBuilderProvider;

    /**
     * The contributor is named ContributesCampaignDetailFragment, but the subcomponent it holds is
     * CampaignDescriptionFragmentSubcomponent. Search by both names.
     */
    private Provider<StudioActivityModule_ContributesCampaignDetailFragment.CampaignDescriptionFragmentSubcomponent.Builder> campaignDescriptionFragmentSubcomponentBuilderProvider;

    private Provider<StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent.Builder> campaignSpotFragmentSubcomponentBuilderProvider;

    /**
     * Order matters throughout this method. Each create() call receives the value the provider
     * fields hold at that moment, so a provider must be assigned above every factory that takes
     * it. If a line such as the application context provider moved below its first user, that
     * factory would be handed null, because fields default to null until assigned. The
     * subcomponent builder providers at the top depend on no other field here, so their position
     * is free.
     */
    private void initialize(final Builder builder) {
        // Every subcomponent builder provider returns a new builder on each get() and never caches
        // one. Each injection therefore starts from its own builder.
        this.gcmInstanceIDListenerServiceSubcomponentBuilderProvider =
                new Provider<BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent.Builder>() {
                    @Override
                    public BinderModule_ContributeGcmInstanceIDListenerServiceInjector.GcmInstanceIDListenerServiceSubcomponent.Builder get() {
                        return new GcmInstanceIDListenerServiceSubcomponentBuilder();
                    }
                };

        // BroadcastService and BroadcastService2 are separate bindings, each with its own
        // subcomponent builder. They do not share a builder.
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

        // The contributor is spelled ContributesUsrExecutionListFragment, while its subcomponent
        // is UserExecutionListFragmentSubcomponent.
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

        this.campaignSpotFragmentSubcomponentBuilderProvider =
                new Provider<StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent.Builder>() {
                    @Override
                    public StudioActivityModule_ContributesCampaignSpotFragment.CampaignSpotFragmentSubcomponent.Builder get() {
                        return new CampaignSpotFragmentSubcomponentBuilder();
                    }
                };

        // DoubleCheck.provider memoizes the factory. The first get() builds the value under a
        // lock, and every later get() returns that same object. Bindings wrapped this way are one
        // per component. The application context sits at the root of the graph, and the database,
        // the authenticator, the user shared prefs, the AB test prefs and the camera helper all
        // take it.
        this.providesApplicationContextProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
        // One database per component. Every DAO below takes this same provider, so they all share
        // it: auth token, user, studio token, campaign, game and realm user.
        this.providesMirevioDbProvider =
                DoubleCheck.provider(
                        DbModule_ProvidesMirevioDbFactory.create(
                                builder.dbModule, providesApplicationContextProvider));
        // The auth token DAO feeds the socket helper, the header interceptor, the authenticator
        // and the auth repository. All four receive this one cached DAO.
        this.providesAuthTokenDaoProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesAuthTokenDaoFactory.create(
                                builder.authModule, providesMirevioDbProvider));
        // The socket helper is cached and is built with the same cached auth token DAO that the
        // network layer uses.
        this.providesSocketHelperProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesSocketHelperFactory.create(
                                builder.appModule, providesAuthTokenDaoProvider));
        // The module objects stored on the component are the same instances passed to the
        // factories in this method. Code that calls a module directly and code that goes through a
        // provider therefore work against one module object.
        this.dataModule = builder.dataModule;
        this.apiModule = builder.apiModule;
        this.networkModule = builder.networkModule;
        // The header interceptor needs only the auth token DAO. It is cached, so every client the
        // unscoped OkHttp provider builds shares it.
        this.providesHeaderInterceptorProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesHeaderInterceptorFactory.create(
                                builder.networkModule, providesAuthTokenDaoProvider));
        // The authenticator takes the application context along with the token DAO. It is cached,
        // so each new main client reuses this authenticator.
        this.providesAuthenticatorProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesAuthenticatorFactory.create(
                                builder.networkModule,
                                providesApplicationContextProvider,
                                providesAuthTokenDaoProvider));
        // This client is not wrapped in DoubleCheck, so every get() runs the module method again
        // and returns a new client. The header interceptor and authenticator passed in are both
        // cached, so every client built here shares the same two instances. The cached APIs below
        // each take a client only when they are first built. The unscoped ApiModule bindings call
        // get() again each time they are asked.
        this.providesOkHttpClientProvider =
                NetworkModule_ProvidesOkHttpClientFactory.create(
                        builder.networkModule,
                        providesHeaderInterceptorProvider,
                        providesAuthenticatorProvider);
        // Cached, so the user API draws a client from the unscoped OkHttp provider once, when it
        // is first built.
        this.providesUserApiProvider =
                DoubleCheck.provider(
                        UserModule_ProvidesUserApiFactory.create(
                                builder.userModule, providesOkHttpClientProvider));
        this.providesUserDaoProvider =
                DoubleCheck.provider(
                        UserModule_ProvidesUserDaoFactory.create(
                                builder.userModule, providesMirevioDbProvider));
        // The user repository is built once, from the single cached user API and user DAO.
        this.providesUserRepositoryProvider =
                DoubleCheck.provider(
                        UserModule_ProvidesUserRepositoryFactory.create(
                                builder.userModule, providesUserApiProvider, providesUserDaoProvider));
        this.providesStudioTokenDaoProvider =
                DoubleCheck.provider(
                        StudioModule_ProvidesStudioTokenDaoFactory.create(
                                builder.studioModule, providesMirevioDbProvider));
        // The studio client is built from the studio token DAO only. It does not take the header
        // interceptor or the authenticator that the main client uses. It is unscoped like the main
        // client. Its only consumer here, the studio API, is cached, so that API keeps the client
        // it received when first built.
        this.providesStudioOkHttpClientProvider =
                NetworkModule_ProvidesStudioOkHttpClientFactory.create(
                        builder.networkModule, providesStudioTokenDaoProvider);
        this.providesStudioApiProvider =
                DoubleCheck.provider(
                        StudioModule_ProvidesStudioApiFactory.create(
                                builder.studioModule, providesStudioOkHttpClientProvider));
        this.providesCampaignDaoProvider =
                DoubleCheck.provider(
                        StudioModule_ProvidesCampaignDaoFactory.create(
                                builder.studioModule, providesMirevioDbProvider));
        // The campaign repository combines the studio API, the studio token DAO and the campaign
        // DAO. All three are cached, so the repository shares them with any other injection site.
        this.providesCampaignRepositoryProvider =
                DoubleCheck.provider(
                        StudioModule_ProvidesCampaignRepositoryFactory.create(
                                builder.studioModule,
                                providesStudioApiProvider,
                                providesStudioTokenDaoProvider,
                                providesCampaignDaoProvider));
        // The game API, DAO and repository are each cached. The repository is built once from that
        // single API and DAO.
        this.providesGameApiProvider =
                DoubleCheck.provider(
                        GameModule_ProvidesGameApiFactory.create(
                                builder.gameModule, providesOkHttpClientProvider));
        this.providesGameDaoProvider =
                DoubleCheck.provider(
                        GameModule_ProvidesGameDaoFactory.create(
                                builder.gameModule, providesMirevioDbProvider));
        this.providesGameRepositoryProvider =
                DoubleCheck.provider(
                        GameModule_ProvidesGameRepositoryFactory.create(
                                builder.gameModule, providesGameApiProvider, providesGameDaoProvider));
        // The preference bindings are unscoped. Each get() of user prefs calls the module again
        // for both the shared preferences handle and the adapter before combining them.
        this.providesUserSharedPrefsProvider =
                DataModule_ProvidesUserSharedPrefsFactory.create(
                        builder.dataModule, providesApplicationContextProvider);
        this.providesUserPrefAdapterProvider =
                DataModule_ProvidesUserPrefAdapterFactory.create(builder.dataModule);
        this.providesUserPrefsProvider =
                DataModule_ProvidesUserPrefsFactory.create(
                        builder.dataModule,
                        providesUserSharedPrefsProvider,
                        providesUserPrefAdapterProvider);
        this.providesRealmUserDaoProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesRealmUserDaoFactory.create(
                                builder.authModule, providesMirevioDbProvider));
        this.providesAuthApiProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesAuthApiFactory.create(
                                builder.authModule, providesOkHttpClientProvider));
        this.providesAccountsApiProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesAccountsApiFactory.create(
                                builder.authModule, providesOkHttpClientProvider));
        // The auth repository takes both cached APIs, the auth token DAO and the realm user DAO.
        // It is itself cached, so it is built once.
        this.providesAuthRepositoryProvider =
                DoubleCheck.provider(
                        AuthModule_ProvidesAuthRepositoryFactory.create(
                                builder.authModule,
                                providesAuthApiProvider,
                                providesAccountsApiProvider,
                                providesAuthTokenDaoProvider,
                                providesRealmUserDaoProvider));
        // Also unscoped. The landing site pref binding pulls an AB test prefs value from this
        // provider each time it is itself asked.
        this.providesAbTestPrefsProvider =
                DataModule_ProvidesAbTestPrefsFactory.create(
                        builder.dataModule, providesApplicationContextProvider);
        this.providesLandingSitePrefProvider =
                DataModule_ProvidesLandingSitePrefFactory.create(
                        builder.dataModule, providesAbTestPrefsProvider);
        // Both wrappers take only the broadcast module and are cached, giving one of each per
        // component.
        this.providesMirevioWrapperProvider =
                DoubleCheck.provider(
                        BroadcastModule_ProvidesMirevioWrapperFactory.create(builder.broadcastModule));
        this.providesFrameConsumerWrapperProvider =
                DoubleCheck.provider(
                        BroadcastModule_ProvidesFrameConsumerWrapperFactory.create(
                                builder.broadcastModule));
        // Not cached: each get() builds a new camera helper. The context and both wrappers passed
        // in are cached, so every helper shares those three objects.
        this.providesBroadcastCameraHelperProvider =
                BroadcastModule_ProvidesBroadcastCameraHelperFactory.create(
                        builder.broadcastModule,
                        providesApplicationContextProvider,
                        providesMirevioWrapperProvider,
                        providesFrameConsumerWrapperProvider);
        // Two broadcast API bindings exist side by side. This one comes from BroadcastModule, is
        // cached, and is the one the broadcast repository below is built from. The ApiModule
        // binding is held separately in providesBroadcastApiProvider2.
        this.providesBroadcastApiProvider =
                DoubleCheck.provider(
                        BroadcastModule_ProvidesBroadcastApiFactory.create(
                                builder.broadcastModule, providesOkHttpClientProvider));
        this.providesBroadcastRepositoryProvider =
                DoubleCheck.provider(
                        BroadcastModule_ProvidesBroadcastRepositoryFactory.create(
                                builder.broadcastModule, providesBroadcastApiProvider));
        // Unscoped, unlike the BroadcastModule binding above. Each get() asks ApiModule for an API
        // again, over a client from the unscoped OkHttp provider. The friend, game and search API
        // bindings from ApiModule below follow the same pattern.
        this.providesBroadcastApiProvider2 =
                ApiModule_ProvidesBroadcastApiFactory.create(
                        builder.apiModule, providesOkHttpClientProvider);
        this.providesFriendApiProvider =
                ApiModule_ProvidesFriendApiFactory.create(
                        builder.apiModule, providesOkHttpClientProvider);
        // This field is assigned after the broadcast factories above. Those factories read
        // builder.broadcastModule directly, so they do not depend on this field.
        this.broadcastModule = builder.broadcastModule;
        // The Realm binding takes no other provider, so its position in this method is free. It is
        // cached like the database.
        this.providesRealmProvider =
                DoubleCheck.provider(AppModule_ProvidesRealmFactory.create(builder.appModule));
        // This is a second game API binding, distinct from providesGameApiProvider built from
        // GameModule. The game repository is built from the GameModule binding, not from this one.
        this.provideGameApiProvider =
                ApiModule_ProvideGameApiFactory.create(
                        builder.apiModule, providesOkHttpClientProvider);
        this.providesSearchApiProvider =
                ApiModule_ProvidesSearchApiFactory.create(
                        builder.apiModule, providesOkHttpClientProvider);
    }
}
