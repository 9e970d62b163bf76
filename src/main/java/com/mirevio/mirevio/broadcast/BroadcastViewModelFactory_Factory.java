package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.arch.ViewModelFactory;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Each get() asks factoryProvider again and wraps the result in a new BroadcastViewModelFactory.
 */
public final class BroadcastViewModelFactory_Factory implements b_2<BroadcastViewModelFactory>  {
  private final a_2<ViewModelFactory> factoryProvider;

  public BroadcastViewModelFactory_Factory(a_2<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BroadcastViewModelFactory get() {
    return provideInstance(factoryProvider);
  }

  public static BroadcastViewModelFactory provideInstance(a_2<ViewModelFactory> factoryProvider) {
    return new BroadcastViewModelFactory(factoryProvider.get());
  }

  public static BroadcastViewModelFactory_Factory create(a_2<ViewModelFactory> factoryProvider) {
    return new BroadcastViewModelFactory_Factory(factoryProvider);
  }

  /**
   * This lets callers that already hold a ViewModelFactory build one without a provider.
   */
  public static BroadcastViewModelFactory newBroadcastViewModelFactory(ViewModelFactory factory) {
    return new BroadcastViewModelFactory(factory);
  }
}
