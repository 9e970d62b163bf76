/*
 * Creates BroadcastPermissionsViewModel through its no-argument constructor. With no dependencies,
 * create() always returns one shared factory instance, while every get(), provideInstance and
 * newBroadcastPermissionsViewModel call constructs a new view model.
 */
package com.mirevio.mirevio.broadcast;

import dagger.internal.Factory;

public final class BroadcastPermissionsViewModel_Factory implements Factory<BroadcastPermissionsViewModel> {
  /**
   * One instance serves every create() call, because the factory has no fields.
   */
  private static final BroadcastPermissionsViewModel_Factory INSTANCE = new BroadcastPermissionsViewModel_Factory();

  @Override
  public BroadcastPermissionsViewModel get() {
    return provideInstance();
  }

  public static BroadcastPermissionsViewModel provideInstance() {
    return new BroadcastPermissionsViewModel();
  }

  public static BroadcastPermissionsViewModel_Factory create() {
    return INSTANCE;
  }

  public static BroadcastPermissionsViewModel newBroadcastPermissionsViewModel() {
    return new BroadcastPermissionsViewModel();
  }
}
