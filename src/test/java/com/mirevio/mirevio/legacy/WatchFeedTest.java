/*
 * Runs the main screen's watch feed under Robolectric against the StandIn rule's data. Tabs are
 * found by list type among the host's child fragments, their contents are read back from each
 * BroadcastPaginationAdapter, and rows are forced through measure and layout so they can be
 * clicked. Each click is checked by the intent it starts. The owner test goes from the main
 * screen's profile layout to ChannelActivity2, edits broadcasts through their overflow menus, and
 * compares the adapter with the server data parsed from StandIn.snapshot(). Each test signs in
 * before starting MainActivity because the lists depend on the user.
 */
package com.mirevio.mirevio.legacy;

import static com.mirevio.mirevio.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.ui.recycler.adapter.BroadcastPaginationAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** J6: the watch feed's four tabs, a tap on a broadcast, the owner's broadcast menu, the go-live button. */
@RunWith(StandInTestRunner.class)
public class WatchFeedTest {

    /**
     * Every test reads the data behind this rule back through StandIn.snapshot() or
     * StandIn.requests().
     */
    @Rule public StandInRule servers = new StandInRule();

    /**
     * Every broadcast id these tests check is this prefix plus two characters, so ids() strips it
     * and the asserts compare only the endings: prefix + "03" is listed as "03".
     */
    private static final String BROADCAST_ID_PREFIX = "5a40000000000000000000";

    /**
     * Tabs are matched by list type, not position. If two fragments share a type, the first in the
     * fragment manager's list wins. If none matches, the test fails naming the missing type.
     */
    private static BroadcastsFragment tab(Fragment host, Broadcast.ListType type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof BroadcastsFragment && ((BroadcastsFragment) f).getType() == type) return (BroadcastsFragment) f;
        }
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView recycler(Fragment list) {
        // getView() is only non-null once the fragment has created its view, so this must run
        // after the host is set up.
        return list.getView().findViewById(R.id.recycler);
    }

    /** The broadcast ids a list shows, in order (without their common prefix), once it has loaded. */
    private static List<String> ids(Fragment list) {
        BroadcastPaginationAdapter adapter = (BroadcastPaginationAdapter) recycler(list).getAdapter();
        // The adapter fills asynchronously, so the count is awaited before reading. An empty list
        // is therefore never returned.
        waitFor(() -> adapter.getItemCount() > 0);
        List<String> ids = new ArrayList<>();
        // The cut is by the prefix's length and is not checked against the id, so an id with
        // another start would be cut at the same place.
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.get(i).id.substring(BROADCAST_ID_PREFIX.length()));
        return ids;
    }

    /** The row of a list at that position, laid out. */
    static View row(RecyclerView recycler, int position) {
        // Scrolling first and idling the main looper lets the posted scroll work run before the
        // layout pass below.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView only binds view holders during layout, so without this exact 480 by 800
        // pass findViewHolderForAdapterPosition would return null and the next line would throw.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Fragment list, int position) {
        return row(recycler(list), position);
    }

    @Test
    public void eachTabListsTheServersBroadcastsAndATapOpensTheBroadcast() {
        // Signing in must come before startMain, since the Following tab lists broadcasts of the
        // users this account follows.
        Session.signIn("alice");
        MainActivity main = MainActivityTest.startMain();
        WatchFragment watch = (WatchFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);

        // live first, newest first
        assertEquals(List.of("03", "02", "01", "0a", "04", "0b", "09", "05", "07", "06", "08"),
                ids(tab(watch, Broadcast.ListType.NEW)));
        // alice follows bob and carol
        assertEquals(List.of("03", "01", "04", "09", "05", "06"), ids(tab(watch, Broadcast.ListType.FOLLOWING)));
        // live first, then by viewers, likes and views
        assertEquals(List.of("01", "02", "03", "04", "05", "09", "06", "0b", "07", "08", "0a"),
                ids(tab(watch, Broadcast.ListType.TRENDING)));
        // Only two broadcasts fall under the IRL type in these fixtures.
        assertEquals(List.of("02", "0b"), ids(tab(watch, Broadcast.ListType.IRL)));
        // A hidden error view shows the New tab loaded without falling into its error state.
        assertEquals(View.GONE, tab(watch, Broadcast.ListType.NEW).getView().findViewById(R.id.error).getVisibility());

        BroadcastsFragment news = tab(watch, Broadcast.ListType.NEW);
        // the first row of the new tab plays its preview
        waitFor(() -> row(news, 0).findViewById(R.id.video_view).getVisibility() == View.VISIBLE);
        // broadcast 03 has been viewed 12 times
        assertEquals("12 views", ((TextView) row(news, 0).findViewById(R.id.viewers)).getText().toString());
        row(news, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion consumes the
        // start caused by the click just before it.
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity2.class.getName(), live.getComponent().getClassName());
        assertEquals(BROADCAST_ID_PREFIX + "03", ((Broadcast) live.getParcelableExtra("key_broadcast")).id);
        // Position 3 of the New order above is 0a, which opens in VodActivity rather than
        // ChannelActivity2.
        row(news, 3).performClick();
        Intent past = shadowOf(main).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), past.getComponent().getClassName());
        assertEquals(BROADCAST_ID_PREFIX + "0a", ((Broadcast) past.getParcelableExtra("key_broadcast")).id);

        watch.getView().findViewById(R.id.broadcast_fab).performClick();
        assertEquals(BroadcastPermissionsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMatureBroadcastIsOnlyWarnedOfForAUserWhoHidesMature() {
        Session.signIn("erin");
        MainActivity main = MainActivityTest.startMain();
        WatchFragment watch = (WatchFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        BroadcastsFragment news = tab(watch, Broadcast.ListType.NEW);
        // The clicks below rely on 03 being first for this user, so the order is checked before
        // clicking.
        assertEquals("03", ids(news).get(0));

        row(news, 0).performClick();
        // The click starts nothing; a dialog is shown in its place.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row(news, 1).performClick();
        assertEquals(ChannelActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOwnerRenamesMarksMatureAndDeletesABroadcastOnTheServer() {
        Session.signIn("alice");
        MainActivity main = MainActivityTest.startMain();
        // Clicking the profile layout starts the signed-in user's own channel. That intent is then
        // built into a real ChannelActivity2 instead of being only inspected.
        main.findViewById(R.id.profile_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChannelActivity2 channel = Robolectric.buildActivity(ChannelActivity2.class, intent).setup().get();
        BroadcastsFragment mine = null;
        for (Fragment f : channel.getSupportFragmentManager().getFragments()) {
            // The last BroadcastsFragment found is kept. If there is none, mine stays null and
            // ids() fails on it.
            if (f instanceof BroadcastsFragment) mine = (BroadcastsFragment) f;
        }
        BroadcastsFragment list = mine;
        assertEquals(List.of("07", "08"), ids(list));
        BroadcastPaginationAdapter adapter = (BroadcastPaginationAdapter) recycler(list).getAdapter();

        row(list, 0).findViewById(R.id.overflow).performClick();
        Popups.click(R.id.action_edit_broadcast_info);
        // The rename dialog is taken as the most recently shown dialog, so the popup click must be
        // what opened it.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title field is the first EditText found depth-first under the dialog's decor view.
        EditText title = find(rename.getWindow().getDecorView());
        title.setText("Learning the new track, part 1");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server copy is polled until the new title arrives; only then is the adapter expected
        // to hold the same title.
        waitFor(() -> serverBroadcast(BROADCAST_ID_PREFIX + "07").get("title").getAsString().equals("Learning the new track, part 1"));
        assertEquals("Learning the new track, part 1", adapter.get(0).title);

        row(list, 0).findViewById(R.id.overflow).performClick();
        Popups.click(R.id.action_toggle_mature_tag);
        // The adapter's item is awaited first because the toggle is asynchronous; the server copy
        // is then read once.
        waitFor(() -> adapter.get(0).mature);
        assertTrue(serverBroadcast(BROADCAST_ID_PREFIX + "07").get("mature").getAsBoolean());

        // Row 1 is 08, as the owner list above is 07 then 08.
        row(list, 1).findViewById(R.id.overflow).performClick();
        Popups.click(R.id.action_delete_broadcast);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A count of 1 shows the row was removed locally; serverBroadcast returning null shows it
        // is gone on the server too.
        waitFor(() -> adapter.getItemCount() == 1);
        assertNull(serverBroadcast(BROADCAST_ID_PREFIX + "08"));
        // Log entries end in their status code, as in "GET host/path 200", so this fails on any
        // DELETE that got anything but 200.
        assertFalse(StandIn.requests().stream().anyMatch(r -> r.startsWith("DELETE") && !r.endsWith(" 200")));
    }

    /**
     * Depth-first in child order; returns the first EditText met, or null when the tree has none.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject serverBroadcast(String id) {
        // The whole snapshot is parsed on each call, so every poll in a waitFor sees current data.
        // The broadcasts array is searched by its "_id" field, and a missing id returns null,
        // which is how the deletion is checked.
        for (JsonElement b : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("broadcasts")) {
            if (b.getAsJsonObject().get("_id").getAsString().equals(id)) return b.getAsJsonObject();
        }
        return null;
    }
}
