package com.mirevio.mirevio.broadcast.model;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Each get() constructs a new BroadcastRepository around whatever BroadcastApi the supplier
 * returns at that moment. No repository is kept between calls.
 */
public final class BroadcastRepository_Factory implements b_2<BroadcastRepository> {
  private final a_2<BroadcastApi> broadcastApiProvider;

  public BroadcastRepository_Factory(a_2<BroadcastApi> broadcastApiProvider) {  
    this.broadcastApiProvider = broadcastApiProvider;
  }

  @Override
  public BroadcastRepository get() {  
    return provideInstance(broadcastApiProvider);
  }

  public static BroadcastRepository provideInstance(a_2<BroadcastApi> broadcastApiProvider) {  
    return new BroadcastRepository(broadcastApiProvider.get());
  }

  public static BroadcastRepository_Factory create(a_2<BroadcastApi> broadcastApiProvider) {  
    return new BroadcastRepository_Factory(broadcastApiProvider);
  }

  public static BroadcastRepository newBroadcastRepository(BroadcastApi broadcastApi) {  
    return new BroadcastRepository(broadcastApi);
  }
}
