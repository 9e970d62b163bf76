/*
 * Builds PollingPubsubImpl instances for the dependency injector. get() reads the PubsubApi
 * provider again on each call and returns a new instance each time, so this factory does not
 * cache. newPollingPubsubImpl builds one directly from an API instance without a provider.
 */
package com.mirevio.mirevio.data.pubsub;

import com.mirevio.mirevio.data.api.PubsubApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollingPubsubImpl_Factory implements Factory<PollingPubsubImpl> {
  private final Provider<PubsubApi> pubsubApiProvider;

  public PollingPubsubImpl_Factory(Provider<PubsubApi> pubsubApiProvider) {
    this.pubsubApiProvider = pubsubApiProvider;
  }

  @Override
  public PollingPubsubImpl get() {
    return provideInstance(pubsubApiProvider);
  }

  public static PollingPubsubImpl provideInstance(Provider<PubsubApi> pubsubApiProvider) {
    return new PollingPubsubImpl(pubsubApiProvider.get());
  }

  public static PollingPubsubImpl_Factory create(Provider<PubsubApi> pubsubApiProvider) {
    return new PollingPubsubImpl_Factory(pubsubApiProvider);
  }

  public static PollingPubsubImpl newPollingPubsubImpl(PubsubApi pubsubApi) {
    return new PollingPubsubImpl(pubsubApi);
  }
}
