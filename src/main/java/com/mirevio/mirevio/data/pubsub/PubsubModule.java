/*
 * Binds PubsubService to a new PollingPubsubImpl built over the given PubsubApi.
 */
package com.mirevio.mirevio.data.pubsub;

import com.mirevio.mirevio.data.api.PubsubApi;

public class PubsubModule {

    PubsubService providesPubsubService(PubsubApi pubsubApi) {
        return new PollingPubsubImpl(pubsubApi);
    }
}
