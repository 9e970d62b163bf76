/*
 * Robolectric tests that drive MainActivity against the StandIn servers and check its drawer,
 * content fragments, started screens, device registration and log out. Each test signs in or stays
 * a guest, then starts the activity with startMain, which waits until both server-filled drawer
 * lists have rows. It then taps views and reads either the intent that was started or what the
 * server now holds. Server state is read back as JSON through StandIn.snapshot and as a request
 * log through StandIn.requests. ProfileTest reuses startMain, serverUser and profileMenu, so
 * changing their signatures or waits affects both classes.
 */
package com.mirevio.mirevio.legacy;

import static com.mirevio.mirevio.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.helpshift.support.activities.ParentActivity;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.GsonPreferenceAdapter;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.db.DbModule;
import com.mirevio.mirevio.friend.list.view.FriendListActivity;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.settings.SettingsActivity2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** J4 main screen and drawer, J5 log out, J28 help, and the device registration MainActivity does. */
@RunWith(StandInTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule public StandInRule servers = new StandInRule();

    /**
     * Builds MainActivity from the intent MainActivity.getInstance gives and runs it through
     * Robolectric's full setup lifecycle. It returns only after featured_layout and games_layout
     * each hold at least one child, so callers can tap those rows at once; the drawer content
     * arrives from the server after setup, not during it.
     */
    static MainActivity startMain() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getInstance(app, false))
                .setup().get();
        // the drawer's featured users and games come from the server
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.featured_layout)).getChildCount() > 0
                && ((ViewGroup) main.findViewById(R.id.games_layout)).getChildCount() > 0);
        return main;
    }

    /**
     * Collects the non-empty texts of a view tree in depth-first child order, which is why the
     * drawer assertions can compare ordered lists such as bob then erin.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, so visible
        // children of a hidden group add nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The started activity's class, after a tap. */
    private static String next(MainActivity main) {
        // Runs the tasks queued on the main looper so work a click posted has started its activity
        // before the intent is read. getNextStartedActivity also removes that intent, so each tap
        // is checked against its own start and not an earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent.getComponent().getClassName();
    }

    /** The seed user's entry in what the server holds now. */
    static JsonObject serverUser(String username) {
        // The snapshot is parsed anew on every call, so a waitFor that polls this method sees
        // server changes as they land; a username that is absent fails the test with an
        // AssertionError.
        for (JsonElement u : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equals(username)) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + username);
    }

    /** Opens the drawer's profile menu, taps the item and returns the intent of the screen it started. */
    static Intent profileMenu(MainActivity main, int itemId) {
        // Opens the popup anchored on the profile options button; Popups.click then taps the row
        // whose MenuItem has itemId, and the returned intent is consumed from the activity's
        // started list.
        main.findViewById(R.id.profile_options).performClick();
        Popups.click(itemId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static String profileMenuScreen(MainActivity main, int itemId) {
        return profileMenu(main, itemId).getComponent().getClassName();
    }

    private static Fragment content(MainActivity main) {
        // Idling applies the fragment transaction a drawer click committed, so findFragmentById
        // returns the new content and not the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void startsSignedInWithTheServersDrawerAndRegistersTheDevice() {
        Session.signIn("alice");
        MainActivity main = startMain();

        assertEquals("alice", ((TextView) main.findViewById(R.id.profile_name)).getText().toString());
        // landing_item is the sign-in entry; the guest test taps it, and a signed-in user must not
        // see it.
        assertEquals(View.GONE, main.findViewById(R.id.landing_item).getVisibility());
        // spotlight users and menu games as the server holds them
        assertEquals(List.of("bob", "erin"), texts(main.findViewById(R.id.featured_layout)));
        assertEquals(List.of("Clash Arena", "Pixel Racer", "IRL"), texts(main.findViewById(R.id.games_layout)));
        // the watch feed is the content
        assertTrue(content(main) instanceof WatchFragment);

        // the push token reaches PUT devices and the stored preference
        waitFor(() -> serverUser("alice").getAsJsonArray("devices").size() == 1);
        // The server holds exactly what the app sent, so its one entry is the token to look for in
        // both local stores.
        String token = serverUser("alice").getAsJsonArray("devices").get(0).getAsString();
        assertEquals(token, RuntimeEnvironment.getApplication().getSharedPreferences("dev_reg_id", Context.MODE_PRIVATE)
                .getString("dev_reg_id", null));
        // and is handed to the help desk
        waitFor(() -> token.equals(RuntimeEnvironment.getApplication().getSharedPreferences("com.helpshift", Context.MODE_PRIVATE)
                .getString("deviceToken", null)));
    }

    @Test
    public void eachDrawerEntryOpensItsScreenOrContent() {
        Session.signIn("alice");
        MainActivity main = startMain();

        // The first three entries swap the fragment in main_content; the rest start another
        // activity, read with next.
        main.findViewById(R.id.search_users_item).performClick();
        assertTrue(content(main) instanceof SearchFragment);
        main.findViewById(R.id.featured_title_group).performClick();
        assertTrue(content(main) instanceof FeaturedFragment);
        main.findViewById(R.id.watch_feed_item).performClick();
        assertTrue(content(main) instanceof WatchFragment);

        main.findViewById(R.id.games_item).performClick();
        assertEquals(GamesLandingActivity.class.getName(), next(main));
        main.findViewById(R.id.games_title_group).performClick();
        assertEquals(GamesLandingActivity.class.getName(), next(main));
        main.findViewById(R.id.friends_item).performClick();
        assertEquals(FriendListActivity.class.getName(), next(main));
        main.findViewById(R.id.go_live_item).performClick();
        assertEquals(BroadcastPermissionsActivity.class.getName(), next(main));
        main.findViewById(R.id.help_menu_item).performClick();
        assertEquals(ParentActivity.class.getName(), next(main));

        main.findViewById(R.id.profile_layout).performClick();
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity2.class.getName(), channel.getComponent().getClassName());
        // The channel screen receives its owner as a parcelable User under this key; the second
        // check shows the first featured row carries bob, in line with the order asserted at
        // startup.
        assertEquals("alice", ((User) channel.getParcelableExtra("key_channel_owner_id")).username);
        ((ViewGroup) main.findViewById(R.id.featured_layout)).getChildAt(0).performClick();
        channel = shadowOf(main).getNextStartedActivity();
        assertEquals("bob", ((User) channel.getParcelableExtra("key_channel_owner_id")).username);
        ((ViewGroup) main.findViewById(R.id.games_layout)).getChildAt(1).performClick();
        assertEquals(GamePageActivity.class.getName(), next(main));

        // Each profile menu item starts its own screen, read from the intent profileMenu consumed.
        assertEquals(SettingsActivity2.class.getName(), profileMenuScreen(main, R.id.action_settings));
        assertEquals(AboutActivity.class.getName(), profileMenuScreen(main, R.id.action_about));
        assertEquals(LikedVideosActivity.class.getName(), profileMenuScreen(main, R.id.action_liked_video));
        assertEquals(ProfileAboutActivity.class.getName(), profileMenuScreen(main, R.id.action_edit_profile_info));
        assertEquals(EditPhotoActivity.class.getName(), profileMenuScreen(main, R.id.action_edit_profile_photo));
    }

    @Test
    public void aGuestIsSentToSignInFromTheDrawerTheGoLiveButtonAndAFollow() {
        // No Session.signIn call here, so the activity runs for a guest and profile_layout stays
        // hidden.
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.profile_layout).getVisibility());
        main.findViewById(R.id.landing_item).performClick();
        assertEquals(AuthActivity.class.getName(), next(main));
        main.findViewById(R.id.broadcast_fab).performClick();
        assertEquals(AuthActivity.class.getName(), next(main));
        // the following tab has nothing to show a guest: the server refuses it
        Fragment following = null;
        // The watch content holds one BroadcastsFragment per tab; this picks the one whose type is
        // FOLLOWING, casting every child fragment to BroadcastsFragment.
        for (Fragment f : content(main).getChildFragmentManager().getFragments()) {
            if (((BroadcastsFragment) f).getType() == Broadcast.ListType.FOLLOWING) following = f;
        }
        View error = following.getView().findViewById(R.id.error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.featured_title_group).performClick();
        RecyclerView featured = content(main).getView().findViewById(R.id.recycler_view);
        // Six is the number of rows the featured list shows for the seed; waiting for it ensures
        // row 2 exists before its follow button is tapped.
        waitFor(() -> featured.getAdapter().getItemCount() == 6);
        WatchFeedTest.row(featured, 2).findViewById(R.id.follow).performClick();
        assertEquals(AuthActivity.class.getName(), next(main));
        // a guest registers no device and follows no one
        assertTrue(StandIn.requests().stream().noneMatch(r -> r.startsWith("PUT") && (r.contains("/devices") || r.contains("/follow"))));
    }

    @Test
    public void logOutEndsTheSessionAndOpensSignIn() {
        Session.signIn("alice");
        MainActivity main = startMain();
        // Waiting for the registration first makes the later drop from one device to zero show the
        // log out's own effect.
        waitFor(() -> serverUser("alice").getAsJsonArray("devices").size() == 1);

        assertEquals(AuthActivity.class.getName(), profileMenuScreen(main, R.id.action_logout));
        // MainActivity finishes at once when log out opens sign-in, before the server calls below
        // complete.
        assertTrue(main.isFinishing());
        // the server dropped the device, the session token is gone and the user is the guest
        waitFor(() -> serverUser("alice").getAsJsonArray("devices").size() == 0);
        Context app = RuntimeEnvironment.getApplication();
        // Reads the user saved under key "user" in the "user" preferences through the same Gson
        // adapter ProfileTest uses.
        User stored = RxSharedPreferences.create(app.getSharedPreferences("user", Context.MODE_PRIVATE))
                .getObject("user", new GsonPreferenceAdapter<>(new Gson(), User.class)).get();
        assertTrue(stored.isGuest());
        // The reference starts at a non-null marker, so if the reader thread never sets it,
        // assertNull fails instead of passing by default.
        AtomicReference<Object> token = new AtomicReference<>("unread");
        // The token read runs on its own thread, and join waits for it, so the assertion sees the
        // value the database returned.
        Thread reader = new Thread(() -> token.set(new DbModule().providesMirevioDb(app).authTokenDao().get()));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertNull(token.get());
        // The registration preference must be emptied, not removed: a missing key reads as null
        // here and would not match.
        waitFor(() -> "".equals(app.getSharedPreferences("dev_reg_id", Context.MODE_PRIVATE).getString("dev_reg_id", null)));
        // Request log entries end with the response status, so this fails if any logout call got
        // anything but 200.
        assertFalse(StandIn.requests().stream().anyMatch(r -> r.contains("/logout") && !r.endsWith(" 200")));
    }
}
