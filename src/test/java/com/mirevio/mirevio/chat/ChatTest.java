/*
 * Exercises the chat of Bob's live channel, a ChatFragment inside ChannelActivity2, against the
 * StandIn servers. Tests open the channel through bobsChannel, find the fragment and wait for its
 * list with chatOf, and then act on its views. Afterwards they check both the rendered rows and
 * the server snapshot; the rows are found by message, find and images, each after laidOut forces a
 * layout. Other users' messages arrive over HTTP through post, signed with a token from
 * StandIn.signIn. For the photo test, MediaStoreStandIn answers media queries with one row whose
 * path the test sets before registering the provider.
 */
package com.mirevio.mirevio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.ChannelActivity2Test;
import com.mirevio.mirevio.channel2.donation.DonationDialogFragment;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.ui.text.MentionSpan;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

@RunWith(StandInTestRunner.class)
public class ChatTest {

    @Rule public StandInRule servers = new StandInRule();

    /** Bob's live channel as the signed-in user sees it, with its chat (the pager's first page) joined. */
    static ChatFragment openBobsChannel() {
        // Combines bobsChannel and chatOf; callers that need to recreate the activity keep the
        // controller by calling them separately.
        return chatOf(bobsChannel().get());
    }

    static ActivityController<ChannelActivity2> bobsChannel() {
        // setup() drives the activity to resumed and visible, and the returned controller lets a
        // test call recreate later.
        return Robolectric.buildActivity(ChannelActivity2.class, ChannelActivity2.getIntent(
                RuntimeEnvironment.getApplication(), ChannelActivity2Test.broadcast("5a4000000000000000000001"), Source.ALL))
                .setup();
    }

    static ChatFragment chatOf(ChannelActivity2 a) {
        // Keeps the last ChatFragment among the activity's fragments; none at all fails the
        // assertNotNull below.
        ChatFragment chat = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) chat = (ChatFragment) f;
        }
        assertNotNull(chat);
        // The lambda needs an effectively final variable, and chat is reassigned inside the loop,
        // so it is copied.
        ChatFragment c = chat;
        // The chat counts as joined once its list container turns visible.
        Session.waitFor(() -> c.getView().findViewById(R.id.chat_list_container).getVisibility() == View.VISIBLE);
        return c;
    }

    /** Lays a list out tall enough for all its rows, as the chat scrolls through them. */
    static RecyclerView laidOut(View root, int listId) {
        // An exact 1080 by 8000 px layout makes the RecyclerView bind every row that fits in 8000
        // px as a child. Rows beyond that are not children, so the lookups below would miss them.
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The text view of the chat that shows text, null while none does. */
    static TextView message(ChatFragment chat, String text) {
        // Searches only the list's bound children, recursing into each row with find.
        RecyclerView list = laidOut(chat.getView(), R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = find(list.getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static TextView find(View v, String text) {
        // A depth-first search that skips any subtree that is not VISIBLE, whether GONE or
        // INVISIBLE. It matches the full text exactly and returns the first match in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Another user posts into a chatroom, as their app would. */
    static void post(String sender, String room, String text) throws Exception {
        // Plain messages use the text/plain content type; donations pass their own type through
        // the other overload.
        post(sender, room, text, "text/plain");
    }

    static void post(String sender, String room, String text, String contentType) throws Exception {
        String token = StandIn.signIn(sender)[0];
        // Posts message_text and content_type as a form to the room's chatmessage endpoint; on
        // failure the response's toString goes into the assertion message.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("https://api.streamhost.example/api/chatroom/" + room + "/chatmessage")
                .header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("message_text", text).add("content_type", contentType).build()).build()).execute()) {
            assertTrue(r.toString(), r.isSuccessful());
        }
    }

    @Test
    public void chatShowsHeldMessagesSendsMessagesAndWhispersAndMarksAMention() throws Exception {
        Session.signIn("alice");
        ChatFragment chat = openBobsChannel();
        // Messages the room already held show up before the user sends anything.
        Session.waitFor(() -> message(chat, "reminder: be nice in chat") != null);
        assertNotNull(message(chat, "gl today!"));
        assertNotNull(message(chat, "thanks for the raid yesterday"));

        EditText edit = chat.getView().findViewById(R.id.edit);
        edit.requestFocus();
        edit.setText("two more wins!");
        chat.getView().findViewById(R.id.send_btn).performClick();
        Session.waitFor(() -> message(chat, "two more wins!") != null);
        // Finding the text in the snapshot shows the server stored the message, not just that the
        // app drew it.
        assertTrue(StandIn.snapshot().contains("two more wins!"));

        // A message starting with "/w" and a username is a whisper. Its row shows only the body,
        // with a separate "alice to carol" line naming sender and recipient.
        edit.setText("/w carol see you at the race");
        chat.getView().findViewById(R.id.send_btn).performClick();
        Session.waitFor(() -> message(chat, "see you at the race") != null);
        assertNotNull(message(chat, "alice to carol"));

        // Room 2002 is the one this chat shows, since bob's post then appears in it.
        post("bob", "2002", "thanks @alice");
        Session.waitFor(() -> message(chat, "thanks @alice") != null);
        Spanned mention = (Spanned) message(chat, "thanks @alice").getText();
        // Exactly one MentionSpan covers the text, the one for @alice.
        assertEquals(1, mention.getSpans(0, mention.length(), MentionSpan.class).length);
    }

    @Test
    public void aDonationArrivesAsABannerAboveTheChat() throws Exception {
        Session.signIn("alice");
        ChatFragment chat = openBobsChannel();
        Session.waitFor(() -> message(chat, "gl today!") != null);
        // A JSON body with the donation content type is drawn as a banner: amount "5" and currency
        // "USD" become the text "5 USD", and the message does not appear among the chat rows.
        post("erin", "2002", "{\"senderName\":\"erin\",\"amount\":\"5\",\"currency\":\"USD\",\"text\":\"go bob!\"}",
                "application/x-mirevio/donation/mirevio");
        ViewGroup banners = chat.getView().findViewById(R.id.prioritized_messages_layout);
        Session.waitFor(() -> banners.getChildCount() == 1);
        assertNotNull(find(banners, "5 USD"));
        assertNotNull(find(banners, "go bob!"));
        assertEquals(null, message(chat, "go bob!"));
    }

    @Test
    public void aBannedViewerCanNeitherPostNorDonate() {
        // dave is the user this test name calls banned; the donate button is hidden for him.
        Session.signIn("dave");
        ChatFragment chat = openBobsChannel();
        Session.waitFor(() -> message(chat, "gl today!") != null);
        assertEquals(View.GONE, chat.getView().findViewById(R.id.donate_btn).getVisibility());

        EditText edit = chat.getView().findViewById(R.id.edit);
        edit.requestFocus();
        edit.setText("let me back in");
        chat.getView().findViewById(R.id.send_btn).performClick();
        // Sending fails with the auth error string shown as a toast, and the text never reaches
        // the server.
        Session.waitFor(() -> chat.getString(R.string.send_message_auth_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(StandIn.snapshot().contains("let me back in"));
    }

    @Test
    public void aStickerIsSentAndShown() {
        Session.signIn("alice");
        ChatFragment chat = openBobsChannel();
        chat.getView().findViewById(R.id.show_sticker_btn).performClick();
        Session.waitFor(() -> chat.getView().findViewById(R.id.photo_recycler_view) != null);
        RecyclerView stickers = chat.getView().findViewById(R.id.photo_recycler_view);
        Session.waitFor(() -> stickers.getAdapter().getItemCount() > 0);
        // Tapping the first sticker sends it; the wait that follows counts image rows in the chat.
        laidOut(chat.getView(), R.id.photo_recycler_view).getChildAt(0).performClick();
        Session.waitFor(() -> images(chat) > 0);
        assertTrue(StandIn.snapshot().contains("application/x-mirevio/sticker"));
    }

    @Test
    public void theStickerListIsStillShownAfterARotation() {
        Session.signIn("alice");
        ActivityController<ChannelActivity2> channel = bobsChannel();
        ChatFragment chat = chatOf(channel.get());
        chat.getView().findViewById(R.id.show_sticker_btn).performClick();
        Session.waitFor(() -> chat.getView().findViewById(R.id.photo_recycler_view) != null
                && ((RecyclerView) chat.getView().findViewById(R.id.photo_recycler_view)).getAdapter().getItemCount() > 0);

        // recreate destroys the activity and builds a new one, so the fragment is looked up again.
        // Its sticker list must still have items and a layout manager without a second tap on the
        // sticker button.
        channel.recreate();
        RecyclerView stickers = chatOf(channel.get()).getView().findViewById(R.id.photo_recycler_view);
        assertTrue(stickers.getAdapter().getItemCount() > 0);
        assertNotNull(stickers.getLayoutManager());
    }

    /** Stands in for the device's media store: it holds one photo, at path. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * A static field because Robolectric creates the provider instance; the test sets it
         * before the provider is queried.
         */
        static String path;

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always returns one row in the caller's projection: the DATA column holds path and
            // every other column is null. The uri, selection and order are ignored.
            MatrixCursor photos = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.MediaColumns.DATA.equals(projection[i]) ? path : null;
            }
            photos.addRow(row);
            return photos;
        }

        @Override public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported: insert returns null and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theOwnerSendsARecentPhoto() throws Exception {
        // A 1200 by 800 RGB image with every pixel zero, written as PNG to a temp file whose name
        // starts with IMG_0001.
        File photo = File.createTempFile("IMG_0001", ".png");
        ImageIO.write(new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB), "png", photo);
        MediaStoreStandIn.path = photo.getAbsolutePath();
        // Registering under MediaStore.AUTHORITY routes the app's media store queries to
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Granting the read permission up front keeps a permission prompt out of the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Session.signIn("bob");
        ChatFragment chat = openBobsChannel();
        chat.getView().findViewById(R.id.upload_image_btn).performClick();
        Session.waitFor(() -> chat.getView().findViewById(R.id.photo_recycler_view) != null
                && ((RecyclerView) chat.getView().findViewById(R.id.photo_recycler_view)).getAdapter().getItemCount() == 1);
        View card = laidOut(chat.getView(), R.id.photo_recycler_view).getChildAt(0);
        card.performClick();
        card.findViewById(R.id.send_image_btn).performClick();
        Session.waitFor(() -> images(chat) > 0);
        // Exactly one entry in the server's files array shows the photo was uploaded once.
        assertEquals(1, new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("files").size());
        assertTrue(StandIn.snapshot().contains("application/x-mirevio/image"));
    }

    /** Chat rows whose rich content the renderer drew as an image. */
    static int images(ChatFragment chat) {
        // Counts the bound rows whose rich content area's first child is an ImageView.
        RecyclerView list = laidOut(chat.getView(), R.id.recycler_view);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup content = list.getChildAt(i).findViewById(R.id.message_rich_content);
            if (content != null && content.getChildCount() > 0 && content.getChildAt(0) instanceof ImageView) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void donationDialogShowsTheRecipientAndOpensTheDonationPage() {
        // a browser to open the page with
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        Session.signIn("alice");
        ChatFragment chat = openBobsChannel();
        View donate = chat.getView().findViewById(R.id.donate_btn);
        assertEquals(View.VISIBLE, donate.getVisibility());
        donate.performClick();
        // The dialog is added to the chat's child fragment manager under
        // DonationDialogFragment.TAG; its view exists only after it is created, so both are
        // awaited.
        Session.waitFor(() -> chat.getChildFragmentManager().findFragmentByTag(DonationDialogFragment.TAG) != null
                && chat.getChildFragmentManager().findFragmentByTag(DonationDialogFragment.TAG).getView() != null);
        View dialog = chat.getChildFragmentManager().findFragmentByTag(DonationDialogFragment.TAG).getView();
        assertEquals("Tip bob", ((TextView) dialog.findViewById(R.id.username)).getText().toString());

        // The third preset amount ends up as amount=1000 in the page's query below.
        dialog.findViewById(R.id.donate_btn_three).performClick();
        ((EditText) dialog.findViewById(R.id.message)).setText("for the diamond push");
        dialog.findViewById(R.id.submit).performClick();
        // peek leaves the intent queued, so the get on the next line still returns it.
        Session.waitFor(() -> shadowOf(chat.getActivity()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real VIEW intent in EXTRA_INTENT. Its data Uri carries the
        // recipient id, the amount and the typed message as query parameters.
        Uri page = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("www.streamapp.example", page.getHost());
        assertEquals("5a1000000000000000000002", page.getQueryParameter("mongoid"));
        assertEquals("1000", page.getQueryParameter("amount"));
        assertEquals("for the diamond push", page.getQueryParameter("message"));
    }
}
