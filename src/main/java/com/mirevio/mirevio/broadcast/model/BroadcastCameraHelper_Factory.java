package com.mirevio.mirevio.broadcast.model;

import android.content.Context;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Creates a new BroadcastCameraHelper on each get(), asking the context, mc and fc suppliers every
 * time.
 */
public final class BroadcastCameraHelper_Factory implements b_2<BroadcastCameraHelper> {
  private final a_2<Context> contextProvider;

  private final a_2<MirevioWrapper> mcProvider;

  private final a_2<FrameConsumerWrapper> fcProvider;

  public BroadcastCameraHelper_Factory(a_2<Context> contextProvider,
      a_2<MirevioWrapper> mcProvider, a_2<FrameConsumerWrapper> fcProvider) {  
    this.contextProvider = contextProvider;
    this.mcProvider = mcProvider;
    this.fcProvider = fcProvider;
  }

  @Override
  public BroadcastCameraHelper get() {  
    return provideInstance(contextProvider, mcProvider, fcProvider);
  }

  public static BroadcastCameraHelper provideInstance(a_2<Context> contextProvider,
      a_2<MirevioWrapper> mcProvider, a_2<FrameConsumerWrapper> fcProvider) {  
    // BroadcastViewModel also receives a MirevioWrapper and a FrameConsumerWrapper. Whether it
    // and this helper share the same instances depends on the suppliers, not on this class.
    return new BroadcastCameraHelper(contextProvider.get(), mcProvider.get(), fcProvider.get());
  }

  public static BroadcastCameraHelper_Factory create(a_2<Context> contextProvider,
      a_2<MirevioWrapper> mcProvider, a_2<FrameConsumerWrapper> fcProvider) {  
    return new BroadcastCameraHelper_Factory(contextProvider, mcProvider, fcProvider);
  }

  public static BroadcastCameraHelper newBroadcastCameraHelper(Context context,
      MirevioWrapper mc, FrameConsumerWrapper fc) {  
    return new BroadcastCameraHelper(context, mc, fc);
  }
}
