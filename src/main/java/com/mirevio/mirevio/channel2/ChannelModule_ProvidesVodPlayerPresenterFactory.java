/*
 * Dagger Factory that yields the VideoPlayerPresenter from
 * ChannelModule.providesVodPlayerPresenter. It keeps Providers for the user preference and the
 * BroadcastApi; each get resolves both through provideInstance and hands them to the proxy, which
 * calls the module and rejects null. Unlike the broadcast presenter factory, no SocketHelper is
 * involved, and the module constructs a new VodPlayerPresenterImpl on every call.
 */
package com.mirevio.mirevio.channel2;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ChannelModule#providesVodPlayerPresenter(Preference, BroadcastApi)}.
 */
public final class ChannelModule_ProvidesVodPlayerPresenterFactory implements Factory<VideoPlayerPresenter> {
  private final ChannelModule module;
  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;
  private final javax.inject.Provider<BroadcastApi> broadcastApiProvider;

  public ChannelModule_ProvidesVodPlayerPresenterFactory(ChannelModule module, javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<BroadcastApi> broadcastApiProvider) {
    this.module = module;
    this.myUserPrefProvider = myUserPrefProvider;
    this.broadcastApiProvider = broadcastApiProvider;
  }

  @Override
  public VideoPlayerPresenter get() {
    return provideInstance(module, myUserPrefProvider, broadcastApiProvider);
  }

  public static VideoPlayerPresenter provideInstance(ChannelModule module, javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<BroadcastApi> broadcastApiProvider) {
    // The user preference is fetched before the API, and both are fetched again on each get.
    return proxyProvidesVodPlayerPresenter(module, myUserPrefProvider.get(), broadcastApiProvider.get());
  }

  public static ChannelModule_ProvidesVodPlayerPresenterFactory create(ChannelModule module, javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<BroadcastApi> broadcastApiProvider) {
    return new ChannelModule_ProvidesVodPlayerPresenterFactory(module, myUserPrefProvider, broadcastApiProvider);
  }

  public static VideoPlayerPresenter proxyProvidesVodPlayerPresenter(ChannelModule instance, Preference<User> userPref, BroadcastApi api) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesVodPlayerPresenter(userPref, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
