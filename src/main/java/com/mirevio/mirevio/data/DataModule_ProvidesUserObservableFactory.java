/*
 * Supplies the stored user as an Observable by passing the user preference from its provider to
 * DataModule.providesUserObservable. Like the access token observable factory, it keeps no result.
 * Every get() asks the provider and the module anew.
 */
package com.mirevio.mirevio.data;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

/**
 * The stored user and each later change of it.
 */
public final class DataModule_ProvidesUserObservableFactory implements Factory<Observable<User>> {
  private final DataModule module;

  private final Provider<Preference<User>> userPrefProvider;

  public DataModule_ProvidesUserObservableFactory(DataModule module, Provider<Preference<User>> userPrefProvider) {
    this.module = module;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public Observable<User> get() {
    // If the module returns null, the call fails here with a NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNull(module.providesUserObservable(userPrefProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidesUserObservableFactory create(DataModule module, Provider<Preference<User>> userPrefProvider) {
    return new DataModule_ProvidesUserObservableFactory(module, userPrefProvider);
  }
}
