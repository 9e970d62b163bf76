package com.mirevio.mirevio.broadcast;

import com.b.a.a.c;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.model.GameRepository;

import dagger.a_2;

/**
 * This assigns fields directly, so the four target fields on BroadcastService2 must not be private
 * and must keep these names.
 */
public final class BroadcastService2_MembersInjector implements a_2<BroadcastService2> {
  private final javax.a.a_2<BroadcastViewModelFactory> viewModelFactoryProvider;

  private final javax.a.a_2<GameRepository> gameRepositoryProvider;

  private final javax.a.a_2<Chatroom> chatroomProvider;

  private final javax.a.a_2<c<User>> myUserPrefProvider;

  public BroadcastService2_MembersInjector(
      javax.a.a_2<BroadcastViewModelFactory> viewModelFactoryProvider,
      javax.a.a_2<GameRepository> gameRepositoryProvider, javax.a.a_2<Chatroom> chatroomProvider,
      javax.a.a_2<c<User>> myUserPrefProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.chatroomProvider = chatroomProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static a_2<BroadcastService2> create(
      javax.a.a_2<BroadcastViewModelFactory> viewModelFactoryProvider,
      javax.a.a_2<GameRepository> gameRepositoryProvider, javax.a.a_2<Chatroom> chatroomProvider,
      javax.a.a_2<c<User>> myUserPrefProvider) {
    return new BroadcastService2_MembersInjector(viewModelFactoryProvider, gameRepositoryProvider, chatroomProvider, myUserPrefProvider);
  }

  @Override
  public void injectMembers(BroadcastService2 instance) {
    // Each injectMembers call reads every other provider exactly once, in this order.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectGameRepository(instance, gameRepositoryProvider.get());
    // The Chatroom provider itself is stored, not a Chatroom, so the service gets a Chatroom only
    // when it calls get(), possibly more than once.
    injectChatroomProvider(instance, chatroomProvider);
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  /**
   * These static setters let a single field be set without building the injector.
   */
  public static void injectViewModelFactory(BroadcastService2 instance,
      BroadcastViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectGameRepository(BroadcastService2 instance,
      GameRepository gameRepository) {
    instance.gameRepository = gameRepository;
  }

  public static void injectChatroomProvider(BroadcastService2 instance,
      javax.a.a_2<Chatroom> chatroomProvider) {
    instance.chatroomProvider = chatroomProvider;
  }

  public static void injectMyUserPref(BroadcastService2 instance, c<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
