/*
 * Fills the injectable fields of an existing BroadcastService2 with a BroadcastViewModelFactory, a
 * GameRepository, a Chatroom provider and the current-user preference. create and the constructor
 * store four providers. injectMembers resolves three of them and assigns each value through a
 * static per-field method; for the chatroom it hands over the provider itself, so no Chatroom is
 * resolved at injection time. These methods write the fields directly, so those fields must not be
 * private or this class would not compile. Adding a dependency means changing the constructor,
 * create and injectMembers together.
 */
package com.mirevio.mirevio.broadcast;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.model.GameRepository;

import dagger.MembersInjector;

public final class BroadcastService2_MembersInjector implements MembersInjector<BroadcastService2> {
  private final javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider;

  private final javax.inject.Provider<GameRepository> gameRepositoryProvider;

  private final javax.inject.Provider<Chatroom> chatroomProvider;

  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

  public BroadcastService2_MembersInjector(
      javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<GameRepository> gameRepositoryProvider, javax.inject.Provider<Chatroom> chatroomProvider,
      javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.chatroomProvider = chatroomProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<BroadcastService2> create(
      javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<GameRepository> gameRepositoryProvider, javax.inject.Provider<Chatroom> chatroomProvider,
      javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    return new BroadcastService2_MembersInjector(viewModelFactoryProvider, gameRepositoryProvider, chatroomProvider, myUserPrefProvider);
  }

  /**
   * Runs in the order viewModelFactory, gameRepository, chatroomProvider, myUserPref; if a
   * provider throws, the fields after it are not assigned by this call.
   */
  @Override
  public void injectMembers(BroadcastService2 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectGameRepository(instance, gameRepositoryProvider.get());
    // The provider object is stored instead of calling chatroomProvider.get(), which leaves the
    // point where a Chatroom is resolved up to the service.
    injectChatroomProvider(instance, chatroomProvider);
    // Injects the Preference object, not its current value, so the service can read the user value
    // at the time it needs it.
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  /**
   * Callers can use the static inject methods to set one field with a ready value, bypassing the
   * providers.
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
      javax.inject.Provider<Chatroom> chatroomProvider) {
    instance.chatroomProvider = chatroomProvider;
  }

  public static void injectMyUserPref(BroadcastService2 instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
