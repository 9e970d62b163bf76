/*
 * Drives a campaign stream through the older broadcast path. A signed-in seed user passes the
 * eligibility screen to the campaign list, picks a campaign, confirms it in its dialog, and lands
 * on BroadcastActivity. Once screen capture is allowed, the test starts BroadcastService from the
 * recorded start intent and goes live from the overlay menu. It waits until both spots appear as
 * overlay windows and the execution's state moves on, then stops. Server-side state is read
 * through the Overlays helpers and the native connection through Mirevio.
 */
package com.mirevio.mirevio.broadcast;

import static com.mirevio.mirevio.Screens.layout;
import static com.mirevio.mirevio.Screens.row;
import static com.mirevio.mirevio.Screens.texts;
import static com.mirevio.mirevio.broadcast.Overlays.allowScreenCapture;
import static com.mirevio.mirevio.broadcast.Overlays.liveBroadcastOf;
import static com.mirevio.mirevio.broadcast.Overlays.window;
import static com.mirevio.mirevio.broadcast.Overlays.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevio.mirevio.Mirevio;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity;
import com.mirevio.mirevio.studio.view.CampaignActivity;
import com.mirevio.mirevio.studio.view.EligibilityActivity;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import server.StandInRule;
import server.StandInTestRunner;

/** The old broadcast path: a campaign's stream from the studio's list through broadcast.BroadcastService. */
@RunWith(StandInTestRunner.class)
public class CampaignStreamTest {

    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void aCampaignStreamPlaysItsSpotsAndEnds() {
        Session.signIn("bob");
        Application app = RuntimeEnvironment.getApplication();
        // Overlay drawing, camera and microphone are granted up front so no permission prompt
        // interrupts the flow.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        EligibilityActivity eligibility = Robolectric.buildActivity(EligibilityActivity.class,
                new Intent(app, EligibilityActivity.class)).setup().get();
        // peek leaves the start in place; it is consumed on the next line to build the campaign
        // screen.
        Session.waitFor(() -> shadowOf(eligibility).peekNextStartedActivity() != null);
        CampaignActivity campaigns = Robolectric.buildActivity(CampaignActivity.class,
                shadowOf(eligibility).getNextStartedActivity()).setup().get();
        Session.waitFor(() -> texts(layout(campaigns)).contains("Star Miner Quick Spots"));
        row(layout(campaigns).findViewById(R.id.list), "Star Miner Quick Spots").performClick();
        // Clicking the row opens a dialog; idling lets it show before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_info_button).performClick();
        Intent broadcastIntent = shadowOf(campaigns).getNextStartedActivity();
        assertEquals(BroadcastActivity.class.getName(), broadcastIntent.getComponent().getClassName());

        BroadcastActivity broadcast = Robolectric.buildActivity(BroadcastActivity.class, broadcastIntent).setup().get();
        allowScreenCapture(broadcast);
        // The service start is read from the recorded starts rather than run, so the test owns its
        // lifecycle through a ServiceController.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BroadcastService.class.getName(), start.getComponent().getClassName());

        // Windows present before the service starts are recorded, so the end can check that every
        // window the service added is gone.
        List<View> screens = windows();
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        ServiceController<BroadcastService> service = Robolectric.buildService(BroadcastService.class, start)
                .create().startCommand(0, 1);
        // The menu window is the one containing the start button.
        View menu = window(R.id.cta_start);
        EditText title = menu.findViewById(R.id.broadcast_input_title);
        // the campaign's title is the broadcast's, once the execution is loaded
        Session.waitFor(() -> title.getText().toString().equals("Star Miner Quick Spots")
                && menu.findViewById(R.id.cta_start).isEnabled());
        menu.findViewById(R.id.cta_start).performClick();
        // The chat container turning visible is the menu's live state.
        Session.waitFor(() -> menu.findViewById(R.id.broadcast_chat_container).getVisibility() == View.VISIBLE);
        JsonObject live = liveBroadcastOf("bob");
        assertEquals("Star Miner Quick Spots", live.get("title").getAsString());
        // Requiring '&' right after the id keeps a longer id with the same prefix from matching;
        // the URL doubles as the failure message.
        assertTrue(Mirevio.getConnectedUrl(), Mirevio.getConnectedUrl().contains("stagedBroadcastId=" + live.get("_id").getAsString() + "&"));
        // Going live moves the campaign's execution to IN PROGRESS.
        assertEquals("IN PROGRESS", execution("Star Miner Quick Spots").get("state").getAsString());

        // each spot is shown over the stream once its lead-in has passed
        Session.waitFor(() -> spotShown("Hello\nStar Miner season two is out now!"));
        Session.waitFor(() -> spotShown("Goodbye\nThanks to Star Miner for this stream."));
        // After the spots, the execution moves to PENDING APPROVAL.
        Session.waitFor(() -> "PENDING APPROVAL".equals(execution("Star Miner Quick Spots").get("state").getAsString()));

        menu.findViewById(R.id.stop_broadcast).performClick();
        Session.waitFor(() -> liveBroadcastOf("bob") == null);
        // Stopping clears the native connection URL.
        assertNull(Mirevio.getConnectedUrl());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.broadcast_settings_container).getVisibility());

        service.destroy();
        // Equal lists mean destroying the service removed every window it added.
        assertEquals(screens, windows());
    }

    private static boolean spotShown(String text) {
        // Each scan idles first so posted window additions happen; a spot is a window whose root
        // is itself a TextView, matched by exact text.
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : windows()) {
            if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return true;
        }
        return false;
    }

    private static JsonObject execution(String campaignTitle) {
        // Scans the snapshot's executions array; an unknown title fails the test at once rather
        // than returning null.
        for (JsonElement e : Overlays.snapshot().getAsJsonArray("executions")) {
            if (e.getAsJsonObject().get("campaign_title").getAsString().equals(campaignTitle)) return e.getAsJsonObject();
        }
        throw new AssertionError("no execution of " + campaignTitle);
    }
}
