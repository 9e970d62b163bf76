/*
 * Supplies the access token as an Observable by handing the preference from its provider to
 * DataModule.providesAccessTokenObservable. No result is kept. Each get() fetches the preference
 * again and asks the module anew, so whether callers share one observable depends on the provider
 * and on how this factory is wrapped.
 */
package com.mirevio.mirevio.data;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.AccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

/**
 * The stored access token and each later change of it.
 */
public final class DataModule_ProvidesAccessTokenObservableFactory implements Factory<Observable<AccessToken>> {
  private final DataModule module;

  private final Provider<Preference<AccessToken>> accessTokenPrefProvider;

  public DataModule_ProvidesAccessTokenObservableFactory(DataModule module, Provider<Preference<AccessToken>> accessTokenPrefProvider) {
    this.module = module;
    this.accessTokenPrefProvider = accessTokenPrefProvider;
  }

  @Override
  public Observable<AccessToken> get() {
    // A null result from the module stops here with a NullPointerException carrying the message
    // below, so a null never reaches the field being injected.
    return Preconditions.checkNotNull(module.providesAccessTokenObservable(accessTokenPrefProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidesAccessTokenObservableFactory create(DataModule module, Provider<Preference<AccessToken>> accessTokenPrefProvider) {
    return new DataModule_ProvidesAccessTokenObservableFactory(module, accessTokenPrefProvider);
  }
}
