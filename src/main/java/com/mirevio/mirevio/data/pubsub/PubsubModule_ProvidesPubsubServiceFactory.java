/*
 * Supplies PubsubService to the dependency injector by calling PubsubModule.providesPubsubService
 * with an API taken from the provider on each get(). The result is whatever the module returns,
 * and with the module as written that is a new PollingPubsubImpl on each call. A null result is
 * rejected before it reaches the caller.
 */
package com.mirevio.mirevio.data.pubsub;

import com.mirevio.mirevio.data.api.PubsubApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PubsubModule_ProvidesPubsubServiceFactory implements Factory<PubsubService> {
  private final PubsubModule module;

  private final Provider<PubsubApi> pubsubApiProvider;

  public PubsubModule_ProvidesPubsubServiceFactory(
      PubsubModule module, Provider<PubsubApi> pubsubApiProvider) {  
    
    this.module = module;  
    this.pubsubApiProvider = pubsubApiProvider;  
  }

  @Override
  public PubsubService get() {
    return provideInstance(module, pubsubApiProvider);
  }

  public static PubsubService provideInstance(
      PubsubModule module, Provider<PubsubApi> pubsubApiProvider) {  
    // The provider is read on each call, so whatever PubsubApi it hands out at that time is used.
    return proxyProvidesPubsubService(module, pubsubApiProvider.get());
  }

  public static PubsubModule_ProvidesPubsubServiceFactory create(
      PubsubModule module, Provider<PubsubApi> pubsubApiProvider) {  
    
    return new PubsubModule_ProvidesPubsubServiceFactory(module, pubsubApiProvider);  
  }

  public static PubsubService proxyProvidesPubsubService(
      PubsubModule instance, PubsubApi pubsubApi) {  
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing the null on.
    return Preconditions.checkNotNull(
            ((instance).providesPubsubService(pubsubApi)),  
            "Cannot return null from a non-@Nullable @Provides method");  
  }
}
