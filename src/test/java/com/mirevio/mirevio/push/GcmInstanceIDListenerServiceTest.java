/*
 * Starts GcmInstanceIDListenerService with the instance-id intent for a signed-in user. It then
 * polls the snapshot until that user lists one device, and checks that the same token is stored in
 * two shared-preference files. devices() parses the snapshot on each call and returns the user's
 * devices array, or null for an unknown username.
 */
package com.mirevio.mirevio.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.Session;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** J27: a changed push token registers the device again (PUT devices) and goes to the help desk. */
@RunWith(StandInTestRunner.class)
public class GcmInstanceIDListenerServiceTest {

    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void refreshedTokenRegistersTheDevice() {
        Session.signIn("alice");
        Context app = RuntimeEnvironment.getApplication();
        // Play services tells the app that its tokens changed
        ServiceController<GcmInstanceIDListenerService> service = Robolectric.buildService(
                GcmInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID")).create();
        // Flags 0 and start id 1 run onStartCommand once, as for a single delivered intent.
        service.startCommand(0, 1);

        // Exactly one device is awaited, so a second registration of the same token would fail
        // here.
        Session.waitFor(() -> devices("alice").size() == 1);
        String token = devices("alice").get(0).getAsString();
        assertEquals(token, app.getSharedPreferences("dev_reg_id", Context.MODE_PRIVATE).getString("dev_reg_id", ""));
        // This second store is written later than the first, so it is polled rather than asserted
        // at once.
        Session.waitFor(() -> token.equals(app.getSharedPreferences("com.helpshift", Context.MODE_PRIVATE).getString("deviceToken", "")));
    }

    private static JsonArray devices(String username) {
        // Parsed afresh on each call so every poll sees the latest server data.
        for (JsonElement user : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (username.equals(u.get("username").getAsString())) {
                return u.getAsJsonArray("devices");
            }
        }
        return null;
    }
}
