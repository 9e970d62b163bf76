/*
 * Dagger Factory that yields the ChannelPresenter from ChannelModule.providesChannelPresenter. It
 * keeps Providers for the user preference and the FriendApi; provideInstance reads both on every
 * get and passes them to the proxy, which invokes the module and rejects null. The module builds a
 * new ChannelPresenterImpl on each call, so get never returns a shared presenter from here.
 */
package com.mirevio.mirevio.channel2;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ChannelModule#providesChannelPresenter(Preference, FriendApi)}.
 */
public final class ChannelModule_ProvidesChannelPresenterFactory implements Factory<ChannelPresenter> {
  private final ChannelModule module;
  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;
  private final javax.inject.Provider<FriendApi> friendApiProvider;

  public ChannelModule_ProvidesChannelPresenterFactory(ChannelModule module, javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<FriendApi> friendApiProvider) {
    this.module = module;
    this.myUserPrefProvider = myUserPrefProvider;
    this.friendApiProvider = friendApiProvider;
  }

  @Override
  public ChannelPresenter get() {
    return provideInstance(module, myUserPrefProvider, friendApiProvider);
  }

  public static ChannelPresenter provideInstance(ChannelModule module, javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<FriendApi> friendApiProvider) {
    // Both dependencies are fetched fresh per call, the user preference first and then the
    // FriendApi.
    return proxyProvidesChannelPresenter(module, myUserPrefProvider.get(), friendApiProvider.get());
  }

  public static ChannelModule_ProvidesChannelPresenterFactory create(ChannelModule module, javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<FriendApi> friendApiProvider) {
    return new ChannelModule_ProvidesChannelPresenterFactory(module, myUserPrefProvider, friendApiProvider);
  }

  public static ChannelPresenter proxyProvidesChannelPresenter(ChannelModule instance, Preference<User> userPref, FriendApi api) {
    // checkNotNull turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesChannelPresenter(userPref, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
