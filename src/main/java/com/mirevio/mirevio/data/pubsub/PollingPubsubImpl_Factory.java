package com.mirevio.mirevio.data.pubsub;

import com.mirevio.mirevio.data.api.PubsubApi;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Builds a new PollingPubsubImpl on every get(), with nothing cached here. Each instance has its
 * own subscriber record.
 */
public final class PollingPubsubImpl_Factory implements b_2<PollingPubsubImpl> {
  private final a_2<PubsubApi> pubsubApiProvider;

  public PollingPubsubImpl_Factory(a_2<PubsubApi> pubsubApiProvider) {
    this.pubsubApiProvider = pubsubApiProvider;
  }

  @Override
  public PollingPubsubImpl get() {
    return provideInstance(pubsubApiProvider);
  }

  public static PollingPubsubImpl provideInstance(a_2<PubsubApi> pubsubApiProvider) {
    return new PollingPubsubImpl(pubsubApiProvider.get());
  }

  public static PollingPubsubImpl_Factory create(a_2<PubsubApi> pubsubApiProvider) {
    return new PollingPubsubImpl_Factory(pubsubApiProvider);
  }

  /**
   * Takes a PubsubApi directly, skipping the provider.
   */
  public static PollingPubsubImpl newPollingPubsubImpl(PubsubApi pubsubApi) {
    return new PollingPubsubImpl(pubsubApi);
  }
}
