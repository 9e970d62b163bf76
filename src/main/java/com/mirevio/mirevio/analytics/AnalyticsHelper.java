/*
 * Each public generate method builds an ordered property map through properties(), fills in its
 * own keys (using putUser, putBroadcast or donationProperties for shared groups), and hands it to
 * track. track appends the common keys, converts the values to JSON, logs one line and counts the
 * event for flush. The identity (distinct id and username) and the install flag live in fields
 * that are read from and written back to the "analytics" preferences, so they carry over into
 * later processes. setIdentity is the one writer of the identity, and every method that reads or
 * changes shared state holds the instance lock.
 */
package com.mirevio.mirevio.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mirevio.mirevio.channel2.donation.DonationModel;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.SearchListFragment;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Single entry point for analytics. The app has no analytics service, so every event is sent to the
 * log: one line per event with its name and properties (tag {@value #TAG}). Each event also carries
 * the platform, the app version and, once {@link #identifyUser(User)} has run, the user it belongs
 * to.
 * <p>
 * {@link #getInstance(Context)} creates the singleton; {@link #maybeGetInstance()} only returns it,
 * so code without a context sends nothing until some screen has created it.
 */
public class AnalyticsHelper {

    private static final String TAG = "Analytics";

    /**
     * The preferences file and keys that carry identity and the install flag across processes. The
     * constructor reads them; setIdentity and generateAppInstallEvent write them.
     */
    private static final String PREFS_NAME = "analytics";
    private static final String KEY_INSTALL_SENT = "app_install_sent";
    private static final String KEY_DISTINCT_ID = "distinct_id";
    private static final String KEY_USERNAME = "username";

    /**
     * Set once by getInstance under the class lock and read by maybeGetInstance under the same
     * lock.
     */
    private static AnalyticsHelper sInstance;

    /**
     * Null when the first caller had no context; identity and the install flag then live in memory
     * only.
     */
    private final SharedPreferences mPrefs;
    /**
     * Sent as "Distinct Id" with every event. It is null while anonymous, and also after a
     * sign-up, which keeps only the username.
     */
    private String mDistinctId;
    private String mUsername;
    /**
     * Restored from preferences, so the install event is not sent again after a restart.
     */
    private boolean mInstallSent;
    /**
     * Raised by track and reset by flush. It is not persisted, so a new process starts at 0.
     */
    private int mEventsSinceFlush;
    /**
     * Filled on the first track call and read again from Utils while it is still null or empty.
     */
    private String mAppVersion;

    /**
     * Sent as the "Action" property. track turns it into its display name through toString,
     * because an enum is neither a Number nor a Boolean.
     */
    public enum ActionType {
        LOG_IN("Log In"),
        SIGN_UP("Sign Up"),
        CLEARED("Cleared"),
        ADDED("Added"),
        SKIPPED("Skipped");

        private final String mName;

        ActionType(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Sent as "Share Type", by its display name.
     */
    public enum ShareType {
        ALL_FOLLOWERS("All Followers"),
        SPECIFIC_FOLLOWERS("Specific Followers");

        private final String mName;

        ShareType(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Sent as "Network" in share events, by its display name.
     */
    public enum SocialNetwork {
        MIREVIO("Mirevio");

        private final String mName;

        SocialNetwork(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Without a context, mPrefs stays null and the fields keep their defaults: anonymous, and
     * install not yet sent.
     */
    private AnalyticsHelper(Context context) {
        mPrefs = context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (mPrefs != null) {
            mInstallSent = mPrefs.getBoolean(KEY_INSTALL_SENT, false);
            mDistinctId = mPrefs.getString(KEY_DISTINCT_ID, null);
            mUsername = mPrefs.getString(KEY_USERNAME, null);
        }
    }

    /**
     * Creates the instance on first use. Only the application context is kept, so passing an
     * activity does not leak it.
     */
    public static synchronized AnalyticsHelper getInstance(Context context) {
        // Only the first caller's context counts. Later callers get the same instance, even if the
        // first caller passed null.
        if (sInstance == null) {
            sInstance = new AnalyticsHelper(context == null ? null : context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * @return the instance, or null while no caller has created it
     */
    public static synchronized AnalyticsHelper maybeGetInstance() {
        return sInstance;
    }

    /*
     * Identity
     */

    /**
     * Ties the following events to this user. A null or guest user leaves the events anonymous.
     */
    public synchronized void identifyUser(User user) {
        // A guest is handled like no user: id and username are cleared in memory and in
        // preferences.
        if (user == null || user.isGuest()) {
            setIdentity(null, null);
        } else {
            setIdentity(user.id, user.username);
        }
        // The Identify event is tracked after setIdentity, so it already carries the new Distinct
        // Id and Username.
        track("Identify", properties());
    }

    /**
     * Sends the log out for the user and makes the following events anonymous.
     */
    public synchronized void generateLogOutEvent(User user) {
        Map<String, Object> properties = properties();
        // The user goes in as "User Id" and "User Username". The common identity keys still name
        // the user too, because the identity is cleared only after track.
        putUser(properties, "User", user);
        track("Log Out", properties);
        setIdentity(null, null);
    }

    /*
     * App
     */

    /**
     * Sent once per installation: later calls, also in later processes, send nothing.
     */
    public synchronized void generateAppInstallEvent() {
        if (mInstallSent) {
            return;
        }
        // Checked and set under the instance lock, so two concurrent calls send a single event.
        track("App Install", properties());
        // The in-memory flag covers this process even without preferences, and also while the
        // asynchronous apply below is still pending.
        mInstallSent = true;
        if (mPrefs != null) {
            mPrefs.edit().putBoolean(KEY_INSTALL_SENT, true).apply();
        }
    }

    /**
     * This method has no lock of its own. track is synchronized, so counting and identity reads
     * stay consistent.
     */
    public void generateAppOpenEvent() {
        track("App Open", properties());
    }

    /**
     * Ends a batch: logs how many events were sent since the previous flush.
     */
    public synchronized void flush() {
        Log.i(TAG, "flush: " + mEventsSinceFlush + " event(s) sent");
        mEventsSinceFlush = 0;
    }

    /*
     * Navigation and screens
     */

    public void generateEvent(Event event) {
        // The enum's name becomes the event name itself. For example, WATCH_TAB is logged as event
        // "Watch Tab" with only the common properties.
        track(event.getName(), properties());
    }

    /**
     * A tap on an item of the navigation drawer.
     */
    public void leftNavItem(Event event) {
        Map<String, Object> properties = properties();
        // Every drawer tap is the same "Left Nav Item" event; the tapped item is only a property.
        properties.put("Item", event.getName());
        track("Left Nav Item", properties);
    }

    /**
     * The landing (sign in) screen was chosen from the given screen.
     */
    public void generateLandingSelectedEvent(Screen.Id screen) {
        Map<String, Object> properties = properties();
        // Screen.Id is sent by toString, e.g. FRIEND_LIST becomes "Friend List".
        properties.put("Screen", screen);
        track("Landing Selected", properties);
    }

    public void fabTapped() {
        track("FAB Tapped", properties());
    }

    public void getStartedClicked() {
        track("Get Started Clicked", properties());
    }

    public void generateViewFriendsEvent() {
        Map<String, Object> properties = properties();
        properties.put("Screen", Screen.Id.FRIEND_LIST);
        track("View Friends", properties);
    }

    public void generateViewAddedMeEvent() {
        Map<String, Object> properties = properties();
        properties.put("Screen", Screen.Id.ADDED_ME);
        track("View Added Me", properties);
    }

    public void generateViewAddFriends(Source source) {
        Map<String, Object> properties = properties();
        properties.put("Source", source);
        track("View Add Friends", properties);
    }

    public void generateSearchEvent(String searchTerm, String selected, SearchListFragment.SearchType searchType) {
        Map<String, Object> properties = properties();
        properties.put("Search Term", searchTerm);
        properties.put("Selected", selected);
        // A null search type is sent as JSON null instead of being dereferenced.
        properties.put("Search Type", searchType == null ? null : searchType.getName());
        track("Search", properties);
    }

    /*
     * Social
     */

    /**
     * @param follow true when the user is followed, false when unfollowed
     */
    public void generateFollowEvent(User user, Screen.Id screen, boolean follow) {
        Map<String, Object> properties = properties();
        putUser(properties, "Followed User", user);
        properties.put("Screen", screen);
        // The flag only picks the event name; the properties are the same for follow and unfollow.
        track(follow ? "Follow" : "Unfollow", properties);
    }

    public void generateAlertsForNotificationsEvent(User user, Screen.Id screen, boolean enabled) {
        Map<String, Object> properties = properties();
        putUser(properties, "Followed User", user);
        properties.put("Screen", screen);
        properties.put("Enabled", enabled);
        track("Alerts For Notifications", properties);
    }

    public void generateHideFriendRequestEvent(String username) {
        Map<String, Object> properties = properties();
        properties.put("Requester Username", username);
        track("Hide Friend Request", properties);
    }

    public void generateReportUserEvent(String username, String origin, String category) {
        Map<String, Object> properties = properties();
        properties.put("Reported Username", username);
        properties.put("Origin", origin);
        properties.put("Category", category);
        track("Report User", properties);
    }

    public void trackShareEvent(Broadcast broadcast, SocialNetwork network, ShareType shareType, int recipients) {
        Map<String, Object> properties = properties();
        putBroadcast(properties, broadcast);
        properties.put("Network", network);
        properties.put("Share Type", shareType);
        // Kept as an Integer, so track leaves it numeric in the JSON.
        properties.put("Recipients", recipients);
        track("Share", properties);
    }

    /*
     * Watching
     */

    /**
     * A finished viewing of a broadcast. Start and end are epoch milliseconds, the full screen
     * time is in seconds.
     */
    public void generateWatchBroadcastEvent(Broadcast broadcast, Source source, int chatMessagesSent,
                                            long startTimeMillis, long endTimeMillis, long fullScreenSeconds) {
        Map<String, Object> properties = properties();
        putBroadcast(properties, broadcast);
        properties.put("Source", source);
        properties.put("Chat Messages Sent", chatMessagesSent);
        properties.put("Start Time", startTimeMillis);
        properties.put("End Time", endTimeMillis);
        // Truncated to whole seconds: a start of 1000 and an end of 4999 give 3.
        properties.put("Duration", TimeUnit.MILLISECONDS.toSeconds(endTimeMillis - startTimeMillis));
        properties.put("Full Screen Duration", fullScreenSeconds);
        track("Watch Broadcast", properties);
    }

    /**
     * A preview played in a list. Both times come from the same clock; the duration is sent in
     * whole seconds.
     */
    public void generateAutoplayWatchEvent(Broadcast broadcast, long startTimeMillis, long endTimeMillis) {
        Map<String, Object> properties = properties();
        putBroadcast(properties, broadcast);
        // abs makes the order of the two times irrelevant: a start of 5000 and an end of 2500 give
        // 2.
        properties.put("Duration", TimeUnit.MILLISECONDS.toSeconds(Math.abs(endTimeMillis - startTimeMillis)));
        track("Autoplay Watch", properties);
    }

    public void generateVideoQualityChangeEvent(String quality) {
        Map<String, Object> properties = properties();
        properties.put("Quality", quality);
        track("Video Quality Change", properties);
    }

    public void generateInstallGameButtonEvent() {
        track("Install Game Button", properties());
    }

    /*
     * Chat
     */

    public void generateChatEvent(String action) {
        Map<String, Object> properties = properties();
        properties.put("Action", action);
        track("Chat Event", properties);
    }

    public void generateChatError(String error) {
        Map<String, Object> properties = properties();
        properties.put("Error", error);
        track("Chat Error", properties);
    }

    /**
     * Sends what was counted in the session; its duration runs until this call.
     */
    public void generateChatSessionEvent(ChatSessionMetrics metrics) {
        Map<String, Object> properties = properties();
        properties.put("Channel Owner Username", metrics.getChannelOwnerUsername());
        properties.put("Channel Owner Id", metrics.getChannelOwnerId());
        // The duration is read at this call, so it runs from the metrics' creation up to this
        // report.
        properties.put("Duration", metrics.getSessionDurationSeconds());
        properties.put("Total Messages Sent", metrics.getTotalMessagesSent());
        properties.put("Whispers Sent", metrics.getWhispersSent());
        properties.put("Broadcast Messages Sent", metrics.getBroadcastMessagesSent());
        properties.put("Offline Messages Sent", metrics.getOfflineMessagesSent());
        properties.put("Live Photos Sent", metrics.getLivePhotosSent());
        properties.put("Offline Photos Sent", metrics.getOfflinePhotosSent());
        properties.put("Live Stickers Sent", metrics.getLiveStickersSent());
        properties.put("Offline Stickers Sent", metrics.getOfflineStickersSent());
        track("Chat Session", properties);
    }

    public void generateWhisperSentEvent(User chatroomOwner, String targetUsername, String targetId) {
        Map<String, Object> properties = properties();
        putUser(properties, "Channel Owner", chatroomOwner);
        properties.put("Target Username", targetUsername);
        properties.put("Target Id", targetId);
        track("Whisper Sent", properties);
    }

    /*
     * Donations
     */

    public void generateDonationInitiationEvent(DonationModel model) {
        // Initiation and FAQ pass a null amount, so their maps have no "Amount" key at all. Only
        // the request includes one.
        track("Donation Initiation", donationProperties(model.getBroadcastId(), model.getBroadcaserId(),
                model.getBroadcasterUsername(), model.getGameName(), null));
    }

    public void generateDonationRequestEvent(DonationModel model) {
        track("Donation Request", donationProperties(model.getBroadcastId(), model.getBroadcaserId(),
                model.getBroadcasterUsername(), model.getGameName(), model.getAmount()));
    }

    public void generateDonationFaqEvent(DonationModel model) {
        track("Donation FAQ", donationProperties(model.getBroadcastId(), model.getBroadcaserId(),
                model.getBroadcasterUsername(), model.getGameName(), null));
    }

    /*
     * Onboarding and account
     */

    public void generateOnboardingSplashEvent(ActionType actionType) {
        Map<String, Object> properties = properties();
        properties.put("Action", actionType);
        track("Onboarding Splash", properties);
    }

    public void generateOnboardingProfilePhotoEvent(ActionType actionType) {
        Map<String, Object> properties = properties();
        properties.put("Action", actionType);
        track("Onboarding Profile Photo", properties);
    }

    public void generateOnboardingNavigateToPasswordEvent(boolean passwordVisibilityToggleEnabled) {
        Map<String, Object> properties = properties();
        properties.put("Password Visibility Toggle", passwordVisibilityToggleEnabled);
        track("Onboarding Navigate To Password", properties);
    }

    /**
     * The new account's username becomes the identity of the following events until
     * {@link #identifyUser(User)} names the user by id.
     */
    public synchronized void generateSignUpEvent(String email, String username) {
        Map<String, Object> properties = properties();
        properties.put("Email", email);
        properties.put("Signup Username", username);
        track("Sign Up", properties);
        // An empty or null username leaves the current identity as it was.
        if (!TextUtils.isEmpty(username)) {
            // Distinct Id is cleared and the username kept, so later events carry only the
            // username until identifyUser sets the id.
            setIdentity(null, username);
        }
    }

    public void generateResendEmailEvent() {
        track("Resend Email", properties());
    }

    public void generateEditEmailEvent(String oldEmail, String newEmail) {
        Map<String, Object> properties = properties();
        properties.put("Old Email", oldEmail);
        properties.put("New Email", newEmail);
        track("Edit Email", properties);
    }

    /*
     * Sending
     */

    private Map<String, Object> properties() {
        // LinkedHashMap keeps insertion order, so the event's own keys come first in the logged
        // JSON, followed by the common ones from track.
        return new LinkedHashMap<>();
    }

    private Map<String, Object> donationProperties(String broadcastId, String broadcasterId,
                                                   String broadcasterUsername, String gameName, Integer amount) {
        Map<String, Object> properties = properties();
        properties.put("Broadcast Id", broadcastId);
        properties.put("Broadcaster Id", broadcasterId);
        properties.put("Broadcaster Username", broadcasterUsername);
        properties.put("Game", gameName);
        // Left out entirely when null, rather than sent as JSON null.
        if (amount != null) {
            properties.put("Amount", amount);
        }
        return properties;
    }

    private static void putUser(Map<String, Object> properties, String prefix, User user) {
        // Both keys are always written, null for a missing user, so the logged keys do not depend
        // on whether a user was given.
        properties.put(prefix + " Id", user == null ? null : user.id);
        properties.put(prefix + " Username", user == null ? null : user.username);
    }

    private static void putBroadcast(Map<String, Object> properties, Broadcast broadcast) {
        // A null broadcast still writes "Broadcast Id" as null and adds no other broadcast keys.
        if (broadcast == null) {
            properties.put("Broadcast Id", null);
            return;
        }
        properties.put("Broadcast Id", broadcast.id);
        properties.put("Broadcast Title", broadcast.title);
        // A broadcast without user or game sends null for those fields instead of failing.
        properties.put("Broadcaster Username", broadcast.user == null ? null : broadcast.user.username);
        properties.put("Game", broadcast.game == null ? null : broadcast.game.name);
        properties.put("Live", broadcast.isLive);
        properties.put("Mature", broadcast.mature);
    }

    private synchronized void setIdentity(String distinctId, String username) {
        mDistinctId = distinctId;
        mUsername = username;
        if (mPrefs != null) {
            // putString with a null value removes the key, so a cleared identity reads back as
            // null in the next process.
            mPrefs.edit().putString(KEY_DISTINCT_ID, distinctId).putString(KEY_USERNAME, username).apply();
        }
    }

    /**
     * Adds the common properties and logs the event as "event NAME {json}".
     */
    private synchronized void track(String eventName, Map<String, Object> properties) {
        // The caller's map is copied, so it is never changed. The common keys are put after the
        // event's own, so they would overwrite an event key with the same name.
        Map<String, Object> all = new LinkedHashMap<>(properties);
        all.put("Platform", "Android");
        all.put("OS Version", Build.VERSION.SDK_INT);
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = Utils.getAppVersionString();
        }
        all.put("App Version", mAppVersion);
        all.put("Distinct Id", mDistinctId);
        all.put("Username", mUsername);

        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            Object value = entry.getValue();
            // Numbers and booleans keep their JSON types and everything else becomes a string. A
            // put that throws, such as a non-finite double, is caught below, so only that key is
            // dropped and the rest of the event is still logged.
            try {
                // Enums and other objects are sent by their toString.
                json.put(entry.getKey(), value == null ? JSONObject.NULL
                        : value instanceof Number || value instanceof Boolean ? value : value.toString());
            } catch (Exception e) {
                Log.w(TAG, "property " + entry.getKey() + " not sent", e);
            }
        }
        // One log line per event, e.g. event App Open {"Platform":"Android","OS Version":…,"App
        // Version":…,"Distinct Id":null,"Username":null}.
        Log.i(TAG, "event " + eventName + " " + json);
        // The event is counted after logging, even when some property failed to convert.
        mEventsSinceFlush++;
    }
}
