/*
 * Builds a BroadcastRepository around one BroadcastApi pulled from a supplier, and makes a new
 * repository on each get() call.
 */
package com.mirevio.mirevio.broadcast.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastRepository_Factory implements Factory<BroadcastRepository> {
  private final Provider<BroadcastApi> broadcastApiProvider;

  public BroadcastRepository_Factory(Provider<BroadcastApi> broadcastApiProvider) {  
    this.broadcastApiProvider = broadcastApiProvider;
  }

  @Override
  public BroadcastRepository get() {  
    return provideInstance(broadcastApiProvider);
  }

  public static BroadcastRepository provideInstance(Provider<BroadcastApi> broadcastApiProvider) {  
    // The API is fetched on every call, so whether repositories share a BroadcastApi is up to its
    // supplier.
    return new BroadcastRepository(broadcastApiProvider.get());
  }

  public static BroadcastRepository_Factory create(Provider<BroadcastApi> broadcastApiProvider) {  
    return new BroadcastRepository_Factory(broadcastApiProvider);
  }

  public static BroadcastRepository newBroadcastRepository(BroadcastApi broadcastApi) {  
    return new BroadcastRepository(broadcastApi);
  }
}
