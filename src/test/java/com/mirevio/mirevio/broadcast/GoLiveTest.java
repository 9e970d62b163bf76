/*
 * Covers going live through BroadcastService2's overlay, a platform that refuses live streaming,
 * and a denied camera permission. startOverlay runs the permission screen with everything granted,
 * checks that it asked for BroadcastService2 and finished, tears it down, and starts the service
 * itself. The tests then drive the overlay windows found through Overlays. Server state is read
 * back with liveBroadcastOf and StandIn and the native side through Mirevio; asynchronous changes
 * are polled with Session.waitFor, and the main looper is advanced for timed UI steps.
 */
package com.mirevio.mirevio.broadcast;

import static com.mirevio.mirevio.Screens.texts;
import static com.mirevio.mirevio.broadcast.Overlays.allowScreenCapture;
import static com.mirevio.mirevio.broadcast.Overlays.liveBroadcastOf;
import static com.mirevio.mirevio.broadcast.Overlays.window;
import static com.mirevio.mirevio.broadcast.Overlays.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import com.google.gson.JsonObject;
import com.mirevio.mirevio.Mirevio;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.auth.model.Realm;
import com.mirevio.mirevio.auth.model.RealmState;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.broadcast.view.LogoView;
import com.mirevio.mirevio.broadcast.view.NachoTextView2;
import com.mirevio.mirevio.broadcast.view.RealmButton2;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowViewRootImpl;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** J17: go live from the permission screen through BroadcastService2's overlay. */
@RunWith(StandInTestRunner.class)
public class GoLiveTest {

    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void goesLiveWithTheChosenGameAndEnds() {
        Session.signIn("alice");
        // Windows before the overlay starts, compared with those left at the end.
        List<View> screens = windows();
        ServiceController<BroadcastService2> service = startOverlay();
        View menu = window(R.id.cta_start);
        // the system shows the overlay and, when the user touches it, gives its window the focus
        menu.getViewRootImpl().dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(menu.getViewRootImpl())).callWindowFocusChanged(true);
        // A short idle lets the focus and visibility callbacks these calls posted run before
        // typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        NachoTextView2 game = menu.findViewById(R.id.broadcast_input_game);
        // The input needs focus to show its drop-down.
        game.requestFocus();
        game.append("clash");
        // the suggestions are asked for once typing pauses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // The popup is polled because the suggestions come back asynchronously.
        Session.waitFor(game::isPopupShowing);
        ListView suggestions = dropDown(game);
        // Clicking the first suggestion turns it into a chip, and that chip is the only value.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        assertEquals(List.of("Clash Arena"), game.getChipValues());
        ((EditText) menu.findViewById(R.id.broadcast_input_title)).setText("Road to diamond");
        Button startButton = menu.findViewById(R.id.cta_start);
        // The button is kept so its enabled state can be checked after stopping.
        startButton.performClick();

        Session.waitFor(() -> menu.findViewById(R.id.broadcast_chat_container).getVisibility() == View.VISIBLE);
        JsonObject live = liveBroadcastOf("alice");
        assertEquals("Road to diamond", live.get("title").getAsString());
        assertEquals("Clash Arena", live.getAsJsonObject("game").get("name").getAsString());
        // The URL doubles as the failure message so a mismatch shows it.
        String url = Mirevio.getConnectedUrl();
        assertTrue(url, url.contains("stagedBroadcastId=" + live.get("_id").getAsString() + "&"));
        assertTrue(url, url.endsWith("bundle=com.clasharena.game/sk-alice-7f3a"));
        // A non-zero handle means a screen frame consumer is registered on the native side.
        assertTrue(Mirevio.getScreenFrameConsumerHandle() != 0);
        // A posted foreground notification shows the service went into the foreground.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // the overlay's chat is the broadcaster's channel chat
        Session.waitFor(() -> StandIn.subscriberCount("message/chatroom/2001") > 0);
        ((EditText) menu.findViewById(R.id.edit)).setText("thanks for watching");
        // Sending only after the chat subscription exists lets the message come back into the
        // overlay.
        menu.findViewById(R.id.send_btn).performClick();
        // The menu is laid out before its texts are read so the chat rows exist; joining them lets
        // a match anywhere count.
        Session.waitFor(() -> String.join("|", texts(laidOut(menu))).contains("thanks for watching"));

        // back folds the menu into the floating button; a tap on the button opens the menu again
        menu.requestFocus();
        // The menu takes focus so it receives the key; only the ACTION_UP of back is dispatched.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Advancing 400 ms lets the fold finish before visibilities are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The floating button's window is found by its inner_circle view.
        LogoView logo = (LogoView) window(R.id.inner_circle);
        assertEquals(View.VISIBLE, logo.getVisibility());
        // Folded, the menu is INVISIBLE rather than GONE; after the tap the button becomes GONE
        // instead.
        assertEquals(View.INVISIBLE, menu.getVisibility());
        logo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, logo.getVisibility());

        menu.findViewById(R.id.stop_broadcast).performClick();
        // Both must hold: the connection is gone and the start button is enabled again, so the
        // menu can go live once more.
        Session.waitFor(() -> Mirevio.getConnectedUrl() == null && startButton.isEnabled());
        assertNull(liveBroadcastOf("alice"));
        assertTrue(Mirevio.isScreenCaptureStopped());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.broadcast_settings_container).getVisibility());

        service.destroy();
        // every overlay window leaves with the service
        assertEquals(screens, windows());
    }

    @Test
    public void aPlatformWithoutLiveStreamingKeepsTheBroadcastFromStarting() {
        Session.signIn("carol");
        ServiceController<BroadcastService2> service = startOverlay();
        View menu = window(R.id.cta_start);
        ViewGroup platforms = menu.findViewById(R.id.realm_container);
        // Waits until the platform buttons exist and the one tagged Realm.YOUTUBE reads INACTIVE
        // before it is clicked.
        Session.waitFor(() -> platforms.findViewWithTag(Realm.YOUTUBE) != null
                && ((RealmButton2) platforms.findViewWithTag(Realm.YOUTUBE)).getState() == RealmState.INACTIVE);
        platforms.findViewWithTag(Realm.YOUTUBE).performClick();
        ((EditText) menu.findViewById(R.id.broadcast_input_title)).setText("Speedrun night");
        Button startButton = menu.findViewById(R.id.cta_start);
        startButton.performClick();

        // A failed start shows a dialog and enables the start button again.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && startButton.isEnabled());
        // The dialog's decor view is laid out so its rendered strings can be read.
        List<String> error = texts(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(error.toString(), error.contains("Live streaming is not enabled on Carol Runs (YouTube)"));
        assertTrue(error.toString(), error.contains(menu.getContext().getString(R.string.stage_error_google_streaming_disabled)));
        // No connection is made when starting fails.
        assertNull(Mirevio.getConnectedUrl());
        // her earlier broadcast is still the live one
        assertEquals("Any% practice", liveBroadcastOf("carol").get("title").getAsString());
        service.destroy();
    }

    @Test
    public void aDeniedPermissionKeepsTheServiceFromStarting() {
        Application app = RuntimeEnvironment.getApplication();
        // Overlay drawing is granted but camera and microphone are not, so the screen shows its
        // permission buttons.
        ShadowSettings.setCanDrawOverlays(true);
        BroadcastPermissionsActivity permissions = Robolectric.buildActivity(BroadcastPermissionsActivity.class,
                BroadcastPermissionsActivity.Companion.getStartIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Button cameraMic = permissions.findViewById(R.id.permission_camera_mic);
        Button capture = permissions.findViewById(R.id.permission_screen_capture);
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.permissions_container).getVisibility());
        // Screen capture stays disabled while camera and microphone are missing.
        assertFalse(capture.isEnabled());

        cameraMic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result array below follows requestedPermissions order: the first is denied, the
        // second granted.
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        // the user refuses the camera and ticks "don't ask again"
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // After the denial, the button label switches to the settings text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(permissions.getString(R.string.broadcast_permission_camera_mic_settings), cameraMic.getText().toString());
        assertFalse(capture.isEnabled());
        // No service starts while a permission is denied.
        assertNull(shadowOf(app).getNextStartedService());
        // asking again leads to the app's settings
        shadowOf(permissions).getNextStartedActivityForResult();
        // The earlier for-result start was drained just before, so the next one read is the one
        // this click makes.
        cameraMic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap opens the application details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(permissions).getNextStartedActivityForResult().intent.getAction());
    }

    /** Goes through the permission screen with everything granted and starts the service it asks for. */
    private static ServiceController<BroadcastService2> startOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // With camera and microphone already granted, the permission screen skips straight to the
        // capture step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<BroadcastPermissionsActivity> screen = Robolectric.buildActivity(BroadcastPermissionsActivity.class,
                BroadcastPermissionsActivity.Companion.getStartIntent(app)).setup();
        BroadcastPermissionsActivity permissions = screen.get();
        // everything is granted, so the screen capture prompt comes straight away
        allowScreenCapture(permissions);
        // The service start is read from the recorded starts rather than run, so the test owns its
        // lifecycle.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BroadcastService2.class.getName(), start.getComponent().getClassName());
        assertTrue(permissions.isFinishing());
        // The permission screen is paused, stopped and destroyed before the service is created, so
        // it is not left alive beside the overlay.
        screen.pause().stop().destroy();
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        return Robolectric.buildService(BroadcastService2.class, start).create().startCommand(0, 1);
    }

    private static View laidOut(View root) {
        // An exact 1080 by 1920 measure and layout at the origin gives every child a size, so
        // texts and list rows are available.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The suggestion list that the input shows in a window of its own, laid out. */
    private static ListView dropDown(NachoTextView2 input) {
        // The drop-down is the window whose ListView uses the input's own adapter, which tells it
        // apart from the other windows.
        for (View root : windows()) {
            ListView list = find(root, ListView.class);
            if (list != null && list.getAdapter() == input.getAdapter()) {
                // AT_MOST lets the window take its content's height, and it is then laid out at
                // that measured height.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 1080, root.getMeasuredHeight());
                return list;
            }
        }
        // No matching window fails the test.
        throw new AssertionError("no suggestions shown");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order depth-first search: the view is checked before its children, and the first
        // match in child order wins.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
