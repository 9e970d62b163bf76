/*
 * Sets the two injected fields of an already built BroadcastPermissionsActivity: the fragment
 * injector it inherits and its view model factory. Both values come from suppliers held by this
 * injector and are fetched again on every injectMembers call.
 */
package com.mirevio.mirevio.broadcast.view;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.app.view.MirevioActivity_MembersInjector;
import com.mirevio.mirevio.broadcast.BroadcastViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class BroadcastPermissionsActivity_MembersInjector
    implements MembersInjector<BroadcastPermissionsActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Read once per injectMembers call, so the activity gets whatever this supplier returns at that
   * moment.
   */
  private final javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider;

  public BroadcastPermissionsActivity_MembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>>
          supportFragmentInjectorProvider,
      javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider) {  
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BroadcastPermissionsActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>>
          supportFragmentInjectorProvider,
      javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider) {  
    // Returns a new injector per call, typed as the MembersInjector interface.
    return new BroadcastPermissionsActivity_MembersInjector(supportFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BroadcastPermissionsActivity instance) {  
    // The fragment injector is set through MirevioActivity's injector because that field comes
    // from the superclass. The superclass field is set first, then viewModelFactory.
    MirevioActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // If the fragment injector supplier throws, this assignment is skipped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BroadcastPermissionsActivity instance,
      BroadcastViewModelFactory viewModelFactory) {  
    // Writes the field directly, so it cannot be private. Being static, it lets other code set the
    // field without an injector.
    instance.viewModelFactory = viewModelFactory;
  }
}
