/*
 * Builds StudioViewModelFactory by wrapping a ViewModelFactory taken from its provider. get routes
 * through provideInstance, while newStudioViewModelFactory builds one from a factory the caller
 * has already resolved.
 */
package com.mirevio.mirevio.studio;

import com.mirevio.mirevio.arch.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudioViewModelFactory_Factory
    implements Factory<StudioViewModelFactory> {
  private final Provider<ViewModelFactory> factoryProvider;

  /**
   * Stores the provider without resolving it; resolution happens only when get is called.
   */
  public StudioViewModelFactory_Factory(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public StudioViewModelFactory get() {
    return provideInstance(factoryProvider);
  }

  /**
   * Each call resolves the provider and constructs a new StudioViewModelFactory, with no caching
   * in this class.
   */
  public static StudioViewModelFactory provideInstance(
      Provider<ViewModelFactory> factoryProvider) {
    return new StudioViewModelFactory(factoryProvider.get());
  }

  public static StudioViewModelFactory_Factory create(
      Provider<ViewModelFactory> factoryProvider) {
    return new StudioViewModelFactory_Factory(factoryProvider);
  }

  public static StudioViewModelFactory newStudioViewModelFactory(
      ViewModelFactory factory) {
    return new StudioViewModelFactory(factory);
  }
}
