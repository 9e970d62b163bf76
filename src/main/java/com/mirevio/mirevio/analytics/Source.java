package com.mirevio.mirevio.analytics;

/**
 * Where the user came from when a channel or screen was opened. Sent with analytics events by
 * {@link #toString()}, and kept in intents and saved state by {@link #name()} or {@link #ordinal()}.
 * UNKNOWN stays first, so a missing saved ordinal (0) restores as UNKNOWN; new constants go last.
 */
public enum Source {
    UNKNOWN("Unknown"),
    ALL("All"),
    CHANNEL("Channel"),
    DEEPLINK("Deeplink"),
    FEATURED("Featured"),
    FRIENDS("Friends"),
    FRIEND_ZERO_STATE("Friend Zero State"),
    GAMES("Games"),
    NAV_BAR("Nav Bar"),
    TAB("Tab"),
    USER("User");

    private final String mName;

    Source(String name) {
        mName = name;
    }

    /**
     * The name sent with events, e.g. NAV_BAR gives "Nav Bar".
     */
    @Override
    public String toString() {
        return mName;
    }
}
