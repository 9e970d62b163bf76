/*
 * Covers the games landing screen, a game's page with its broadcasts and leaderboard tabs, and the
 * hand-off from the landing's search button to the main screen's search. openLanding builds the
 * landing and waits until both its featured and popular lists have rows, so each test starts from
 * loaded data. openGame then taps a named row and builds GamePageActivity from the intent the tap
 * records. list runs Screens.layout before each lookup so polls see fresh children, and following
 * reads a user's following array from the StandIn snapshot to confirm that follows reached the
 * server.
 */
package com.mirevio.mirevio.game;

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

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.legacy.MainActivity;
import com.mirevio.mirevio.legacy.SearchFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** J18 browse games, J19 a game's page with its broadcasts and leaderboard. */
@RunWith(StandInTestRunner.class)
public class GamesTest {

    @Rule public StandInRule servers = new StandInRule();

    static GamesLandingActivity openLanding() {
        GamesLandingActivity landing = Robolectric.buildActivity(GamesLandingActivity.class,
                GamesLandingActivity.intent(RuntimeEnvironment.getApplication())).setup().get();
        // Both lists must have at least one child before the landing is returned.
        waitFor(() -> list(landing, R.id.featured_recycler).getChildCount() > 0
                && list(landing, R.id.popular_recycler).getChildCount() > 0);
        return landing;
    }

    static ViewGroup list(Activity screen, int id) {
        return layout(screen).findViewById(id);
    }

    /** Taps a game on the landing and opens the page it starts. */
    static GamePageActivity openGame(GamesLandingActivity landing, int listId, String name) {
        // Robolectric only records the intent the tap starts; the page is built from it.
        row(list(landing, listId), name).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        return Robolectric.buildActivity(GamePageActivity.class, next).setup().get();
    }

    static List<String> following(String username) {
        List<String> out = new ArrayList<>();
        for (JsonElement u : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("users")) {
            if (username.equals(u.getAsJsonObject().get("username").getAsString())) {
                for (JsonElement f : u.getAsJsonObject().getAsJsonArray("following")) out.add(f.getAsString());
            }
        }
        return out;
    }

    @Test
    public void landingListsTheGamesAndSearchGoesToMain() {
        Session.signIn("alice");
        GamesLandingActivity landing = openLanding();
        // The featured list holds exactly these three games, in this order.
        assertEquals(List.of("Clash Arena", "Pixel Racer", "IRL"), texts(list(landing, R.id.featured_recycler)));
        // live broadcasts first, then all broadcasts; games without any come last
        assertEquals(List.of("Clash Arena", "Pixel Racer", "IRL", "Dungeon Dive", "Star Miner", "Other", "Moss Garden"),
                texts(list(landing, R.id.popular_recycler)));

        // The search button starts MainActivity with ACTION_GAMES_SEARCH and finishes the landing.
        landing.findViewById(R.id.search_button).performClick();
        Intent search = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_GAMES_SEARCH, search.getAction());
        assertTrue(landing.isFinishing());
        // the main screen opens its search on the games tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class, search).setup().get();
        // Main's search fragment is placed in main_content asynchronously, hence the wait.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SearchFragment);
        ViewPager tabs = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView()
                .findViewById(R.id.pager);
        // Pager position 1 is the games tab; the other test checks it against
        // SearchFragment.SearchPagerAdapter.POSITION_GAMES.
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void gamePageShowsBroadcastsAndLeaderboardAndFollows() {
        Session.signIn("bob");
        GamePageActivity page = openGame(openLanding(), R.id.featured_recycler, "Pixel Racer");
        assertEquals("Pixel Racer", ((TextView) page.findViewById(R.id.game_name)).getText().toString());
        // Pixel Racer has three broadcasts; their rows show titles and streamer names in any
        // order, hence containsAll with the list as the failure message.
        waitFor(() -> list(page, R.id.broadcastRecycler).getChildCount() == 3);
        List<String> broadcasts = texts(list(page, R.id.broadcastRecycler));
        assertTrue(broadcasts.toString(), broadcasts.containsAll(List.of("Any% practice", "World record attempts",
                "Learning the new track", "carol", "alice")));

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The leaderboard, on pager page 1, has two players.
        waitFor(() -> list(page, R.id.leaderboardRecycler).getChildCount() == 2);
        // longest streamed first, each with the game's broadcast count and time
        View carol = list(page, R.id.leaderboardRecycler).getChildAt(0);
        assertEquals(List.of("1", "carol"), texts(carol).subList(0, 2));
        // Accepts for example "2 broadcasts, 1hr 5m streamed" or "2 broadcasts, 45m streamed"; the
        // hours part is optional.
        assertTrue(texts(carol).get(2), texts(carol).get(2).matches("2 broadcasts, (\\d+hr )?\\d+m streamed"));
        assertEquals("alice", texts(list(page, R.id.leaderboardRecycler).getChildAt(1)).get(1));

        // bob follows alice but not carol
        assertFalse(carol.findViewById(R.id.friend_button).isActivated());
        carol.findViewById(R.id.friend_button).performClick();
        waitFor(() -> following("bob").contains("carol"));
        // Child 0 is looked up again on each poll rather than reusing carol, because the adapter
        // may rebind or replace that row view.
        waitFor(() -> list(page, R.id.leaderboardRecycler).getChildAt(0).findViewById(R.id.friend_button).isActivated());
        list(page, R.id.leaderboardRecycler).getChildAt(0).findViewById(R.id.friend_button).performClick();
        waitFor(() -> !following("bob").contains("carol"));

        // a pull to refresh keeps one row per player
        pullToRefresh(list(page, R.id.leaderboardRecycler));
        // After the refresh ends the leaderboard must still hold two rows, one per player.
        waitFor(() -> !refreshing(list(page, R.id.leaderboardRecycler)));
        assertEquals(2, list(page, R.id.leaderboardRecycler).getChildCount());

        // the download button opens the game's store page
        page.findViewById(R.id.deeplink_button).performClick();
        // The store link is an ACTION_VIEW intent whose data ends with the game's package id
        // query.
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.pixelracer"));
    }

    @Test
    public void gameWithoutBroadcastsShowsTheEmptyState() {
        Session.signIn("alice");
        GamePageActivity page = openGame(openLanding(), R.id.popular_recycler, "Moss Garden");
        // The recycler's grandparent is the tab's root, where the empty state and progress views
        // are looked up.
        View broadcastsTab = (View) list(page, R.id.broadcastRecycler).getParent().getParent();
        waitFor(() -> layout(page) != null && broadcastsTab.findViewById(R.id.emptyStateViewGroup).isShown());
        assertEquals(List.of("Nobody is streaming Moss Garden right now"),
                texts(broadcastsTab.findViewById(R.id.emptyStateViewGroup)));
        assertFalse(broadcastsTab.findViewById(R.id.progress).isShown());
        // With no store link shown, Moss Garden's download button is hidden.
        assertFalse(page.findViewById(R.id.deeplink_button).isShown());

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The leaderboard's empty message is searched across the whole laid-out screen.
        waitFor(() -> texts(layout(page)).contains("No leaders for Moss Garden yet"));
        View leaderboardTab = (View) list(page, R.id.leaderboardRecycler).getParent().getParent();
        assertFalse(leaderboardTab.findViewById(R.id.progress).isShown());
    }
}
