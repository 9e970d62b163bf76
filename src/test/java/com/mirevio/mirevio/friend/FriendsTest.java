/*
 * Exercises the friend list, friend requests and the add-a-friend search against the seeded
 * server, signed in as one seed user per test. Screens are built with Robolectric, and friendList
 * and requestList run Screens.layout on the whole screen before looking up their recycler, so
 * every waitFor poll reads it after a fresh layout. Outcomes are checked on screen and through
 * following, which reads a user's following array from a fresh StandIn.snapshot() each call. Some
 * checks run without waiting, proving that hides and removals update the list before any server
 * round trip.
 */
package com.mirevio.mirevio.friend;

import static com.mirevio.mirevio.Screens.clickText;
import static com.mirevio.mirevio.Screens.layout;
import static com.mirevio.mirevio.Screens.pullToRefresh;
import static com.mirevio.mirevio.Screens.refreshing;
import static com.mirevio.mirevio.Screens.row;
import static com.mirevio.mirevio.Screens.texts;
import static com.mirevio.mirevio.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity;
import com.mirevio.mirevio.friend.list.view.FriendListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** J20 friend list and friend requests, J21 add a friend by username. */
@RunWith(StandInTestRunner.class)
public class FriendsTest {

    @Rule public StandInRule servers = new StandInRule();

    static FriendListActivity openFriends() {
        // Each call builds a separate FriendListActivity from an explicit intent;
        // aNewRequestIsBadgedUntilSeen depends on a second, independent screen.
        return Robolectric.buildActivity(FriendListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class)).setup().get();
    }

    static ViewGroup friendList(FriendListActivity screen) {
        layout(screen);
        return screen.findViewById(R.id.recycler);
    }

    static ViewGroup requestList(FriendListActivity screen) {
        layout(screen);
        return screen.findViewById(R.id.friend_request_list);
    }

    /** Who the seed user follows on the server now. */
    static List<String> following(String username) {
        // Adds the following entries of every user whose username matches; an unknown username
        // yields an empty list, so a negated contains check on it passes.
        List<String> out = new ArrayList<>();
        for (JsonElement u : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("users")) {
            if (username.equals(u.getAsJsonObject().get("username").getAsString())) {
                for (JsonElement f : u.getAsJsonObject().getAsJsonArray("following")) out.add(f.getAsString());
            }
        }
        return out;
    }

    @Test
    public void acceptingARequestMakesAFriend() {
        Session.signIn("alice");
        FriendListActivity screen = openFriends();
        waitFor(() -> texts(friendList(screen)).contains("carol"));
        // The friend list interleaves a Friends header with each friend's name followed by a
        // second text, so its first five texts read header, name, text, name, text.
        assertEquals(List.of("Friends", "bob", "Clash Arena every night", "carol", "Speedruns"),
                texts(friendList(screen)).subList(0, 5));

        // dave follows alice, who has not followed back: a request
        ((TabLayout) screen.findViewById(R.id.friends_tabs)).getTabAt(1).select();
        // Tab 1 of friends_tabs holds the requests, where dave appears.
        waitFor(() -> texts(requestList(screen)).contains("dave"));
        row(requestList(screen), "dave").findViewById(R.id.friend_request_button_accept).performClick();
        // Accepting makes alice follow dave on the server.
        waitFor(() -> following("alice").contains("dave"));

        ((TabLayout) screen.findViewById(R.id.friends_tabs)).getTabAt(0).select();
        // The friends tab shows dave only after a pull to refresh reloads the list.
        pullToRefresh(friendList(screen));
        waitFor(() -> texts(friendList(screen)).contains("dave"));
    }

    static boolean requestBadgeShown(FriendListActivity screen) {
        // Reads the badge in tab 1's custom view; isShown is false when the badge or any ancestor
        // is not visible.
        layout(screen);
        return ((TabLayout) screen.findViewById(R.id.friends_tabs)).getTabAt(1).getCustomView()
                .findViewById(R.id.badge).isShown();
    }

    @Test
    public void aNewRequestIsBadgedUntilSeen() {
        Session.signIn("alice");
        FriendListActivity screen = openFriends();
        waitFor(() -> texts(requestList(screen)).contains("dave"));
        assertTrue(requestBadgeShown(screen));

        // A second screen opened after the first has shown the request no longer badges it, so
        // showing a request once marks it as seen.
        FriendListActivity again = openFriends();
        waitFor(() -> texts(requestList(again)).contains("dave"));
        assertFalse(requestBadgeShown(again));
    }

    @Test
    public void aHiddenRequestStaysHiddenAndUndoBringsItBack() {
        Session.signIn("alice");
        FriendListActivity screen = openFriends();
        waitFor(() -> texts(requestList(screen)).contains("dave"));
        row(requestList(screen), "dave").findViewById(R.id.friend_request_button_hide).performClick();
        // Checked without waiting: hiding removes the row locally at once.
        assertFalse(texts(requestList(screen)).contains("dave"));
        // undo puts it back, and a reload keeps it
        clickText(screen, screen.getString(R.string.friend_request_list_item_button_undo_label));
        // Undo also restores the row immediately, without waiting.
        assertTrue(texts(requestList(screen)).contains("dave"));
        pullToRefresh(requestList(screen));
        // The wait is for the refresh to end, not for new content, since the list should come back
        // unchanged.
        waitFor(() -> !refreshing(requestList(screen)));
        assertTrue(texts(requestList(screen)).contains("dave"));

        row(requestList(screen), "dave").findViewById(R.id.friend_request_button_hide).performClick();
        // dave was the only request: the reloaded list is empty
        pullToRefresh(requestList(screen));
        // Hidden a second time and reloaded, the list shows its empty container; a freshly built
        // screen shows the same, so the hide outlives the screen.
        waitFor(() -> layout(screen).findViewById(R.id.friend_request_list_container_empty).isShown());
        FriendListActivity again = openFriends();
        waitFor(() -> layout(again).findViewById(R.id.friend_request_list_container_empty).isShown());
        assertFalse(texts(requestList(again)).contains("dave"));
    }

    @Test
    public void removingAnAddedUserUnfollowsThem() {
        // dave follows alice and erin, neither follows back: both are in his "added" section
        Session.signIn("dave");
        FriendListActivity screen = openFriends();
        waitFor(() -> texts(friendList(screen)).contains("erin"));
        // In dave's list alice and erin are added users; pressing follow on alice's row unfollows
        // her.
        row(friendList(screen), "alice").findViewById(R.id.follow).performClick();
        // The row leaves the list immediately, before the server confirms.
        assertFalse(texts(friendList(screen)).contains("alice"));
        waitFor(() -> !following("dave").contains("alice"));
        // The unfollow touches only alice; erin stays followed.
        assertTrue(following("dave").contains("erin"));

        pullToRefresh(friendList(screen));
        waitFor(() -> !refreshing(friendList(screen)));
        assertFalse(texts(friendList(screen)).contains("alice"));
        assertTrue(texts(friendList(screen)).contains("erin"));
    }

    @Test
    public void searchingAUsernameFindsAndFollowsThem() {
        Session.signIn("alice");
        FriendListActivity friends = openFriends();
        // Calls the menu handler directly with a fake menu item, without opening the options menu.
        friends.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_friends));
        Intent next = shadowOf(friends).getNextStartedActivity();
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.search_bar)).setText("fra");
        ViewGroup results = screen.findViewById(R.id.search_result_list);
        // After typing the prefix "fra", the whole screen's texts are polled until frank appears.
        waitFor(() -> texts(layout(screen)).contains("frank"));

        row(results, "frank").findViewById(R.id.follow).performClick();
        waitFor(() -> following("alice").contains("frank"));
        // The follow button turns activated once the follow is reflected; layout runs first so the
        // looked-up row is current.
        waitFor(() -> layout(screen) != null && row(results, "frank").findViewById(R.id.follow).isActivated());

        // the button now unfollows
        row(results, "frank").findViewById(R.id.follow).performClick();
        // A second press on the activated button unfollows.
        waitFor(() -> !following("alice").contains("frank"));
    }
}
