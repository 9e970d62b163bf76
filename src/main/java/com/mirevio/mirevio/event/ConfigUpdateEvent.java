package com.mirevio.mirevio.event;

import com.mirevio.mirevio.network.dto.config.Config;

/**
 * Notifies that a fresh config is available
 */
public class ConfigUpdateEvent extends BaseEvent<Config> {

    /**
     * The config is stored as given. Null is not rejected.
     */
    public ConfigUpdateEvent(Config config) {
        this.data = config;
    }

    public Config getData() {
        return data;
    }
}
