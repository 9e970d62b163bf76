package com.mirevio.mirevio.channel2;

import com.b.a.a.c;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.a.b_2;
import dagger.a.d;

/**
 * A {@link b_2} for {@link ChannelModule#providesBroadcastPlayerPresenter(c, BroadcastApi, SocketHelper)}.
 */
public final class ChannelModule_ProvidesBroadcastPlayerPresenterFactory implements b_2<VideoPlayerPresenter> {
  /**
   * The module and three providers are held; none is read until get.
   */
  private final ChannelModule module;
  private final javax.a.a_2<c<User>> myUserPrefProvider;
  private final javax.a.a_2<BroadcastApi> broadcastApiProvider;
  private final javax.a.a_2<SocketHelper> socketHelperProvider;

  public ChannelModule_ProvidesBroadcastPlayerPresenterFactory(
      ChannelModule module, 
      javax.a.a_2<c<User>> myUserPrefProvider, 
      javax.a.a_2<BroadcastApi> broadcastApiProvider, 
      javax.a.a_2<SocketHelper> socketHelperProvider) {
    this.module = module;
    this.myUserPrefProvider = myUserPrefProvider;
    this.broadcastApiProvider = broadcastApiProvider;
    this.socketHelperProvider = socketHelperProvider;
  }

  /**
   * Each get calls the module again, building a new BroadcastPlayerPresenterImpl.
   */
  @Override
  public VideoPlayerPresenter get() {
    return provideInstance(module, myUserPrefProvider, broadcastApiProvider, socketHelperProvider);
  }

  public static VideoPlayerPresenter provideInstance(
      ChannelModule module, 
      javax.a.a_2<c<User>> myUserPrefProvider, 
      javax.a.a_2<BroadcastApi> broadcastApiProvider, 
      javax.a.a_2<SocketHelper> socketHelperProvider) {
    // All three providers are queried on every call, in argument order: user preference, API,
    // socket helper.
    return proxyProvidesBroadcastPlayerPresenter(module, myUserPrefProvider.get(), broadcastApiProvider.get(), socketHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor; takes the same arguments.
   */
  public static ChannelModule_ProvidesBroadcastPlayerPresenterFactory create(
      ChannelModule module, 
      javax.a.a_2<c<User>> myUserPrefProvider, 
      javax.a.a_2<BroadcastApi> broadcastApiProvider, 
      javax.a.a_2<SocketHelper> socketHelperProvider) {
    return new ChannelModule_ProvidesBroadcastPlayerPresenterFactory(module, myUserPrefProvider, broadcastApiProvider, socketHelperProvider);
  }

  public static VideoPlayerPresenter proxyProvidesBroadcastPlayerPresenter(
      ChannelModule instance, 
      c<User> userPref, 
      BroadcastApi api, 
      SocketHelper helper) {
    // The presenter goes through d.a with the non-null message before returning.
    return d.a(instance.providesBroadcastPlayerPresenter(userPref, api, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
