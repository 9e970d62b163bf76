package com.mirevio.mirevio.broadcast;

import com.b.a.a.c;
import com.mirevio.mirevio.auth.model.RealmDao;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.model.GameRepository;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.user.UserRepository;

import dagger.a_2;

/**
 * This injects ten fields by direct assignment; every matching field on BroadcastService must stay
 * accessible from this package and keep its name.
 */
public final class BroadcastService_MembersInjector implements a_2<BroadcastService> {
  private final javax.a.a_2<UserRepository> userRepoProvider;

  private final javax.a.a_2<CampaignRepository> campaignRepoProvider;

  private final javax.a.a_2<GameRepository> gameRepoProvider;

  private final javax.a.a_2<Chatroom> chatroomProvider;

  private final javax.a.a_2<c<User>> myUserPrefProvider;

  private final javax.a.a_2<RealmDao> realmUserDaoProvider;

  /**
   * This is data.api.BroadcastApi, a different type from the broadcast.model.BroadcastApi built by
   * BroadcastModule_ProvidesBroadcastApiFactory.
   */
  private final javax.a.a_2<BroadcastApi> broadcastApiProvider;

  private final javax.a.a_2<UserApi> userApiProvider;

  private final javax.a.a_2<StudioApi> studioApiProvider;

  private final javax.a.a_2<c<Integer>> landingSitePrefProvider;

  /**
   * The constructor and create() take the same ten providers in the same order. Since most are
   * distinct types, a swapped argument usually fails to compile, but keep the order matched
   * anyway.
   */
  public BroadcastService_MembersInjector(javax.a.a_2<UserRepository> userRepoProvider,
      javax.a.a_2<CampaignRepository> campaignRepoProvider,
      javax.a.a_2<GameRepository> gameRepoProvider, javax.a.a_2<Chatroom> chatroomProvider,
      javax.a.a_2<c<User>> myUserPrefProvider, javax.a.a_2<RealmDao> realmUserDaoProvider,
      javax.a.a_2<BroadcastApi> broadcastApiProvider, javax.a.a_2<UserApi> userApiProvider,
      javax.a.a_2<StudioApi> studioApiProvider, javax.a.a_2<c<Integer>> landingSitePrefProvider) {
    this.userRepoProvider = userRepoProvider;
    this.campaignRepoProvider = campaignRepoProvider;
    this.gameRepoProvider = gameRepoProvider;
    this.chatroomProvider = chatroomProvider;
    this.myUserPrefProvider = myUserPrefProvider;
    this.realmUserDaoProvider = realmUserDaoProvider;
    this.broadcastApiProvider = broadcastApiProvider;
    this.userApiProvider = userApiProvider;
    this.studioApiProvider = studioApiProvider;
    this.landingSitePrefProvider = landingSitePrefProvider;
  }

  public static a_2<BroadcastService> create(
      javax.a.a_2<UserRepository> userRepoProvider,
      javax.a.a_2<CampaignRepository> campaignRepoProvider,
      javax.a.a_2<GameRepository> gameRepoProvider, javax.a.a_2<Chatroom> chatroomProvider,
      javax.a.a_2<c<User>> myUserPrefProvider, javax.a.a_2<RealmDao> realmUserDaoProvider,
      javax.a.a_2<BroadcastApi> broadcastApiProvider, javax.a.a_2<UserApi> userApiProvider,
      javax.a.a_2<StudioApi> studioApiProvider,
      javax.a.a_2<c<Integer>> landingSitePrefProvider) {
    return new BroadcastService_MembersInjector(userRepoProvider, campaignRepoProvider, gameRepoProvider, chatroomProvider, myUserPrefProvider, realmUserDaoProvider, broadcastApiProvider, userApiProvider, studioApiProvider, landingSitePrefProvider);
  }

  @Override
  public void injectMembers(BroadcastService instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectCampaignRepo(instance, campaignRepoProvider.get());
    injectGameRepo(instance, gameRepoProvider.get());
    // Only the chatroom is handed over as a provider, so the service can fetch a Chatroom later
    // and more than once.
    injectChatroomProvider(instance, chatroomProvider);
    injectMyUserPref(instance, myUserPrefProvider.get());
    injectRealmUserDao(instance, realmUserDaoProvider.get());
    injectBroadcastApi(instance, broadcastApiProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectStudioApi(instance, studioApiProvider.get());
    injectLandingSitePref(instance, landingSitePrefProvider.get());
  }

  public static void injectUserRepo(BroadcastService instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectCampaignRepo(BroadcastService instance,
      CampaignRepository campaignRepo) {
    instance.campaignRepo = campaignRepo;
  }

  public static void injectGameRepo(BroadcastService instance, GameRepository gameRepo) {
    instance.gameRepo = gameRepo;
  }

  public static void injectChatroomProvider(BroadcastService instance,
      javax.a.a_2<Chatroom> chatroomProvider) {
    instance.chatroomProvider = chatroomProvider;
  }

  public static void injectMyUserPref(BroadcastService instance, c<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }

  public static void injectRealmUserDao(BroadcastService instance, RealmDao realmUserDao) {
    instance.realmUserDao = realmUserDao;
  }

  public static void injectBroadcastApi(BroadcastService instance, BroadcastApi broadcastApi) {
    instance.broadcastApi = broadcastApi;
  }

  public static void injectUserApi(BroadcastService instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectStudioApi(BroadcastService instance, StudioApi studioApi) {
    instance.studioApi = studioApi;
  }

  public static void injectLandingSitePref(BroadcastService instance,
      c<Integer> landingSitePref) {
    instance.landingSitePref = landingSitePref;
  }
}
