/*
 * Supplies MirevioWrapper objects by routing get() through provideInstance to a static proxy that
 * calls BroadcastModule.providesMirevioWrapper. A null result is turned into a
 * NullPointerException. create returns a new factory that holds only the module reference.
 */
package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.broadcast.model.MirevioWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This has no dependencies beyond the module, and each get() calls providesMirevioWrapper again.
 */
public final class BroadcastModule_ProvidesMirevioWrapperFactory implements Factory<MirevioWrapper> {
  private final BroadcastModule module;

  public BroadcastModule_ProvidesMirevioWrapperFactory(BroadcastModule module) {
    this.module = module;
  }

  @Override
  public MirevioWrapper get() {
    return provideInstance(module);
  }

  public static MirevioWrapper provideInstance(BroadcastModule module) {
    return proxyProvidesMirevioWrapper(module);
  }

  public static BroadcastModule_ProvidesMirevioWrapperFactory create(BroadcastModule module) {
    return new BroadcastModule_ProvidesMirevioWrapperFactory(module);
  }

  public static MirevioWrapper proxyProvidesMirevioWrapper(BroadcastModule instance) {
    // The message here is what surfaces if providesMirevioWrapper ever returns null.
    return Preconditions.checkNotNull(instance.providesMirevioWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
