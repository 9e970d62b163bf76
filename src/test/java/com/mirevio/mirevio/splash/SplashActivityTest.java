/*
 * Launches SplashActivity with launcher, deep-link, web-link and notification intents, and checks
 * the activities it starts in order. launch() collects them from the application's shadow. The
 * sign-in state set before each launch decides between AuthActivity and MainActivity. The push
 * test first runs GcmIntentService to post a notification, then launches the intent saved in that
 * notification's PendingIntent.
 */
package com.mirevio.mirevio.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.GcmIntentService;
import com.mirevio.mirevio.legacy.MainActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import server.StandInRule;
import server.StandInTestRunner;

/** J1: the launcher routes by the stored token, and routes deep links, also those of push notifications. */
@RunWith(StandInTestRunner.class)
public class SplashActivityTest {

    @Rule public StandInRule servers = new StandInRule();

    /**
     * Ids of fixture records: the user the links point to and the broadcast the push names.
     */
    private static final String BOB_ID = "5a1000000000000000000002";
    private static final String LIVE_BROADCAST_ID = "5a4000000000000000000001";

    @Test
    public void signedOutOpensTheAuthScreen() {
        List<Intent> started = launch(launcherIntent());
        assertEquals(1, started.size());
        assertEquals(AuthActivity.class.getName(), started.get(0).getComponent().getClassName());
        // This extra tells AuthActivity which fragment to show.
        assertEquals("auth_fragment", started.get(0).getStringExtra("key_target_fragment"));
    }

    @Test
    public void signedInOpensTheMainScreen() {
        Session.signIn("alice");
        List<Intent> started = launch(launcherIntent());
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void userDeepLinkOpensTheChannelUnderTheAuthScreenWhenSignedOut() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mirevio://user/" + BOB_ID))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        List<Intent> started = launch(link);
        // Two starts come out in start order: the channel first, then AuthActivity over it.
        assertEquals(2, started.size());
        assertEquals(ChannelActivity2.class.getName(), started.get(0).getComponent().getClassName());
        // Despite the key's name, the extra holds a whole User parcelable, so its username can be
        // read.
        User owner = started.get(0).getParcelableExtra("key_channel_owner_id");
        assertEquals("bob", owner.username);
        assertEquals(AuthActivity.class.getName(), started.get(1).getComponent().getClassName());
    }

    @Test
    public void webLinkToAUserOpensTheChannelWhenSignedIn() {
        Session.signIn("alice");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/bob"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        List<Intent> started = launch(link);
        assertEquals(1, started.size());
        assertEquals(ChannelActivity2.class.getName(), started.get(0).getComponent().getClassName());
        User owner = started.get(0).getParcelableExtra("key_channel_owner_id");
        // The web link names a username, and the channel is opened for the matching user's id.
        assertEquals(BOB_ID, owner.id);
    }

    @Test
    public void pushedBroadcastOpensThroughTheSplashWhichClearsTheNotifications() {
        Session.signIn("alice");
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", "broadcast").putExtra("message", "bob is live")
                .putExtra("broadcast_id", LIVE_BROADCAST_ID);
        ServiceController<GcmIntentService> service = Robolectric.buildService(GcmIntentService.class, message).create();
        service.startCommand(0, 1);
        // Stopping itself marks the end of handling, so the notification count below is final.
        Session.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("bob is live", shadowOf(shown).getContentText());

        // Launching the notification's saved intent takes the path a tap on it would.
        List<Intent> started = launch(shadowOf(shown.contentIntent).getSavedIntent());
        // No notification remains, so the splash cleared them.
        assertEquals(0, notifications.size());
        assertEquals(ChannelActivity2.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals("bob", ((User) started.get(0).getParcelableExtra("key_channel_owner_id")).username);
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Starts the splash with the intent and returns what it starts, in order, once it has started something. */
    private static List<Intent> launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        List<Intent> started = new ArrayList<>();
        // Every queued intent is drained on each poll until at least one has arrived.
        Session.waitFor(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        // whatever else it starts comes with the same callback
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        // the shadow hands out the latest first
        Collections.reverse(started);
        return started;
    }
}
