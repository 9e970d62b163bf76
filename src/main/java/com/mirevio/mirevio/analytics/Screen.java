package com.mirevio.mirevio.analytics;

/**
 * The screens that analytics events name as their origin.
 */
public final class Screen {

    private Screen() {
    }

    /**
     * Implemented by the fragments that stand for a screen, so the host can report which one is
     * shown.
     */
    public interface Callback {
        Id getScreenId();
    }

    public enum Id {
        OWN_PROFILE_MAIN("Own Profile Main"),
        USERS_PROFILE_MAIN("Users Profile Main"),
        WATCHING_BROADCAST("Watching Broadcast"),
        FRIENDS_SEARCH("Friends Search"),
        FRIEND_LIST("Friend List"),
        ADDED_ME("Added Me"),
        FEATURED_BROADCASTERS("Featured Broadcasters"),
        HELP("Help"),
        GLOBAL_SEARCH_USERS("Global Search Users"),
        GLOBAL_SEARCH_GAMES("Global Search Games"),
        NEW_STREAM("New Stream"),
        FOLLOWING_STREAM("Following Stream"),
        POPULAR_STREAM("Popular Stream"),
        IRL_STREAM("IRL Stream");

        private final String mName;

        Id(String name) {
            mName = name;
        }

        /**
         * The screen name as it is sent, e.g. FRIEND_LIST gives "Friend List".
         */
        @Override
        public String toString() {
            return mName;
        }
    }
}
