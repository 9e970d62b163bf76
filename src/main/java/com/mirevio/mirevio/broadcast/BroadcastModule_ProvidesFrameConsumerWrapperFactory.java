/*
 * Supplies FrameConsumerWrapper objects to Dagger by calling
 * BroadcastModule.providesFrameConsumerWrapper, which takes no arguments. get() forwards to
 * provideInstance and then to the static proxy, and the proxy throws on a null result. The factory
 * keeps only the module reference, so each get() asks the module again.
 */
package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadcastModule_ProvidesFrameConsumerWrapperFactory implements Factory<FrameConsumerWrapper> {
  private final BroadcastModule module;

  public BroadcastModule_ProvidesFrameConsumerWrapperFactory(BroadcastModule module) {
    this.module = module;
  }

  @Override
  public FrameConsumerWrapper get() {
    return provideInstance(module);
  }

  public static FrameConsumerWrapper provideInstance(BroadcastModule module) {
    return proxyProvidesFrameConsumerWrapper(module);
  }

  public static BroadcastModule_ProvidesFrameConsumerWrapperFactory create(BroadcastModule module) {
    return new BroadcastModule_ProvidesFrameConsumerWrapperFactory(module);
  }

  public static FrameConsumerWrapper proxyProvidesFrameConsumerWrapper(BroadcastModule instance) {
    // A null return from the module method raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesFrameConsumerWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
