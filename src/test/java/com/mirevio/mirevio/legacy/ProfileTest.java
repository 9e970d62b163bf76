/*
 * Robolectric tests of the screens behind the drawer's profile menu, run against the StandIn
 * servers: photo upload, about text, liked videos and the about page. Each test starts
 * MainActivity through MainActivityTest.startMain and follows the intents it emits by building the
 * target activity itself. Where the real flow would come back from the gallery, camera or crop
 * screen, the test feeds activity results in with receiveResult. Results are checked in three
 * places: the server snapshot, the user stored in the "user" preferences, and the views.
 */
package com.mirevio.mirevio.legacy;

import static com.mirevio.mirevio.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.data.GsonPreferenceAdapter;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.ui.recycler.adapter.BroadcastPaginationAdapter;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** J22 profile photo and about text, J23 liked videos, J24 about page: the drawer's profile menu. */
@RunWith(StandInTestRunner.class)
public class ProfileTest {

    @Rule public StandInRule servers = new StandInRule();

    /**
     * Shared leading part of the seed broadcast ids; tests append a two-digit suffix such as 01 or
     * 04 to form a full 24-character id.
     */
    private static final String BROADCAST_ID_PREFIX = "5a40000000000000000000";

    /**
     * Reads the user the app saved under key "user" in the "user" preferences, decoded with Gson
     * into User.
     */
    private static User storedUser() {
        Context app = RuntimeEnvironment.getApplication();
        return RxSharedPreferences.create(app.getSharedPreferences("user", Context.MODE_PRIVATE))
                .getObject("user", new GsonPreferenceAdapter<>(new Gson(), User.class)).get();
    }

    /**
     * Writes a size by size JPEG filled with one color, at quality 90, and returns the same file.
     * The gallery pick uses 64 and the crop output 32, so the two images are distinct files of
     * different sizes.
     */
    private static File jpeg(File file, int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aPickedCroppedPhotoIsUploadedAndTheServersUrlShown() throws IOException {
        Session.signIn("alice");
        MainActivity main = MainActivityTest.startMain();
        MainActivityTest.profileMenu(main, R.id.action_edit_profile_photo);
        // profileMenu already took the plain started intent; this reads the for-result record of
        // the same start, which receiveResult at the end needs to route the photo screen's result
        // back to main.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditPhotoActivity.class.getName(), edit.intent.getComponent().getClassName());

        EditPhotoActivity photo = Robolectric.buildActivity(EditPhotoActivity.class, edit.intent).setup().get();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The photo screen shows a source dialog on setup; row 0 leads to the gallery pick
        // asserted below, and row 1 leads to the camera, as the next test shows.
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // the gallery answers with an image, then uCrop with its crop
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg"), 64);
        // Answers the gallery request as a picker would, with the written file's Uri as the result
        // data.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        // No crop activity runs here, so the test writes its own JPEG at the output Uri the app
        // asked uCrop to use, then reports success with that Uri.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        jpeg(new File(output.getPath()), 32);
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        // The photo screen finishes only after the upload, so once it is finishing the server and
        // the stored user can be checked.
        waitFor(photo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        String url = MainActivityTest.serverUser("alice").get("profileLogo").getAsString();
        assertTrue(url, url.startsWith("https://www.files.example/api/files/"));
        assertEquals(url, storedUser().profileLogo);

        // back in the drawer, the new photo is loaded from the server's url
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, null);
        // The file hash is the URL's last path segment, so a URL ending in /abc gives abc, matched
        // against the request log.
        String hash = url.substring(url.lastIndexOf('/') + 1);
        waitFor(() -> StandIn.requests().contains("GET www.files.example/api/files/" + hash + " 200"));
        ImageView logo = main.findViewById(R.id.profile_logo);
        waitFor(() -> logo.getDrawable() != null);
    }

    @Test
    public void aCancelledCameraShotClosesThePhotoScreenWithoutUpload() {
        Session.signIn("alice");
        EditPhotoActivity photo = Robolectric.buildActivity(EditPhotoActivity.class,
                EditPhotoActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 of the source dialog starts the camera.
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // A cancelled capture must close the screen with RESULT_CANCELED and send no /userPhoto
        // request.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(photo).getResultCode());
        assertTrue(StandIn.requests().stream().noneMatch(r -> r.contains("/userPhoto")));
    }

    @Test
    public void theAboutTextIsSavedAndShownOnTheNextOpen() {
        Session.signIn("alice");
        MainActivity main = MainActivityTest.startMain();
        Intent intent = MainActivityTest.profileMenu(main, R.id.action_edit_profile_info);

        ProfileAboutActivity about = Robolectric.buildActivity(ProfileAboutActivity.class, intent).setup().get();
        EditText edit = about.findViewById(R.id.about_edit);
        waitFor(() -> edit.length() > 0);
        assertEquals("Weekend streamer. Puzzles, racing and the odd dungeon.", edit.getText().toString());
        // Leading spaces and a trailing newline are added so the server check below shows the
        // saved text was trimmed.
        edit.setText("  Puzzle games on weekends.\n");
        // Taps the options item with id Menu.FIRST, which saves the text here.
        shadowOf(about).clickMenuItem(Menu.FIRST);
        waitFor(about::isFinishing);
        assertEquals("Puzzle games on weekends.", MainActivityTest.serverUser("alice").get("description").getAsString());

        // opened again from the owner's channel menu
        main.findViewById(R.id.profile_layout).performClick();
        ChannelActivity2 channel = Robolectric.buildActivity(ChannelActivity2.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        channel.findViewById(R.id.my_channel_options_button).performClick();
        Popups.click(R.id.action_edit_profile_info);
        ProfileAboutActivity again = Robolectric.buildActivity(ProfileAboutActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        EditText shown = again.findViewById(R.id.about_edit);
        waitFor(() -> shown.length() > 0);
        assertEquals("Puzzle games on weekends.", shown.getText().toString());
    }

    @Test
    public void likedVideosListTheServersLikesIncludingOneMadeOnTheChannelPage() {
        Session.signIn("alice");
        MainActivity main = MainActivityTest.startMain();

        // a like on bob's live channel page
        AtomicReference<Broadcast> live = new AtomicReference<>();
        // Fetches broadcast 01 through the app's network client; the callback fills the reference
        // once the server answers.
        MirevioNetwork.getInstance().getBroadcast(BROADCAST_ID_PREFIX + "01", live::set);
        waitFor(() -> live.get() != null);
        ChannelActivity2 channel = Robolectric.buildActivity(ChannelActivity2.class,
                ChannelActivity2.getIntent(main, live.get(), Source.ALL)).setup().get();
        channel.findViewById(R.id.like_button).performClick();
        // Waits until the server's liked list for alice holds broadcast 01, so the liked screen
        // opened next must include it.
        waitFor(() -> MainActivityTest.serverUser("alice").getAsJsonArray("liked").toString().contains(BROADCAST_ID_PREFIX + "01"));

        LikedVideosActivity liked = Robolectric.buildActivity(LikedVideosActivity.class,
                MainActivityTest.profileMenu(main, R.id.action_liked_video)).setup().get();
        RecyclerView list = liked.findViewById(R.id.recycler_view);
        BroadcastPaginationAdapter adapter = (BroadcastPaginationAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() > 0);
        List<String> ids = new ArrayList<>();
        // Ids come from the adapter and not the views, so every loaded item counts, including rows
        // not laid out.
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.get(i).id);
        // the seed's two likes and the new one
        assertEquals(3, ids.size());
        assertTrue(ids.containsAll(List.of(BROADCAST_ID_PREFIX + "01", BROADCAST_ID_PREFIX + "04", BROADCAST_ID_PREFIX + "09")));
        assertEquals(View.GONE, liked.findViewById(R.id.empty_text).getVisibility());

        // The row for broadcast 04 is found by its position in the collected ids, since the
        // assertions above do not fix the list order.
        WatchFeedTest.row(list, ids.indexOf(BROADCAST_ID_PREFIX + "04")).performClick();
        Intent vod = shadowOf(liked).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), vod.getComponent().getClassName());
        assertEquals(BROADCAST_ID_PREFIX + "04", ((Broadcast) vod.getParcelableExtra("key_broadcast")).id);
    }

    @Test
    public void theAboutPageOpensTheUsersUrl() {
        // signIn returns the seed user, whose url is what the about page must load.
        User alice = Session.signIn("alice");
        MainActivity main = MainActivityTest.startMain();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                MainActivityTest.profileMenu(main, R.id.action_about)).setup().get();
        WebView web = about.findViewById(R.id.web_view);
        assertTrue(alice.url, alice.url.startsWith("https://"));
        assertEquals(alice.url, shadowOf(web).getLastLoadedUrl());
        // The about page carries the profile about title string.
        assertEquals(main.getString(R.string.title_activity_profile_about), about.getSupportActionBar().getTitle());
    }
}
