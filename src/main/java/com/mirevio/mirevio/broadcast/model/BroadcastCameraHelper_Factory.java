/*
 * Builds BroadcastCameraHelper objects from a Context, a MirevioWrapper and a FrameConsumerWrapper
 * supplier, and makes a new helper on every get() call.
 */
package com.mirevio.mirevio.broadcast.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastCameraHelper_Factory implements Factory<BroadcastCameraHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<MirevioWrapper> mcProvider;

  private final Provider<FrameConsumerWrapper> fcProvider;

  public BroadcastCameraHelper_Factory(Provider<Context> contextProvider,
      Provider<MirevioWrapper> mcProvider, Provider<FrameConsumerWrapper> fcProvider) {  
    // Only stores the suppliers; the helper's constructor runs later, inside provideInstance.
    this.contextProvider = contextProvider;
    this.mcProvider = mcProvider;
    this.fcProvider = fcProvider;
  }

  @Override
  public BroadcastCameraHelper get() {  
    return provideInstance(contextProvider, mcProvider, fcProvider);
  }

  public static BroadcastCameraHelper provideInstance(Provider<Context> contextProvider,
      Provider<MirevioWrapper> mcProvider, Provider<FrameConsumerWrapper> fcProvider) {  
    // BroadcastViewModel also receives a MirevioWrapper and a FrameConsumerWrapper. Whether it
    // and this helper share the same instances depends on the suppliers, not on this class.
    return new BroadcastCameraHelper(contextProvider.get(), mcProvider.get(), fcProvider.get());
  }

  public static BroadcastCameraHelper_Factory create(Provider<Context> contextProvider,
      Provider<MirevioWrapper> mcProvider, Provider<FrameConsumerWrapper> fcProvider) {  
    // Each call gives a new factory bound to these three suppliers.
    return new BroadcastCameraHelper_Factory(contextProvider, mcProvider, fcProvider);
  }

  public static BroadcastCameraHelper newBroadcastCameraHelper(Context context,
      MirevioWrapper mc, FrameConsumerWrapper fc) {  
    // Skips the suppliers for callers that already hold the context and both wrappers.
    return new BroadcastCameraHelper(context, mc, fc);
  }
}
