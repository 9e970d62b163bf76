package com.mirevio.mirevio.analytics;

/**
 * Plain analytics events without properties of their own, sent through
 * {@link AnalyticsHelper#generateEvent(Event)} or {@link AnalyticsHelper#leftNavItem(Event)}.
 * Not to be confused with the chat auth event in chat.dto.auth.
 */
public enum Event {
    EDIT_PROFILE_PHOTO("Edit Profile Photo"),
    FRIENDS_TAB("Friends Tab"),
    GAMES_TAB("Games Tab"),
    GO_LIVE_TAB("Go Live Tab"),
    ONBOARDING_CHOOSE_EMAIL("Onboarding Choose Email"),
    ONBOARDING_CHOOSE_USERNAME("Onboarding Choose Username"),
    ONBOARDING_SIGNUP_COMPLETED("Onboarding Signup Completed"),
    ONBOARDING_SIGNUP_STARTED("Onboarding Signup Started"),
    SEARCH_TAB("Search Tab"),
    USER_PROFILE("User Profile"),
    WATCH_TAB("Watch Tab");

    private final String mName;

    Event(String name) {
        mName = name;
    }

    /**
     * The event name as it is sent, e.g. WATCH_TAB gives "Watch Tab".
     */
    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
