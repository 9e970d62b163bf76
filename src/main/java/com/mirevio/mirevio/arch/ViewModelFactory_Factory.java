/*
 * Builds ViewModelFactory instances from a map of ViewModel classes to providers. get() reads the
 * map from creatorsProvider and passes it to the constructor, while newViewModelFactory takes a
 * map the caller already has.
 */
package com.mirevio.mirevio.arch;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * The field holds the map's provider rather than the map, so the map is fetched again at each
   * get().
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      creatorsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return provideInstance(creatorsProvider);
  }

  public static ViewModelFactory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    // Nothing is cached; every call constructs a new ViewModelFactory.
    return new ViewModelFactory(creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  /** Proxies {@link ViewModelFactory#ViewModelFactory(Map)}. */
  public static ViewModelFactory newViewModelFactory(
          Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // Bypasses the provider entirely and uses the caller's map as given.
    return new ViewModelFactory(creators);
  }
}
