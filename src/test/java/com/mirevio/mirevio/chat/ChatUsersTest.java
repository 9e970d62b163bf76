package com.mirevio.mirevio.chat;

import static org.junit.Assert.assertEquals;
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
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.SelectUsersActivity;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

@RunWith(StandInTestRunner.class)
public class ChatUsersTest {

    @Rule public StandInRule servers = new StandInRule();

    /** The roles the server holds for a user ("user/1005") in a chatroom ("chatroom/2002"). */
    static String roles(String room, String user) {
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
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatUserFragment && type.name().equals(f.getArguments().getString(User.KEY_LIST_TYPE))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Taps an item of the bottom sheet shown last. */
    static void choose(String item) {
        TextView row = ChatTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        assertNotNull("no item " + item, row);
        row.performClick();
    }

    @Test
    public void viewersListShowsTheRoomAndTheOwnerBansAndAppointsModerators() {
        Session.signIn("bob");
        ChatFragment chat = ChatTest.openBobsChannel();
        chat.getActivity().findViewById(R.id.viewers).performClick();
        Intent viewers = shadowOf(chat.getActivity()).getNextStartedActivity();
        ChatUserActivity users = Robolectric.buildActivity(ChatUserActivity.class, viewers).setup().get();

        // everyone present, the room's moderator carol too
        ViewGroup recent = page(users, User.ListType.RECENT).findViewById(R.id.recycler_view);
        Session.waitFor(() -> Screens.layout(users) != null && Screens.texts(recent).containsAll(Arrays.asList("bob", "carol", "erin")));

        Screens.row(recent, "erin").performClick();
        choose(users.getString(R.string.action_ban));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.waitFor(() -> roles("chatroom/2002", "user/1005").contains("banned"));

        page(users, User.ListType.MODS).findViewById(R.id.add_mod).performClick();
        Intent select = shadowOf(users).getNextStartedActivityForResult().intent;
        SelectUsersActivity picker = Robolectric.buildActivity(SelectUsersActivity.class, select).setup().get();
        ViewGroup found = picker.findViewById(R.id.recycler_view);
        Session.waitFor(() -> Screens.texts(Screens.layout(picker)).contains("alice"));
        Screens.row(found, "alice").performClick();
        picker.findViewById(R.id.action).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(users).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Session.waitFor(() -> roles("chatroom/2002", "user/1001").contains("moderator"));
    }

    @Test
    public void aModeratorHidesAMessageFromTheChat() {
        Session.signIn("carol");
        ChatFragment chat = ChatTest.openBobsChannel();
        Session.waitFor(() -> ChatTest.message(chat, "that last fight was close") != null);
        View row = ChatTest.message(chat, "that last fight was close");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        choose(chat.getString(R.string.menu_hide_message));
        Session.waitFor(() -> ChatTest.message(chat, chat.getString(R.string.message_removed)) != null);
        JsonObject hiding = lastMessageEvent("chatroom/2002");
        assertEquals("UpdateMessage", hiding.get("eventType").getAsString());
        assertEquals("user/1003", hiding.get("senderId").getAsString());
        assertEquals("", hiding.get("text").getAsString());
    }

    /** The last message event the server holds for a chatroom. */
    static JsonObject lastMessageEvent(String room) {
        for (JsonElement r : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("rooms")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(room)) {
                JsonArray messages = r.getAsJsonObject().getAsJsonArray("messages");
                return messages.get(messages.size() - 1).getAsJsonObject();
            }
        }
        throw new AssertionError("no room " + room);
    }
}
