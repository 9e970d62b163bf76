/*
 * Robolectric tests of the share and report actions on a channel page, opened by bobsChannel for
 * broadcast ...01 and checked against what the StandIn servers hold. Sharing goes through the
 * system chooser, whose first initial intent starts ShareToFollowersActivity. The share test
 * builds that activity, picks follower rows and checks the notice the server stored. The report
 * test first taps report with the servers stopped, expecting only a network toast. It then
 * restarts the servers, signs in again, picks a category and checks the stored report.
 */
package com.mirevio.mirevio.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Screens;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.ChannelActivity2Test;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.db.DbModule;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

@RunWith(StandInTestRunner.class)
public class ShareAndReportTest {

    @Rule public StandInRule servers = new StandInRule();

    /**
     * Builds a channel screen for the seed broadcast ending in 01, using
     * ChannelActivity2Test.broadcast for its data.
     */
    static ChannelActivity2 bobsChannel() {
        return Robolectric.buildActivity(ChannelActivity2.class, ChannelActivity2.getIntent(
                RuntimeEnvironment.getApplication(), ChannelActivity2Test.broadcast("5a4000000000000000000001"), Source.ALL))
                .setup().get();
    }

    /**
     * Parses the whole snapshot on each call and returns the named top-level array, so polling
     * through waitFor sees new entries.
     */
    static JsonArray held(String what) {
        return new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray(what);
    }

    @Test
    public void sharingOffersShareToFollowersWhichNotifiesTheChosenFollowers() {
        Session.signIn("alice");
        ChannelActivity2 channel = bobsChannel();
        channel.findViewById(R.id.share).performClick();
        // peek leaves the intent in place while polling; the following get then consumes it.
        Session.waitFor(() -> shadowOf(channel).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(channel).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("bob"));
        // The chooser's first extra target is the app's own share-to-followers screen, listed
        // beside the system targets.
        Intent toFollowers = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(ShareToFollowersActivity.class.getName(), toFollowers.getComponent().getClassName());

        ShareToFollowersActivity share = Robolectric.buildActivity(ShareToFollowersActivity.class, toFollowers).setup().get();
        ViewGroup list = share.findViewById(R.id.recycler_view);
        // Waits for the last follower row to appear, which shows the server's follower list has
        // loaded.
        Session.waitFor(() -> Screens.texts(Screens.layout(share)).contains("dave"));
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("bob", "carol", "dave")));
        // Only bob and dave are tapped, so carol must be absent from the recipients checked below.
        Screens.row(list, "bob").performClick();
        Screens.row(list, "dave").performClick();
        share.findViewById(R.id.action).performClick();
        Session.waitFor(share::isFinishing);

        JsonObject notice = held("notices").get(0).getAsJsonObject();
        assertEquals("alice", notice.get("sender").getAsString());
        assertEquals("5a4000000000000000000001", notice.get("id").getAsString());
        // The recipients are compared as serialized JSON, so both their content and their order
        // must match exactly.
        assertEquals("[\"bob\",\"dave\"]", notice.getAsJsonArray("recipients").toString());
    }

    @Test
    public void reportShowsTheNetworkErrorWithoutCategoriesAndSendsTheChosenCategory() throws Exception {
        Session.signIn("alice");
        ChannelActivity2 channel = bobsChannel();

        // no network: the servers are down
        StandIn.stop();
        try {
            channel.findViewById(R.id.report).performClick();
            Session.waitFor(() -> channel.getString(R.string.error_network_no_internet).equals(ShadowToast.getTextOfLatestToast()));
            // The pause gives a late category dialog time to appear before asserting that none
            // did.
            Thread.sleep(500);
            Screens.layout(channel);
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            StandIn.start();
        }
        // the servers come back with their seed: sign in again (Session stores a token only once)
        Thread nuke = new Thread(() -> new DbModule().providesMirevioDb(RuntimeEnvironment.getApplication()).authTokenDao().nuke());
        nuke.start();
        nuke.join();
        Session.signIn("alice");

        channel.findViewById(R.id.report).performClick();
        Session.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView categories = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Screens.layout(channel);
        View harassment = Screens.row(categories, "Harassment or bullying");
        // The clicked position is the row's index among the list's children, found by its visible
        // category text.
        categories.performItemClick(harassment, categories.indexOfChild(harassment), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The report is sent asynchronously after the positive button, so the test waits until the
        // server holds exactly one report.
        Session.waitFor(() -> held("reports").size() == 1);

        JsonObject report = held("reports").get(0).getAsJsonObject();
        assertEquals("alice", report.get("reporter").getAsString());
        assertEquals("harassment", report.get("category").getAsString());
        // The abuser id in the stored report must equal this fixed seed id.
        assertEquals("5a1000000000000000000002", report.getAsJsonObject("fields").get("abuserId").getAsString());
    }
}
