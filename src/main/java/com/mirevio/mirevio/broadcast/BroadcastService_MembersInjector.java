/*
 * Injects ten fields into an existing BroadcastService: user, campaign and game repositories, a
 * Chatroom provider, the current-user and landing-site preferences, a RealmDao, and three network
 * APIs. The constructor and create take the ten providers in one positional order, and
 * injectMembers assigns the fields in that same order. It resolves every provider except the
 * chatroom one, which is stored as-is, and routes each value through a static per-field method
 * that writes the field directly. Changing a dependency therefore means editing the field,
 * constructor, create, injectMembers and the matching inject method together.
 */
package com.mirevio.mirevio.broadcast;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.auth.model.RealmDao;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.model.GameRepository;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.user.UserRepository;

import dagger.MembersInjector;

public final class BroadcastService_MembersInjector implements MembersInjector<BroadcastService> {
  private final javax.inject.Provider<UserRepository> userRepoProvider;

  private final javax.inject.Provider<CampaignRepository> campaignRepoProvider;

  private final javax.inject.Provider<GameRepository> gameRepoProvider;

  private final javax.inject.Provider<Chatroom> chatroomProvider;

  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

  /**
   * The field name mentions a user DAO, but the type supplied is RealmDao.
   */
  private final javax.inject.Provider<RealmDao> realmUserDaoProvider;

  /**
   * This is the data.api BroadcastApi, a different type from the broadcast.model BroadcastApi that
   * BroadcastModule provides; the bound provider must produce this data.api type.
   */
  private final javax.inject.Provider<BroadcastApi> broadcastApiProvider;

  private final javax.inject.Provider<UserApi> userApiProvider;

  private final javax.inject.Provider<StudioApi> studioApiProvider;

  /**
   * Supplies an Integer-valued Preference for the landing site; the Preference object is injected,
   * not a snapshot of its value.
   */
  private final javax.inject.Provider<Preference<Integer>> landingSitePrefProvider;

  /**
   * The parameter order here is the order that create and Dagger pass arguments in; putting
   * like-typed providers in the wrong order would wire them to the wrong fields.
   */
  public BroadcastService_MembersInjector(javax.inject.Provider<UserRepository> userRepoProvider,
      javax.inject.Provider<CampaignRepository> campaignRepoProvider,
      javax.inject.Provider<GameRepository> gameRepoProvider, javax.inject.Provider<Chatroom> chatroomProvider,
      javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<RealmDao> realmUserDaoProvider,
      javax.inject.Provider<BroadcastApi> broadcastApiProvider, javax.inject.Provider<UserApi> userApiProvider,
      javax.inject.Provider<StudioApi> studioApiProvider, javax.inject.Provider<Preference<Integer>> landingSitePrefProvider) {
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

  public static MembersInjector<BroadcastService> create(
      javax.inject.Provider<UserRepository> userRepoProvider,
      javax.inject.Provider<CampaignRepository> campaignRepoProvider,
      javax.inject.Provider<GameRepository> gameRepoProvider, javax.inject.Provider<Chatroom> chatroomProvider,
      javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<RealmDao> realmUserDaoProvider,
      javax.inject.Provider<BroadcastApi> broadcastApiProvider, javax.inject.Provider<UserApi> userApiProvider,
      javax.inject.Provider<StudioApi> studioApiProvider,
      javax.inject.Provider<Preference<Integer>> landingSitePrefProvider) {
    return new BroadcastService_MembersInjector(userRepoProvider, campaignRepoProvider, gameRepoProvider, chatroomProvider, myUserPrefProvider, realmUserDaoProvider, broadcastApiProvider, userApiProvider, studioApiProvider, landingSitePrefProvider);
  }

  /**
   * Each provider's get() runs synchronously here, in field order; one that throws stops the
   * sequence, and the later fields are not assigned by this call.
   */
  @Override
  public void injectMembers(BroadcastService instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectCampaignRepo(instance, campaignRepoProvider.get());
    injectGameRepo(instance, gameRepoProvider.get());
    // Only the provider is stored, so a Chatroom is resolved only when the service itself calls
    // get() on it.
    injectChatroomProvider(instance, chatroomProvider);
    injectMyUserPref(instance, myUserPrefProvider.get());
    injectRealmUserDao(instance, realmUserDaoProvider.get());
    // Resolves the data.api BroadcastApi at injection time, once for each injected service.
    injectBroadcastApi(instance, broadcastApiProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectStudioApi(instance, studioApiProvider.get());
    injectLandingSitePref(instance, landingSitePrefProvider.get());
  }

  /**
   * Each static inject method assigns one field directly, so that field must be accessible from
   * this class; code can also call a method alone to set a single dependency.
   */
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
      javax.inject.Provider<Chatroom> chatroomProvider) {
    instance.chatroomProvider = chatroomProvider;
  }

  public static void injectMyUserPref(BroadcastService instance, Preference<User> myUserPref) {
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
      Preference<Integer> landingSitePref) {
    instance.landingSitePref = landingSitePref;
  }
}
