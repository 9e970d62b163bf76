/*
 * Builds a BroadcastCameraHelper for Dagger from a Context, a MirevioWrapper and a
 * FrameConsumerWrapper, each taken from its own provider. get() and the static provideInstance
 * share one path: they resolve all three dependencies, then call
 * proxyProvidesBroadcastCameraHelper, which invokes BroadcastModule.providesBroadcastCameraHelper
 * and turns a null result into an exception. Nothing is cached here, so each get() queries all
 * three providers again and asks the module for a helper once more.
 */
package com.mirevio.mirevio.broadcast;

import android.content.Context;

import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BroadcastModule_ProvidesBroadcastCameraHelperFactory implements Factory<BroadcastCameraHelper> {
  private final BroadcastModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the MirevioWrapper passed as the second argument to the module method; the proxy names
   * the same value mw.
   */
  private final Provider<MirevioWrapper> mcProvider;

  /**
   * Yields the FrameConsumerWrapper passed as the last argument.
   */
  private final Provider<FrameConsumerWrapper> fcProvider;

  public BroadcastModule_ProvidesBroadcastCameraHelperFactory(BroadcastModule module,
      Provider<Context> contextProvider, Provider<MirevioWrapper> mcProvider,
      Provider<FrameConsumerWrapper> fcProvider) {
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
      Provider<Context> contextProvider, Provider<MirevioWrapper> mcProvider,
      Provider<FrameConsumerWrapper> fcProvider) {
    // Dependencies are fetched in order: context, then MirevioWrapper, then FrameConsumerWrapper.
    // This order must match the parameters of providesBroadcastCameraHelper.
    return proxyProvidesBroadcastCameraHelper(module, contextProvider.get(), mcProvider.get(), fcProvider.get());
  }

  /**
   * Only stores the module and the three providers; none of them is queried until get() runs.
   */
  public static BroadcastModule_ProvidesBroadcastCameraHelperFactory create(BroadcastModule module,
      Provider<Context> contextProvider, Provider<MirevioWrapper> mcProvider,
      Provider<FrameConsumerWrapper> fcProvider) {
    return new BroadcastModule_ProvidesBroadcastCameraHelperFactory(module, contextProvider, mcProvider, fcProvider);
  }

  /**
   * A static route for callers that already hold resolved values, so they can build a helper
   * without providers.
   */
  public static BroadcastCameraHelper proxyProvidesBroadcastCameraHelper(BroadcastModule instance,
      Context context, MirevioWrapper mw, FrameConsumerWrapper fc) {
    // A null return from providesBroadcastCameraHelper becomes a NullPointerException with this
    // message rather than a null helper.
    return Preconditions.checkNotNull(instance.providesBroadcastCameraHelper(context, mw, fc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
