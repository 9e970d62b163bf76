/*
 * Drives ChannelActivity2 and VodActivity under Robolectric and checks two things: what the
 * screens show, and what StandIn.snapshot() holds after each user action. Each test signs a user
 * in through Session, or stays signed out. It builds the intent with ChannelActivity2.getIntent
 * from a Broadcast or User fetched over MirevioNetwork, sets the activity up, and then polls with
 * Session.waitFor for asynchronous results such as the player reaching STATE_READY. The static
 * helpers broadcast, user and broadcastField read state: broadcast reads it through the app's own
 * network layer, while user and broadcastField parse the server snapshot JSON. ChatTest reuses
 * broadcast.
 */
package com.mirevio.mirevio.channel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Screens;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.ProfileAboutActivity;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.ui.button.friend.FriendButton;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

@RunWith(StandInTestRunner.class)
public class ChannelActivity2Test {

    @Rule public StandInRule servers = new StandInRule();

    /** A broadcast as the app gets it (GET broadcast/{id}). */
    public static Broadcast broadcast(String id) {
        // getBroadcast answers through a callback, so the result is parked in an AtomicReference
        // and the caller polls until it is non-null; a callback that delivered null would leave
        // the wait polling.
        AtomicReference<Broadcast> b = new AtomicReference<>();
        MirevioNetwork.getInstance().getBroadcast(id, b::set);
        Session.waitFor(() -> b.get() != null);
        return b.get();
    }

    /** The seed user's entry in what the server holds now. */
    public static JsonObject user(String username) {
        // Parses a fresh snapshot on every call, so callers see the server state at that moment
        // and call again after each action. The scan is linear and the first entry with an equal
        // username wins.
        for (JsonElement u : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equals(username)) {
                return u.getAsJsonObject();
            }
        }
        // A missing user fails the test here rather than returning null for a later
        // NullPointerException.
        throw new AssertionError("no user " + username);
    }

    @Test
    public void liveBroadcastPlaysFollowsLikesAndCountsTheViewer() {
        Session.signIn("alice");
        // The class getIntent picks depends on the broadcast: this one yields ChannelActivity2,
        // while the past broadcast in the last test yields VodActivity.
        Intent intent = ChannelActivity2.getIntent(RuntimeEnvironment.getApplication(),
                broadcast("5a4000000000000000000002"), Source.ALL);
        assertEquals(ChannelActivity2.class.getName(), intent.getComponent().getClassName());
        ChannelActivity2 a = Robolectric.buildActivity(ChannelActivity2.class, intent).setup().get();

        SimpleExoPlayerView playerView = a.findViewById(R.id.exo_player_view);
        Session.waitFor(() -> playerView.getPlayer().getPlaybackState() == Player.STATE_READY);
        // Request log entries are compared as whole strings of method, host with path, and status,
        // so contains needs an exact match.
        assertTrue(StandIn.requests().contains("POST api.streaming.example/updateViewerCount 200"));
        // live for 20 minutes; from the first hour on the hours show too
        TextView elapsed = a.findViewById(R.id.live_duration);
        // With 20 minutes elapsed the label has no hour part and starts with the minutes.
        assertTrue(elapsed.getText().toString(), elapsed.getText().toString().startsWith("20:"));
        // For 1 hour, 5 minutes and 9 seconds the label becomes 1:05:09: minutes and seconds are
        // padded to two digits, the hour is not.
        a.setElapsedTime(1, 5, 9);
        assertEquals("1:05:09", elapsed.getText().toString());

        // the stream's qualities, one of them chosen
        Button quality = a.findViewById(R.id.quality_setting);
        assertEquals("AUTO", quality.getText().toString());
        quality.performClick();
        // The quality button shows a PopupWindow, which the shadow application records as its
        // latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup qualities = popup.getContentView().findViewById(R.id.quality_list);
        // The popup's list is measured and laid out explicitly at 600 by 1200 px so its rows have
        // sizes before Screens.texts and Screens.row read them.
        qualities.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        qualities.layout(0, 0, 600, 1200);
        List<String> rows = Screens.texts(qualities);
        // Two checks in one list comparison: the list holds four texts (size minus one is 3) and
        // the last, index 3, is AUTO. A failure reports both values together.
        assertEquals(Arrays.asList(3, "AUTO"), Arrays.asList(rows.size() - 1, rows.get(3)));
        Screens.row(qualities, rows.get(1)).performClick();
        assertEquals(rows.get(1), quality.getText().toString());
        assertFalse(popup.isShowing());
        // A row label is the video height followed by "p". For example, a "720p" row matches once
        // the player's current format height is 720. The wait is needed because the track switch
        // happens asynchronously.
        Session.waitFor(() -> rows.get(1).equals(((SimpleExoPlayer) playerView.getPlayer()).getVideoFormat().height + "p"));

        FriendButton follow = a.findViewById(R.id.button_friend);
        // The follow button appears only after the app has loaded the relationship, so it is
        // awaited rather than asserted.
        Session.waitFor(() -> follow.getVisibility() == View.VISIBLE);
        View notify = a.findViewById(R.id.toggle_notifications);
        // The notification toggle stays hidden until the viewer follows the channel.
        assertEquals(View.GONE, notify.getVisibility());
        follow.performClick();
        Session.waitFor(() -> notify.getVisibility() == View.VISIBLE);
        assertTrue(follow.isActivated());
        // Searching the serialized array for the quoted name matches the exact entry "erin" and
        // not a longer name that contains it.
        assertTrue(user("alice").getAsJsonArray("following").toString().contains("\"erin\""));

        assertFalse(notify.isActivated());
        notify.performClick();
        Session.waitFor(notify::isActivated);
        assertTrue(user("alice").getAsJsonArray("notifiedOf").toString().contains("\"erin\""));

        ImageView like = a.findViewById(R.id.like_button);
        like.performClick();
        // The like icon counts as active when its drawable was created from the active resource
        // id.
        Session.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_like_appbar_active);
        assertTrue(user("alice").getAsJsonArray("liked").toString().contains("5a4000000000000000000002"));

        // Unfollowing hides the notification toggle again and removes the name from the server's
        // following list.
        follow.performClick();
        Session.waitFor(() -> !follow.isActivated());
        assertEquals(View.GONE, notify.getVisibility());
        assertFalse(user("alice").getAsJsonArray("following").toString().contains("\"erin\""));

        // the live socket joined the broadcast: 6 viewers, the counted view and this socket
        Session.waitFor(() -> broadcastField("5a4000000000000000000002", "currentViewers").equals("8"));
    }

    @Test
    public void aChannelOpenedForItsOwnerPlaysTheLiveBroadcastUntilItEnds() throws Exception {
        Session.signIn("alice");
        // Fetches the User with the same callback-and-poll pattern as broadcast, because this
        // channel is opened from a user and not from a broadcast.
        AtomicReference<User> bob = new AtomicReference<>();
        MirevioNetwork.getInstance().getUserInfoByUsername("bob", bob::set);
        Session.waitFor(() -> bob.get() != null);
        ChannelActivity2 a = Robolectric.buildActivity(ChannelActivity2.class,
                ChannelActivity2.getIntent(RuntimeEnvironment.getApplication(), bob.get(), Source.ALL)).setup().get();
        SimpleExoPlayerView playerView = a.findViewById(R.id.exo_player_view);
        // Playback reaches ready from a User intent as well; the offline image stays hidden while
        // the broadcast is live.
        Session.waitFor(() -> playerView.getPlayer().getPlaybackState() == Player.STATE_READY);
        assertEquals(View.GONE, a.findViewById(R.id.offline_image).getVisibility());

        // bob ends his broadcast; the channel finds out on its next look at his broadcasts
        String token = StandIn.signIn("bob")[0];
        // Ends the broadcast over HTTP outside the activity, so the channel can learn of it only
        // through its own later requests. try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://api.mirevio.com/endBroadcast")
                .header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("broadcastId", "5a4000000000000000000001").build()).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
        Session.waitFor(() -> a.findViewById(R.id.offline_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.live_text).getVisibility());
    }

    @Test
    public void aSignedOutViewerWatchesButIsSentToSignInToLikeOrChat() {
        // No Session.signIn call precedes this, so the viewer is signed out.
        ChannelActivity2 a = Robolectric.buildActivity(ChannelActivity2.class, ChannelActivity2.getIntent(
                RuntimeEnvironment.getApplication(), broadcast("5a4000000000000000000001"), Source.ALL)).setup().get();
        SimpleExoPlayerView playerView = a.findViewById(R.id.exo_player_view);
        Session.waitFor(() -> playerView.getPlayer().getPlaybackState() == Player.STATE_READY);
        assertEquals(View.GONE, a.findViewById(R.id.button_friend).getVisibility());

        a.findViewById(R.id.like_button).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the next check
        // sees only the intent started by focusing the chat field.
        assertEquals(AuthActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the chat's message field
        Screens.layout(a);
        a.findViewById(R.id.edit).requestFocus();
        assertEquals(AuthActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Focus does not stay on the field after the redirect to sign-in.
        assertFalse(a.findViewById(R.id.edit).isFocused());
        // The whole request log is flattened to one string, so this fails if any logged request
        // path contains /like.
        assertFalse(StandIn.requests().toString().contains("/like"));
    }

    /**
     * Finds a broadcast by _id in a fresh snapshot and returns one field as text; an unknown id
     * fails the test.
     */
    static String broadcastField(String id, String field) {
        for (JsonElement b : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("broadcasts")) {
            if (b.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return b.getAsJsonObject().get(field).getAsString();
            }
        }
        throw new AssertionError("no broadcast " + id);
    }

    @Test
    public void ownChannelOffersProfileEditorsAndPagesPastBroadcastsAndAbout() {
        Session.signIn("bob");
        ChannelActivity2 a = Robolectric.buildActivity(ChannelActivity2.class, ChannelActivity2.getIntent(
                RuntimeEnvironment.getApplication(), broadcast("5a4000000000000000000001"), Source.ALL)).setup().get();
        // The owner gets the options button instead of the follow button.
        assertEquals(View.GONE, a.findViewById(R.id.button_friend).getVisibility());
        View options = a.findViewById(R.id.my_channel_options_button);
        assertEquals(View.VISIBLE, options.getVisibility());
        options.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // The menu item is fed to onMenuItemClick directly as a RoboMenuItem instead of tapping a
        // row of the popup.
        a.onMenuItemClick(new RoboMenuItem(R.id.action_edit_profile_info));
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileAboutActivity.class.getName(), about.getComponent().getClassName());
        // The profile editor receives the channel owner as a User parcelable under User.KEY.
        assertEquals("bob", ((User) about.getParcelableExtra(User.KEY)).username);
        a.onMenuItemClick(new RoboMenuItem(R.id.action_edit_profile_photo));
        assertEquals(EditPhotoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the pager's past broadcasts, a tap opens one
        ViewPager pager = a.findViewById(R.id.channel_view_pager);
        ViewGroup past = a.findViewById(R.id.recycler);
        // On every poll the condition first calls Screens.layout and reads the list's texts only
        // when that returns non-null, so rows bound after data arrives are seen.
        Session.waitFor(() -> Screens.layout(a) != null && Screens.texts(past).contains("Ranked to Diamond, day 11"));
        Screens.row(past, "Ranked to Diamond, day 11").performClick();
        Intent vod = shadowOf(a).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), vod.getComponent().getClassName());

        // the pager's about tab
        pager.setCurrentItem(2);
        // The about page's views may not exist before the pager builds that page, so the condition
        // checks for null before reading the text.
        Session.waitFor(() -> a.findViewById(R.id.about_section) != null
                && ((TextView) a.findViewById(R.id.about_section)).getText().toString().startsWith("Partner streamer."));
        assertEquals("4", ((TextView) a.findViewById(R.id.followers_count)).getText().toString());
    }

    @Test
    public void pastBroadcastOpensVodActivityWhichPlaysTheRecordingToItsEnd() {
        Session.signIn("alice");
        Intent intent = ChannelActivity2.getIntent(RuntimeEnvironment.getApplication(),
                broadcast("5a4000000000000000000005"), Source.ALL);
        // A broadcast that is no longer live is routed to VodActivity.
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        VodActivity a = Robolectric.buildActivity(VodActivity.class, intent).setup().get();

        SimpleExoPlayerView playerView = a.findViewById(R.id.exo_player_view);
        Session.waitFor(() -> playerView.getPlayer().getPlaybackState() == Player.STATE_READY);
        // 120 minutes in milliseconds: 120 × 60 × 1000 = 7,200,000.
        assertEquals(120 * 60 * 1000L, playerView.getPlayer().getDuration());
        // a past broadcast shows no live badge
        assertNull(a.findViewById(R.id.live_text));
        assertTrue(StandIn.requests().contains("POST api.streaming.example/updateViewerCount 200"));

        TextView likes = a.findViewById(R.id.like_count);
        assertEquals("1", likes.getText().toString());
        a.findViewById(R.id.like_button).performClick();
        // The like count goes from 1 to 2 only after the server answers, so the new text is
        // awaited.
        Session.waitFor(() -> likes.getText().toString().equals("2"));
        assertTrue(user("alice").getAsJsonArray("liked").toString().contains("5a4000000000000000000005"));

        // dragging the time bar to its end plays the recording out
        View timeBar = a.findViewById(R.id.exo_progress);
        // A press and release at x equal to the bar's width seeks to the bar's right end. obtain
        // takes downTime, eventTime, action, x, y and metaState.
        float end = timeBar.getWidth();
        timeBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, end, 1, 0));
        timeBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, end, 1, 0));
        Session.waitFor(() -> playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED);
    }
}
