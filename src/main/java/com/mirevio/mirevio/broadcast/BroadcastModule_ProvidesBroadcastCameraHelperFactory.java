package com.mirevio.mirevio.broadcast;

import android.content.Context;

import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * There is no caching: each get() asks all three providers again and builds a new
 * BroadcastCameraHelper.
 */
public final class BroadcastModule_ProvidesBroadcastCameraHelperFactory implements b_2<BroadcastCameraHelper> {
  private final BroadcastModule module;

  private final a_2<Context> contextProvider;

  private final a_2<MirevioWrapper> mcProvider;

  private final a_2<FrameConsumerWrapper> fcProvider;

  public BroadcastModule_ProvidesBroadcastCameraHelperFactory(BroadcastModule module,
      a_2<Context> contextProvider, a_2<MirevioWrapper> mcProvider,
      a_2<FrameConsumerWrapper> fcProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mcProvider = mcProvider;
    this.fcProvider = fcProvider;
  }

  @Override
  public BroadcastCameraHelper get() {
    return provideInstance(module, contextProvider, mcProvider, fcProvider);
  }

  public static BroadcastCameraHelper provideInstance(BroadcastModule module,
      a_2<Context> contextProvider, a_2<MirevioWrapper> mcProvider,
      a_2<FrameConsumerWrapper> fcProvider) {
    // Dependencies are fetched in order: context, then MirevioWrapper, then FrameConsumerWrapper.
    // This order must match the parameters of providesBroadcastCameraHelper.
    return proxyProvidesBroadcastCameraHelper(module, contextProvider.get(), mcProvider.get(), fcProvider.get());
  }

  public static BroadcastModule_ProvidesBroadcastCameraHelperFactory create(BroadcastModule module,
      a_2<Context> contextProvider, a_2<MirevioWrapper> mcProvider,
      a_2<FrameConsumerWrapper> fcProvider) {
    return new BroadcastModule_ProvidesBroadcastCameraHelperFactory(module, contextProvider, mcProvider, fcProvider);
  }

  /**
   * This static entry point lets callers pass dependencies they have already resolved, without
   * creating a factory.
   */
  public static BroadcastCameraHelper proxyProvidesBroadcastCameraHelper(BroadcastModule instance,
      Context context, MirevioWrapper mw, FrameConsumerWrapper fc) {
    return d.a(instance.providesBroadcastCameraHelper(context, mw, fc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
