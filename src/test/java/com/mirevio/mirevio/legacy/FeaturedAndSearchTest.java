/*
 * Reaches the featured list and the search screen from MainActivity and checks what they show,
 * which follows reach the server and which activities taps start. rows forces a fixed 480 by 2000
 * measure and layout on a RecyclerView, so its children exist without a window, then reads each
 * child's texts through MainActivityTest.texts. The main looper is idled explicitly after fragment
 * changes, and for 300 milliseconds after typing into search, before the results are polled.
 */
package com.mirevio.mirevio.legacy;

import static com.mirevio.mirevio.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.StandInRule;
import server.StandInTestRunner;

/** J7 featured broadcasters and J8 search, both reached from the drawer. */
@RunWith(StandInTestRunner.class)
public class FeaturedAndSearchTest {

    @Rule public StandInRule servers = new StandInRule();

    /** The rows a list shows once laid out, as the texts of each row. */
    private static List<List<String>> rows(RecyclerView recycler) {
        // Exact specs make the list create only the rows that fit in 2000 pixels, so a long list
        // may have fewer children than adapter items.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(MainActivityTest.texts(recycler.getChildAt(i)));
        return rows;
    }

    @Test
    public void theFeaturedListFollowsAUserWhoseBroadcastsThenReachTheFollowingFeed() {
        Session.signIn("alice");
        MainActivity main = MainActivityTest.startMain();
        main.findViewById(R.id.featured_title_group).performClick();
        // Idling the main looper runs the fragment change the click queued before main_content is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment featured = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        RecyclerView list = featured.getView().findViewById(R.id.recycler_view);
        // The adapter holds six items, the two titles included.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 6);

        // spotlight users under the first title, top users under the second
        List<List<String>> rows = rows(list);
        // Indices 0 and 3 are left unchecked; users sit at 1 and 2 under the first title and at 4
        // and 5 under the second.
        assertEquals("bob", rows.get(1).get(0));
        assertEquals("erin", rows.get(2).get(0));
        assertEquals("carol", rows.get(4).get(0));
        assertEquals("frank", rows.get(5).get(0));
        // Alice already follows bob, so his button starts activated.
        assertTrue(list.getChildAt(1).findViewById(R.id.follow).isActivated());
        View followErin = list.getChildAt(2).findViewById(R.id.follow);
        assertFalse(followErin.isActivated());

        followErin.performClick();
        waitFor(() -> list.getChildAt(2).findViewById(R.id.follow).isActivated());
        // Matching the quoted "erin" in the JSON text keeps a longer username that contains erin
        // from matching.
        assertTrue(MainActivityTest.serverUser("alice").getAsJsonArray("following").toString().contains("\"erin\""));
        // the following feed's source now has erin's broadcasts
        AtomicReference<List<Broadcast>> following = new AtomicReference<>();
        // The callback stores the result in the AtomicReference, which the wait reads.
        MirevioNetwork.getInstance().getFollowingBroadcasts(0, 15, following::set);
        waitFor(() -> following.get() != null);
        assertTrue(following.get().stream().anyMatch(b -> b.user.username.equals("erin")));

        // Child 4 is carol's row, so her User is passed as the channel owner.
        list.getChildAt(4).performClick();
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity2.class.getName(), channel.getComponent().getClassName());
        assertEquals("carol", ((User) channel.getParcelableExtra("key_channel_owner_id")).username);
    }

    @Test
    public void searchListsTheMatchingUsersAndGamesOnly() {
        Session.signIn("alice");
        // The controller is kept so main can be paused, given the returning intent and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getInstance(RuntimeEnvironment.getApplication(), false)).setup();
        MainActivity main = controller.get();
        // the games screen's search comes back to the main screen, on the search's games tab
        main.findViewById(R.id.games_item).performClick();
        GamesLandingActivity landing = Robolectric.buildActivity(GamesLandingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Main is paused before the landing's search, and the search intent then reaches it
        // through newIntent followed by resume, as an activity brought back to the front would
        // receive it.
        controller.pause();
        landing.findViewById(R.id.search_button).performClick();
        controller.newIntent(shadowOf(landing).getNextStartedActivity()).resume();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Arriving by the games search selects the games tab.
        assertEquals(SearchFragment.SearchPagerAdapter.POSITION_GAMES,
                ((ViewPager) search.getView().findViewById(R.id.pager)).getCurrentItem());
        EditText input = main.findViewById(R.id.search_input);
        assertEquals(View.VISIBLE, ((View) input.getParent()).getVisibility());

        input.setText("c");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView users = null;
        RecyclerView games = null;
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            RecyclerView r = f.getView().findViewById(R.id.recycler_view);
            // Child fragments are told apart by mSearchType; any fragment that is not USERS is
            // taken as the games list.
            if (((SearchListFragment) f).mSearchType == SearchListFragment.SearchType.USERS) users = r; else games = r;
        }
        // Copied into effectively final locals so the lambda below can read them.
        RecyclerView userList = users;
        RecyclerView gameList = games;
        waitFor(() -> userList.getAdapter().getItemCount() > 0 && gameList.getAdapter().getItemCount() > 0);
        // "c" finds carol and Clash Arena, not the users or games that only contain a c
        assertEquals(1, userList.getAdapter().getItemCount());
        assertEquals(List.of("carol", "Speedruns"), rows(userList).get(0).subList(0, 2));
        assertEquals(1, gameList.getAdapter().getItemCount());
        assertTrue(rows(gameList).get(0).contains("Clash Arena"));

        // Tapping a user opens that user's channel; tapping a game opens GamePageActivity.
        userList.getChildAt(0).performClick();
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity2.class.getName(), channel.getComponent().getClassName());
        assertEquals("carol", ((User) channel.getParcelableExtra("key_channel_owner_id")).username);
        gameList.getChildAt(0).performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GamePageActivity.class.getName(), game.getComponent().getClassName());

        // the typed text is taken as it is: no username starts with "c.r"
        input.setText("c.r");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The typed "c.r" is matched as plain text, so the user list empties.
        waitFor(() -> userList.getAdapter().getItemCount() == 0);
    }
}
