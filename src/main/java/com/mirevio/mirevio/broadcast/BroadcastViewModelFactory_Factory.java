/*
 * Builds BroadcastViewModelFactory objects by wrapping a ViewModelFactory taken from a provider.
 * get() routes through provideInstance, which resolves the provider each time and constructs a new
 * wrapper. newBroadcastViewModelFactory takes an already-resolved ViewModelFactory instead.
 */
package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.arch.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastViewModelFactory_Factory implements Factory<BroadcastViewModelFactory>  {
  private final Provider<ViewModelFactory> factoryProvider;

  public BroadcastViewModelFactory_Factory(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BroadcastViewModelFactory get() {
    return provideInstance(factoryProvider);
  }

  public static BroadcastViewModelFactory provideInstance(Provider<ViewModelFactory> factoryProvider) {
    // A new wrapper is made on every call; any sharing of the inner ViewModelFactory depends on
    // how its provider is scoped.
    return new BroadcastViewModelFactory(factoryProvider.get());
  }

  public static BroadcastViewModelFactory_Factory create(Provider<ViewModelFactory> factoryProvider) {
    return new BroadcastViewModelFactory_Factory(factoryProvider);
  }

  /**
   * Skips the provider, so a caller can supply a specific ViewModelFactory, for example in a test.
   */
  public static BroadcastViewModelFactory newBroadcastViewModelFactory(ViewModelFactory factory) {
    return new BroadcastViewModelFactory(factory);
  }
}
