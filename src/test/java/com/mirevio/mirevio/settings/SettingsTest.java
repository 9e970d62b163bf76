/*
 * Exercises SettingsActivity2 and SettingsNotificationsActivity under Robolectric. Rows are found
 * by the text they show after a forced measure and layout, and a row's switch is the first
 * Checkable inside it. Results are checked in default SharedPreferences, in started intents, in
 * the server snapshot, and in the shadow NotificationManager. push() runs GcmIntentService as a
 * received message would and waits until the service stops itself, so notification counts read
 * afterwards are final.
 */
package com.mirevio.mirevio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Screens;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.legacy.GcmIntentService;
import com.mirevio.mirevio.legacy.SettingsNotificationsActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** J25: the settings screen and the notification settings. */
@RunWith(StandInTestRunner.class)
public class SettingsTest {

    @Rule public StandInRule servers = new StandInRule();

    /**
     * JUnit builds a new instance for each test, so this context is fetched again per test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsShowStoreAndOpenTheirScreens() {
        Activity settings = Robolectric.buildActivity(SettingsActivity2.class, SettingsActivity2.getIntent(app)).setup().get();
        RecyclerView list = list(settings);
        assertNotNull(row(list, "Notifications"));
        assertTrue(Screens.texts(row(list, "Notification sound")).contains("Silent"));

        // the feed's autoplay switch, stored where the feed reads it
        View autoplay = row(list, "Play videos in the feed");
        // Autoplay starts on when nothing is stored.
        assertTrue(checked(autoplay));
        autoplay.performClick();
        // The read defaults to true, so only a false actually written by the click passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.pref_key_autoplay), true));
        // A second screen built from scratch must show the stored value, proving the switch reads
        // the preference and not only its own state.
        Activity again = Robolectric.buildActivity(SettingsActivity2.class, SettingsActivity2.getIntent(app)).setup().get();
        assertFalse(checked(row(list(again), "Play videos in the feed")));

        row(list, "Linked accounts").performClick();
        Intent platforms = shadowOf(settings).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), platforms.getComponent().getClassName());
        // Bundle does not override equals, so the extras are compared through their toString
        // forms.
        assertEquals(AuthActivity.Companion.showRealmLink(app).getExtras().toString(), platforms.getExtras().toString());

        row(list, "Notifications").performClick();
        assertEquals(SettingsNotificationsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationSettingsListTheFollowedUsersAndSwitchThem() {
        // Signing in comes first, since the list shows the users this account follows.
        Session.signIn("alice");
        Activity screen = Robolectric.buildActivity(SettingsNotificationsActivity.class,
                SettingsNotificationsActivity.getIntent(app)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // alice follows bob (notified) and carol (not notified)
        Session.waitFor(() -> row(list, "carol") != null);
        // The notified state is shown through isActivated on the checkbox view, not through
        // Checkable.
        assertTrue(row(list, "bob").findViewById(R.id.notification_checkbox).isActivated());
        assertFalse(row(list, "carol").findViewById(R.id.notification_checkbox).isActivated());

        row(list, "carol").performClick();
        Session.waitFor(() -> row(list, "carol").findViewById(R.id.notification_checkbox).isActivated());
        // The quotes make the match a whole JSON string, so a longer name containing "carol" would
        // not pass.
        assertTrue(notifiedOf("alice").toString().contains("\"carol\""));

        // no more like notifications: a like push is not shown, a follower push is
        row(list, "New likes").performClick();
        assertFalse(row(list, "New likes").findViewById(R.id.notification_checkbox).isActivated());
        // The read defaults to true, so only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(SettingsNotificationsActivity.KEY_PREF_NOTIFICATION_LIKE, true));
        // Both pushes go to the same manager, so the count is cumulative: 0 after the like, then 1
        // after the follower.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        push("like", "bob liked your broadcast");
        assertEquals(0, notifications.size());
        push("follower", "bob follows you");
        assertEquals(1, notifications.size());
    }

    /** Hands a push message to the app's listener, as Play services would, and waits until it is handled. */
    private static void push(String type, String message) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", type).putExtra("message", message).putExtra("user_id", "5a1000000000000000000002");
        ServiceController<GcmIntentService> service = Robolectric.buildService(GcmIntentService.class, intent).create();
        service.startCommand(0, 1);
        // Stopping itself marks the end of handling, after which any notification has been posted.
        Session.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    private static JsonElement notifiedOf(String username) {
        for (JsonElement user : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (username.equals(u.get("username").getAsString())) {
                return u.get("notifiedOf");
            }
        }
        return null;
    }

    private static RecyclerView list(Activity settings) {
        // Idling runs posted work so the settings content is attached before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) find(settings.findViewById(R.id.settings_content), RecyclerView.class);
    }

    /**
     * Depth-first in child order; returns the first view of the type, or null when there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows this title, once laid out. */
    private static View row(RecyclerView list, String title) {
        // Rows exist as children only once laid out, so this tall 1080 by 4000 pass binds all of
        // them. A row laid out past 4000 px would not be found and would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The first child whose texts include the title is returned, so a title shown in two rows
        // matches the upper one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean checked(View row) {
        // A row without a Checkable makes find return null, and the cast call then throws.
        return ((Checkable) find(row, Checkable.class)).isChecked();
    }
}
