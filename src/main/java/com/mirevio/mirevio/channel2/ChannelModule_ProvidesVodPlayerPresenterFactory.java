package com.mirevio.mirevio.channel2;

import com.b.a.a.c;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.model.User;

import dagger.a.b_2;
import dagger.a.d;

/**
 * A {@link b_2} for {@link ChannelModule#providesVodPlayerPresenter(c, BroadcastApi)}.
 */
public final class ChannelModule_ProvidesVodPlayerPresenterFactory implements b_2<VideoPlayerPresenter> {
  private final ChannelModule module;
  private final javax.a.a_2<c<User>> myUserPrefProvider;
  private final javax.a.a_2<BroadcastApi> broadcastApiProvider;

  public ChannelModule_ProvidesVodPlayerPresenterFactory(ChannelModule module, javax.a.a_2<c<User>> myUserPrefProvider, javax.a.a_2<BroadcastApi> broadcastApiProvider) {
    this.module = module;
    this.myUserPrefProvider = myUserPrefProvider;
    this.broadcastApiProvider = broadcastApiProvider;
  }

  /**
   * Each get builds a new VodPlayerPresenterImpl through the module; nothing is cached.
   */
  @Override
  public VideoPlayerPresenter get() {
    return provideInstance(module, myUserPrefProvider, broadcastApiProvider);
  }

  public static VideoPlayerPresenter provideInstance(ChannelModule module, javax.a.a_2<c<User>> myUserPrefProvider, javax.a.a_2<BroadcastApi> broadcastApiProvider) {
    // Both providers are read on every call, in argument order.
    return proxyProvidesVodPlayerPresenter(module, myUserPrefProvider.get(), broadcastApiProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments.
   */
  public static ChannelModule_ProvidesVodPlayerPresenterFactory create(ChannelModule module, javax.a.a_2<c<User>> myUserPrefProvider, javax.a.a_2<BroadcastApi> broadcastApiProvider) {
    return new ChannelModule_ProvidesVodPlayerPresenterFactory(module, myUserPrefProvider, broadcastApiProvider);
  }

  public static VideoPlayerPresenter proxyProvidesVodPlayerPresenter(ChannelModule instance, c<User> userPref, BroadcastApi api) {
    // Unlike the broadcast presenter factory, no SocketHelper is involved; the result still passes
    // through d.a.
    return d.a(instance.providesVodPlayerPresenter(userPref, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
