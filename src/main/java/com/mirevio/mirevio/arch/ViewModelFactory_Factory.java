package com.mirevio.mirevio.arch;

import android.arch.lifecycle.v;

import dagger.a.b_2;

import java.util.Map;

import javax.a.a_2;

public final class ViewModelFactory_Factory implements b_2<ViewModelFactory> {
  private final a_2<Map<Class<? extends v>, a_2<v>>>
      creatorsProvider;

  public ViewModelFactory_Factory(
      a_2<Map<Class<? extends v>, a_2<v>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Every call builds a new ViewModelFactory. The creators map is fetched from the provider each
    // time and is not cached here.
    return provideInstance(creatorsProvider);
  }

  public static ViewModelFactory provideInstance(
      a_2<Map<Class<? extends v>, a_2<v>>> creatorsProvider) {
    return new ViewModelFactory(creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      a_2<Map<Class<? extends v>, a_2<v>>> creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  /** Proxies {@link ViewModelFactory#ViewModelFactory(Map)}. */
  public static ViewModelFactory newViewModelFactory(
          Map<Class<? extends v>, a_2<v>> creators) {
    // Bypasses the provider and uses a map the caller already holds.
    return new ViewModelFactory(creators);
  }
}
