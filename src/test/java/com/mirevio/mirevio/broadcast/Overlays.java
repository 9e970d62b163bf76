package com.mirevio.mirevio.broadcast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.Session;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import server.StandIn;

/**
 * Test helpers for the broadcast overlays, which live in windows of their own (added to the
 * window manager by the services), and for what the server stand-in holds of a broadcast.
 */
final class Overlays {

    private Overlays() {
    }

    /** Every window on the screen: activities, overlays, popups. */
    static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The root of the window that holds a view with this id. */
    static View window(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : windows()) {
            if (root.findViewById(id) != null) return root;
        }
        throw new AssertionError("no window holds " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /**
     * Waits for the screen to open the system's screen capture prompt and answers it as a user who
     * allows the capture.
     */
    static void allowScreenCapture(Activity screen) {
        Intent prompt = ((MediaProjectionManager) screen.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .createScreenCaptureIntent();
        // the started activities are a stack: the prompt is on top once asked for
        Session.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(screen).peekNextStartedActivityForResult();
            return next != null && next.intent.filterEquals(prompt);
        });
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, ScreenCaptureGrant.allowed());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonObject snapshot() {
        return new JsonParser().parse(StandIn.snapshot()).getAsJsonObject();
    }

    /** The user's live broadcast on the server, null when none is live. */
    static JsonObject liveBroadcastOf(String username) {
        for (JsonElement e : snapshot().getAsJsonArray("broadcasts")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("isLive").getAsBoolean() && b.getAsJsonObject("user").get("username").getAsString().equals(username)) {
                return b;
            }
        }
        return null;
    }
}
