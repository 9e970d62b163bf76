/*
 * Hosts a two-tab pager, users and games, each a SearchListFragment, and feeds it toolbar search
 * text. Text changes are debounced: each one cancels the pending run and schedules a new one,
 * which passes the latest query to both tabs. Empty text or closing the search clears both tabs
 * and cancels any pending run. The child fragments, the query and the current page are written in
 * onSaveInstanceState and read back in initialize.
 */
package com.mirevio.mirevio.legacy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.ui.toolbar.SwissArmyToolbar;

public class SearchFragment extends Fragment implements Screen.Callback, SwissArmyToolbar.SearchCallback {

    private static final String TAG = SearchFragment.class.getSimpleName();
    private static final String KEY_SEARCH_TERM = TAG + ".term_key";
    private static final String KEY_PAGER_POSITION = TAG + ".page_position";
    /**
     * Debounce delay in milliseconds, as used by Handler.postDelayed.
     */
    private static final long SEARCH_DELAY = 300;

    private ViewPager mViewPager;
    private TabLayout mTabs;
    private SearchPagerAdapter mPagerAdapter;
    private String titleUsers = "";
    private String titleGames = "";

    private String mSearchQuery;
    private Handler mSearchHandler = new Handler();
    /**
     * Reads mSearchQuery when it runs, not when it is posted, so it always searches the most
     * recent text.
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            startSearch(mSearchQuery);
        }
    };
    private View mRoot;

    public static SearchFragment newInstance() {
        return newInstance(0);
    }

    public static SearchFragment newInstance(int startingPosition) {
        Bundle bundle = new Bundle();
        // Only 0 (users) and 1 (games) are valid; any other value such as 5 or -1 falls back to 0.
        bundle.putInt(KEY_PAGER_POSITION, (startingPosition < 0 || startingPosition > 1) ? 0 : startingPosition);

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Read once a context is attached, because getString needs it; getPageTitle returns these
        // strings.
        titleUsers = getString(R.string.title_users);
        titleGames = getString(R.string.title_games);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_navdrawer_search, container, false);

        mViewPager = (ViewPager) mRoot.findViewById(R.id.pager);
        mTabs = (TabLayout) mRoot.findViewById(R.id.tab_layout);

        // The saved bundle takes precedence when present, so the child fragments, query and page
        // position saved in onSaveInstanceState are restored; otherwise the arguments from
        // newInstance supply the starting position.
        initialize(savedInstanceState != null ? savedInstanceState : getArguments());

        return mRoot;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mPagerAdapter.saveState(outState);

        // The query is saved only when non-empty, so after a restore mSearchQuery stays null
        // otherwise.
        if (mSearchQuery != null && !TextUtils.isEmpty(mSearchQuery)) {
            outState.putString(KEY_SEARCH_TERM, mSearchQuery);
        }
        outState.putInt(KEY_PAGER_POSITION, mViewPager.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();

        UIUtils.hideVirtualKeyboard(getActivity());
    }

    // BEGIN SearchCallback

    @Override
    public void onTextChanged(String text) {
        // Example: typing "a", "ab" and "abc" less than 300 ms apart leaves only the last post in
        // place, so a single search for "abc" runs 300 ms after the last keystroke.
        mSearchQuery = text;
        if (TextUtils.isEmpty(text)) {
            clearPage();
        } else {
            mSearchHandler.removeCallbacks(mSearchRunnable);
            mSearchHandler.postDelayed(mSearchRunnable, SEARCH_DELAY);
        }
    }

    @Override
    public void onClose() {
        clearPage();
    }
    // END SearchCallback

    @Override
    public Screen.Id getScreenId() {
        // Returns null before onCreateView has set up the pager.
        if (mViewPager == null || mViewPager.getCurrentItem() == -2) {
            return null;
        }

        // Any position other than the users tab is reported as the games screen.
        if (mViewPager.getCurrentItem() == SearchPagerAdapter.POSITION_USERS) {
            return Screen.Id.GLOBAL_SEARCH_USERS;
        } else {
            return Screen.Id.GLOBAL_SEARCH_GAMES;
        }
    }

    /**
     * Both tabs get the query whichever one is visible; getItem creates a missing child fragment
     * instead of returning null.
     */
    private void startSearch(String query) {

        for (int i = 0; i < SearchPagerAdapter.NUM_ITEMS; i++) {
            SearchListFragment fragment = (SearchListFragment) mPagerAdapter.getItem(i);
            fragment.attemptSearch(query);
        }
    }

    /**
     * Cancels the pending search first, then returns early if the view has not been created yet.
     */
    public void clearPage() {
        mSearchHandler.removeCallbacks(mSearchRunnable);
        if (mPagerAdapter == null) {
            return;
        }
        
        for (int i = 0; i < SearchPagerAdapter.NUM_ITEMS; i++) {
            SearchListFragment fragment = (SearchListFragment) mPagerAdapter.getItem(i);
            fragment.clear();
        }
    }

    private void initialize(Bundle savedInstanceState) {

        // The bundle lets the adapter recover the saved child fragments instead of creating new
        // ones.
        mPagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), savedInstanceState);
        mViewPager.setAdapter(mPagerAdapter);
        // Starts on page 0; a position found in the bundle then overrides it below.
        mViewPager.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps both tabs alive, so both can receive searches.
        mViewPager.setOffscreenPageLimit(1);
        mTabs.setupWithViewPager(mViewPager);

        mPagerAdapter.notifyDataSetChanged();

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_SEARCH_TERM)) {
                mSearchQuery = savedInstanceState.getString(KEY_SEARCH_TERM);
            }

            if (savedInstanceState.containsKey(KEY_PAGER_POSITION)) {
                mViewPager.setCurrentItem(savedInstanceState.getInt(KEY_PAGER_POSITION));
            }
        }
    }

    /**
     * Keeps its own references to the two child fragments so the parent can call them directly.
     * getItem creates each one lazily and returns the same instance after that.
     */
    public class SearchPagerAdapter extends FragmentStatePagerAdapter {

        public static final int POSITION_USERS = 0;
        public static final int POSITION_GAMES = 1;

        public static final int NUM_ITEMS = 2;
        
        private final String KEY_USER_FRAG = SearchPagerAdapter.class.getSimpleName() + ".user_fragment";
        private final String KEY_GAME_FRAG = SearchPagerAdapter.class.getSimpleName() + ".game_fragment";

        private Fragment mUserFragment;
        private Fragment mGamesFragment;

        public SearchPagerAdapter(FragmentManager fm, Bundle savedInstanceState) {
            super(fm);

            if (savedInstanceState != null) {
                // Gets back the fragments that saveState stored under these keys.
                mUserFragment = fm.getFragment(savedInstanceState, KEY_USER_FRAG);
                mGamesFragment = fm.getFragment(savedInstanceState, KEY_GAME_FRAG);
            }
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case POSITION_USERS:
                    if (mUserFragment == null) {
                        mUserFragment = SearchListFragment.newInstance(SearchListFragment.SearchType.USERS);
                    }

                    return mUserFragment;
                case POSITION_GAMES:
                    if (mGamesFragment == null) {
                        mGamesFragment = SearchListFragment.newInstance(SearchListFragment.SearchType.GAMES);
                    }

                    return mGamesFragment;
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case POSITION_USERS:
                    return titleUsers;
                case POSITION_GAMES:
                    return titleGames;
                default:
                    return null;
            }
        }

        /**
         * Stores both children under the keys the constructor reads back on restore.
         */
        public void saveState(Bundle outState) {
            SearchFragment.this.getChildFragmentManager().putFragment(outState, KEY_USER_FRAG, mUserFragment);
            SearchFragment.this.getChildFragmentManager().putFragment(outState, KEY_GAME_FRAG, mGamesFragment);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }
}
