package com.mirevio.mirevio.broadcast;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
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
