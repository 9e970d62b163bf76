/*
 * Dagger Factory that yields the VideoPlayerPresenter from
 * ChannelModule.providesBroadcastPlayerPresenter. It holds the module and three Providers, for the
 * user preference, the BroadcastApi and the SocketHelper. get resolves all three through
 * provideInstance and passes the values to the proxy, which calls the module and throws on null.
 * Because the module constructs a BroadcastPlayerPresenterImpl each time, every get yields a new
 * presenter.
 */
package com.mirevio.mirevio.channel2;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ChannelModule#providesBroadcastPlayerPresenter(Preference, BroadcastApi, SocketHelper)}.
 */
public final class ChannelModule_ProvidesBroadcastPlayerPresenterFactory implements Factory<VideoPlayerPresenter> {
  private final ChannelModule module;
  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;
  private final javax.inject.Provider<BroadcastApi> broadcastApiProvider;
  private final javax.inject.Provider<SocketHelper> socketHelperProvider;

  public ChannelModule_ProvidesBroadcastPlayerPresenterFactory(
      ChannelModule module, 
      javax.inject.Provider<Preference<User>> myUserPrefProvider, 
      javax.inject.Provider<BroadcastApi> broadcastApiProvider, 
      javax.inject.Provider<SocketHelper> socketHelperProvider) {
    this.module = module;
    this.myUserPrefProvider = myUserPrefProvider;
    this.broadcastApiProvider = broadcastApiProvider;
    this.socketHelperProvider = socketHelperProvider;
  }

  @Override
  public VideoPlayerPresenter get() {
    return provideInstance(module, myUserPrefProvider, broadcastApiProvider, socketHelperProvider);
  }

  public static VideoPlayerPresenter provideInstance(
      ChannelModule module, 
      javax.inject.Provider<Preference<User>> myUserPrefProvider, 
      javax.inject.Provider<BroadcastApi> broadcastApiProvider, 
      javax.inject.Provider<SocketHelper> socketHelperProvider) {
    // The Providers are read in argument order (user preference, then API, then socket helper),
    // and each get triggers all three.
    return proxyProvidesBroadcastPlayerPresenter(module, myUserPrefProvider.get(), broadcastApiProvider.get(), socketHelperProvider.get());
  }

  public static ChannelModule_ProvidesBroadcastPlayerPresenterFactory create(
      ChannelModule module, 
      javax.inject.Provider<Preference<User>> myUserPrefProvider, 
      javax.inject.Provider<BroadcastApi> broadcastApiProvider, 
      javax.inject.Provider<SocketHelper> socketHelperProvider) {
    return new ChannelModule_ProvidesBroadcastPlayerPresenterFactory(module, myUserPrefProvider, broadcastApiProvider, socketHelperProvider);
  }

  public static VideoPlayerPresenter proxyProvidesBroadcastPlayerPresenter(
      ChannelModule instance, 
      Preference<User> userPref, 
      BroadcastApi api, 
      SocketHelper helper) {
    // Can be called directly with dependencies that are already resolved, bypassing the Providers;
    // a null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesBroadcastPlayerPresenter(userPref, api, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
