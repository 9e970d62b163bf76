/*
 * Drives the chat's user-management flows (viewers list, bans, moderators, hiding, ignoring, slow
 * mode) through Robolectric-built screens, signed in as a different seed user per test. Each test
 * acts through real views, bottom-sheet items and dialog buttons, then polls with Session.waitFor
 * until the screen or the server state shows the change, because the work completes
 * asynchronously. The static helpers roles, ignores, room and lastMessageEvent parse a fresh
 * StandIn.snapshot() on every call, so repeated polling sees later server updates. JUnit applies
 * the StandInRule field around each test.
 */
package com.mirevio.mirevio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Screens;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.SelectUsersActivity;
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
public class ChatUsersTest {

    @Rule public StandInRule servers = new StandInRule();

    /** The roles the server holds for a user ("user/1005") in a chatroom ("chatroom/2002"). */
    static String roles(String room, String user) {
        // Scans every room, not just the first with a matching id, and appends each matching
        // membership's role followed by a space, so callers test with contains; two memberships
        // moderator and banned give "moderator banned ". An unknown room or user yields no roles,
        // so a negated contains check passes.
        StringBuilder out = new StringBuilder();
        for (JsonElement r : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("rooms")) {
            if (!r.getAsJsonObject().get("id").getAsString().equals(room)) continue;
            for (JsonElement m : r.getAsJsonObject().getAsJsonArray("memberships")) {
                if (m.getAsJsonObject().get("userId").getAsString().equals(user)) {
                    out.append(m.getAsJsonObject().get("role").getAsString()).append(' ');
                }
            }
        }
        return out.toString();
    }

    /** ChatUserActivity's page for a list type. */
    static View page(ChatUserActivity a, User.ListType type) {
        // Matches the list type's enum name against the string stored under User.KEY_LIST_TYPE in
        // each ChatUserFragment's arguments; the first match wins, and a missing page fails the
        // test instead of returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatUserFragment && type.name().equals(f.getArguments().getString(User.KEY_LIST_TYPE))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Taps an item of the bottom sheet shown last. */
    static void choose(String item) {
        // ChatTest.find searches the decor view of the most recently shown dialog for a TextView
        // with this text; assertNotNull gives a readable failure before performClick would throw
        // on null.
        TextView row = ChatTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        assertNotNull("no item " + item, row);
        row.performClick();
    }

    @Test
    public void viewersListShowsTheRoomAndTheOwnerBansAndAppointsModerators() {
        Session.signIn("bob");
        ChatFragment chat = ChatTest.openBobsChannel();
        // Tapping viewers only records the started activity under Robolectric, so the test builds
        // ChatUserActivity itself from the recorded intent.
        chat.getActivity().findViewById(R.id.viewers).performClick();
        Intent viewers = shadowOf(chat.getActivity()).getNextStartedActivity();
        ChatUserActivity users = Robolectric.buildActivity(ChatUserActivity.class, viewers).setup().get();

        // everyone present, the room's moderator carol too
        ViewGroup recent = page(users, User.ListType.RECENT).findViewById(R.id.recycler_view);
        // Screens.layout is called on each poll before the texts are read, and all three names
        // must be present before the test goes on.
        Session.waitFor(() -> Screens.layout(users) != null && Screens.texts(recent).containsAll(Arrays.asList("bob", "carol", "erin")));

        Screens.row(recent, "erin").performClick();
        // A ban takes two steps: the bottom-sheet item, then the positive button of the
        // confirmation dialog that follows it.
        choose(users.getString(R.string.action_ban));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The check is made on the server's membership for user/1005 in chatroom/2002, not on the
        // screen.
        Session.waitFor(() -> roles("chatroom/2002", "user/1005").contains("banned"));
        // the open screen hears of the ban over the chat's socket
        ViewGroup banned = page(users, User.ListType.BANNED).findViewById(R.id.recycler_view);
        Session.waitFor(() -> Screens.layout(users) != null && Screens.texts(banned).contains("erin"));

        // Add mod starts SelectUsersActivity for a result. The test builds the picker from the
        // recorded intent and later hands its result back through receiveResult, the way the
        // system would deliver it.
        page(users, User.ListType.MODS).findViewById(R.id.add_mod).performClick();
        Intent select = shadowOf(users).getNextStartedActivityForResult().intent;
        SelectUsersActivity picker = Robolectric.buildActivity(SelectUsersActivity.class, select).setup().get();
        ViewGroup found = picker.findViewById(R.id.recycler_view);
        // Results are polled on the whole laid-out picker; the row is then looked up in its
        // recycler.
        Session.waitFor(() -> Screens.texts(Screens.layout(picker)).contains("alice"));
        Screens.row(found, "alice").performClick();
        picker.findViewById(R.id.action).performClick();
        // The action button must finish the picker, so its result code and intent are already set
        // when they are relayed at the next line.
        assertTrue(picker.isFinishing());
        shadowOf(users).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Alice's server membership, id user/1001, gains the moderator role once the picked result
        // is processed.
        Session.waitFor(() -> roles("chatroom/2002", "user/1001").contains("moderator"));

        ViewGroup mods = page(users, User.ListType.MODS).findViewById(R.id.recycler_view);
        // Carol is listed as a moderator from the start; disappointing her is checked by the
        // moderator role leaving user/1003, not by the list.
        Session.waitFor(() -> Screens.layout(users) != null && Screens.texts(mods).contains("carol"));
        Screens.row(mods, "carol").performClick();
        choose(users.getString(R.string.menu_disappoint));
        Session.waitFor(() -> !roles("chatroom/2002", "user/1003").contains("moderator"));
    }

    @Test
    public void aModeratorHidesAMessageFromTheChat() {
        // Carol is a moderator of bob's room, so her message menu offers hide.
        Session.signIn("carol");
        ChatFragment chat = ChatTest.openBobsChannel();
        Session.waitFor(() -> ChatTest.message(chat, "that last fight was close") != null);
        tapMessage(chat, "that last fight was close");
        choose(chat.getString(R.string.menu_hide_message));
        // Hiding replaces the row's text with the message_removed string instead of removing the
        // row.
        Session.waitFor(() -> ChatTest.message(chat, chat.getString(R.string.message_removed)) != null);
        // The hide is recorded as the room's newest message event: an UpdateMessage whose sender
        // is the moderator, user/1003, with its text cleared.
        JsonObject hiding = lastMessageEvent("chatroom/2002");
        assertEquals("UpdateMessage", hiding.get("eventType").getAsString());
        assertEquals("user/1003", hiding.get("senderId").getAsString());
        assertEquals("", hiding.get("text").getAsString());

        tapMessage(chat, "reminder: be nice in chat");
        choose(chat.getString(R.string.menu_view_profile));
        // The profile screen is started from the application context, so the application's shadow
        // is polled; peek leaves the intent in place for the getNextStartedActivity call that
        // follows.
        Session.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChannelActivity2.class.getName(), profile.getComponent().getClassName());
        // The message was sent by frank, so his User is passed as the channel owner extra.
        assertEquals("frank", ((User) profile.getParcelableExtra("key_channel_owner_id")).username);
    }

    /** The last message event the server holds for a chatroom. */
    static JsonObject lastMessageEvent(String room) {
        // Reads the final element of the room's messages array; an empty array would make get(-1)
        // throw.
        JsonArray messages = room(room).getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** Taps the chat's row that shows text. */
    static void tapMessage(ChatFragment chat, String text) {
        // Climbs from the matching text view to the ancestor whose parent is the RecyclerView, so
        // performClick lands on the list item itself rather than on the inner text view.
        View row = ChatTest.message(chat, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void aViewerIgnoresAUserAndTheirMessagesGoUntilUnignored() {
        // Alice (user/1001) ignores erin (user/1005), the author of the message.
        Session.signIn("alice");
        ChatFragment chat = ChatTest.openBobsChannel();
        Session.waitFor(() -> ChatTest.message(chat, "that last fight was close") != null);
        tapMessage(chat, "that last fight was close");
        choose(chat.getString(R.string.menu_ignore));
        // The ignored user's message is dropped from the chat, not masked.
        Session.waitFor(() -> ChatTest.message(chat, "that last fight was close") == null);
        assertTrue(ignores("user/1001", "user/1005"));

        // the viewers' ignored tab lists erin; unignoring her brings her message back
        chat.getActivity().findViewById(R.id.viewers).performClick();
        ChatUserActivity users = Robolectric.buildActivity(ChatUserActivity.class,
                shadowOf(chat.getActivity()).getNextStartedActivity()).setup().get();
        ViewGroup ignored = page(users, User.ListType.IGNORED).findViewById(R.id.recycler_view);
        Session.waitFor(() -> Screens.layout(users) != null && Screens.texts(ignored).contains("erin"));
        Screens.row(ignored, "erin").performClick();
        choose(users.getString(R.string.menu_unignore));
        // Unignoring from the viewers screen brings the message back into the still-open chat.
        Session.waitFor(() -> ChatTest.message(chat, "that last fight was close") != null);
        assertFalse(ignores("user/1001", "user/1005"));
    }

    static boolean ignores(String user, String ignored) {
        // The first ignore relationship from user to ignored decides the result through its
        // relationshipExists flag, so a record kept after unignoring reads as false; with no
        // record the result is false.
        for (JsonElement r : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("relationships")) {
            JsonObject o = r.getAsJsonObject();
            if (o.get("objectId1").getAsString().equals(user) && o.get("objectId2").getAsString().equals(ignored)
                    && o.get("relationshipName").getAsString().equals("ignore")) {
                return o.get("relationshipExists").getAsBoolean();
            }
        }
        return false;
    }

    @Test
    public void theOwnerTurnsSlowModeOnAndOff() {
        Session.signIn("bob");
        ChatFragment chat = ChatTest.openBobsChannel();
        // The slow-mode button is checked visible for bob, the room's owner.
        View slowMode = chat.getView().findViewById(R.id.slow_mode_btn);
        assertEquals(View.VISIBLE, slowMode.getVisibility());
        slowMode.performClick();
        // The button turns activated once the change is applied; the toast and the room's slowMode
        // flag are checked after it.
        Session.waitFor(slowMode::isActivated);
        assertEquals(chat.getString(R.string.slow_mode_banner_title), ShadowToast.getTextOfLatestToast());
        assertTrue(room("chatroom/2002").get("slowMode").getAsBoolean());
        slowMode.performClick();
        Session.waitFor(() -> !slowMode.isActivated());
        assertFalse(room("chatroom/2002").get("slowMode").getAsBoolean());
    }

    static JsonObject room(String id) {
        // Linear scan by id; a missing room fails the test instead of returning null.
        for (JsonElement r : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("rooms")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) return r.getAsJsonObject();
        }
        throw new AssertionError("no room " + id);
    }
}
