/*
 * Gives a BroadcastPermissionsFragment its BroadcastViewModelFactory by writing the field
 * directly, fetching the factory from a supplier on each injectMembers call.
 */
package com.mirevio.mirevio.broadcast.view;

import com.mirevio.mirevio.broadcast.BroadcastViewModelFactory;

import dagger.MembersInjector;

public final class BroadcastPermissionsFragment_MembersInjector
    implements MembersInjector<BroadcastPermissionsFragment> {
  private final javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider;

  public BroadcastPermissionsFragment_MembersInjector(
      javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider) {  
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BroadcastPermissionsFragment> create(
      javax.inject.Provider<BroadcastViewModelFactory> viewModelFactoryProvider) {  
    return new BroadcastPermissionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BroadcastPermissionsFragment instance) {  
    // Only one field is set here, unlike the activity injector, which also sets the inherited
    // fragment injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BroadcastPermissionsFragment instance,
      BroadcastViewModelFactory viewModelFactory) {  
    // Overwrites any earlier value, so a second injectMembers call leaves the second supplier
    // result in place.
    instance.viewModelFactory = viewModelFactory;
  }
}
