/*
 * Shows four broadcast-list pages (new, following, trending, IRL) in a ViewPager with a tab strip,
 * plus a floating button that starts the broadcast flow. The pager adapter creates a
 * BroadcastsFragment for each position and keeps it in an outer field. Activity results,
 * refreshWatches, getScreenId and the tab listener all read those fields and skip any that are
 * null. Tab select, unselect and reselect events turn into updateData, cancelUpdate and
 * scrollOrRefreshData calls on the first three pages. onAttach fills the titles before
 * onCreateView builds the views, adapter and listeners and wires them in initialize.
 */
package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioFragment_old;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;

public class WatchFragment extends MirevioFragment_old implements Screen.Callback {
    /**
     * onActivityResult acts only on results that carry this request code and ignores all others.
     */
    public static final int WATCH_BROADCAST_REQUEST = 69;

    /**
     * Page indexes shared by the adapter, the tab listener, refreshWatches and getScreenId; they
     * must stay 0..3 so they match the 4 pages that getCount reports.
     */
    public static final int POSITION_NEW = 0;
    public static final int POSITION_FOLLOWING = 1;
    public static final int POSITION_TRENDING = 2;
    public static final int POSITION_IRL = 3;

    /**
     * The empty defaults make getPageTitle return "" rather than null if it is read before
     * onAttach fills these in.
     */
    private String tabTitleNew = "";
    private String tabTitleFollowing = "";
    private String tabTitleTrending = "";
    private String tabTitleIrl = "";

    /**
     * Each field holds the live page for one position, or null until the adapter creates or
     * restores it; destroyItem sets it back to null.
     */
    private BroadcastsFragment mNewBroadcasts;
    private BroadcastsFragment mFollowingBroadcasts;
    private BroadcastsFragment mTrendingBroadcasts;
    private BroadcastsFragment mIrlBroadcasts;
    private ViewPager mViewPager;
    private TabLayout mTabs;
    private WatchPagerAdapter mWatchPagerAdapter;
    private FloatingActionButton mBroadcastFab;
    private StartBroadcastListener mClickHelper;

    /**
     * Set by WatchFragment_MembersInjector and read only when the floating button is tapped.
     */
    @Inject Preference<User> myUserPref;

    public WatchFragment() {
    }

    public static WatchFragment newInstance() {
        return new WatchFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tabTitleNew         = getString(R.string.new_tab);
        tabTitleFollowing   = getString(R.string.watch_fragment_following_tab);
        tabTitleTrending    = getString(R.string.trending_tab);
        tabTitleIrl         = "IRL";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookups below assume the returned view contains tab_layout, viewpager and
        // broadcast_fab; a missing id leaves a null field, and initialize would then throw.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        mTabs = (TabLayout) view.findViewById(R.id.tab_layout);
        mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mBroadcastFab = (FloatingActionButton) view.findViewById(R.id.broadcast_fab);

        // The child fragment manager makes the pages children of this fragment; the adapter and
        // click listener must exist before initialize wires them.
        mWatchPagerAdapter = new WatchPagerAdapter(getChildFragmentManager());
        mClickHelper = new StartBroadcastListener();

        initialize();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned Broadcast is passed to every existing page through updateIfContains;
        // cancelled results, a null intent or a missing Broadcast.KEY extra change nothing.
        if (requestCode == WATCH_BROADCAST_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey(Broadcast.KEY)) {
                    Broadcast broadcast = data.getParcelableExtra(Broadcast.KEY);

                    if (mNewBroadcasts != null) {
                        mNewBroadcasts.updateIfContains(broadcast);
                    }
                    if (mTrendingBroadcasts != null) {
                        mTrendingBroadcasts.updateIfContains(broadcast);
                    }
                    if (mFollowingBroadcasts != null) {
                        mFollowingBroadcasts.updateIfContains(broadcast);
                    }
                    if (mIrlBroadcasts != null) {
                        mIrlBroadcasts.updateIfContains(broadcast);
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewPager.getCurrentItem();
    }

    private void initialize() {
        // A limit of 3 with 4 pages keeps every page inside the retained range from any position
        // (from page 0, pages 1 to 3 are within 3), so a page that has been created is normally
        // not destroyed by swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mWatchPagerAdapter);
        // setupWithViewPager builds the tabs from getCount and getPageTitle, so it must come after
        // setAdapter; the extra listener is added after the tabs exist.
        mTabs.setupWithViewPager(mViewPager);
        mTabs.addOnTabSelectedListener(new TabReselectedListener(mViewPager));
        mBroadcastFab.setBackgroundResource(R.color.md_blue_300);
        mBroadcastFab.setOnClickListener(mClickHelper);

        // The button is visible only on API 21 (Lollipop) and above; older devices get no way to
        // start a broadcast from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBroadcastFab.setVisibility(View.VISIBLE);
        } else {
            mBroadcastFab.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads only the visible page through cleanLoad; if that page's field is null nothing
     * happens, and an index outside 0..3 only logs.
     */
    public void refreshWatches() {
        int relPos = mViewPager.getCurrentItem();

        switch (relPos) {
            case POSITION_NEW:
                if (mNewBroadcasts != null) {
                    mNewBroadcasts.cleanLoad();
                }
                break;
            case POSITION_FOLLOWING:
                if (mFollowingBroadcasts != null) {
                    mFollowingBroadcasts.cleanLoad();
                }
                break;
            case POSITION_TRENDING:
                if (mTrendingBroadcasts != null) {
                    mTrendingBroadcasts.cleanLoad();
                }
                break;
            case POSITION_IRL:
                if (mIrlBroadcasts != null) {
                    mIrlBroadcasts.cleanLoad();
                }
                break;
            default:
                Timber.wtf("refreshWatches() with invalid position");
                break;
        }
    }

    @Override
    public Screen.Id getScreenId() {
        // Returns null before onCreateView has created the pager; TRENDING maps to POPULAR_STREAM
        // for analytics.
        if (mViewPager == null || mViewPager.getCurrentItem() == FragmentStatePagerAdapter.POSITION_NONE) {
            return null;
        }

        switch (mViewPager.getCurrentItem()) {
            case POSITION_NEW:
                return Screen.Id.NEW_STREAM;
            case POSITION_FOLLOWING:
                return Screen.Id.FOLLOWING_STREAM;
            case POSITION_TRENDING:
                return Screen.Id.POPULAR_STREAM;
            case POSITION_IRL:
                return Screen.Id.IRL_STREAM;
            default:
                Timber.wtf("Unexpected position for screen ID");
                return null;
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_watches;
    }

    /**
     * Non-static inner class so that it can write the outer page fields that the rest of the
     * fragment reads.
     */
    public class WatchPagerAdapter extends FragmentStatePagerAdapter {
        WatchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == POSITION_NEW) {
                if (mNewBroadcasts == null) {
                    mNewBroadcasts = BroadcastsFragment.newInstance(Broadcast.ListType.NEW);
                }
                return mNewBroadcasts;
            } else if (position == POSITION_FOLLOWING) {
                if (mFollowingBroadcasts == null) {
                    mFollowingBroadcasts = BroadcastsFragment.newInstance(Broadcast.ListType.FOLLOWING);
                }
                return mFollowingBroadcasts;
            } else if (position == POSITION_TRENDING) {
                if (mTrendingBroadcasts == null) {
                    mTrendingBroadcasts = BroadcastsFragment.newInstance(Broadcast.ListType.TRENDING);
                }
                return mTrendingBroadcasts;
            } else if (position == POSITION_IRL) {
                if (mIrlBroadcasts == null) {
                    mIrlBroadcasts = BroadcastsFragment.newInstance(Broadcast.ListType.IRL);
                }
                return mIrlBroadcasts;
            }

            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages restored from saved state skip getItem, so the outer fields are filled here too.
            Object item = super.instantiateItem(container, position);

            if (position == POSITION_NEW) {
                mNewBroadcasts = (BroadcastsFragment) item;
            } else if (position == POSITION_FOLLOWING) {
                mFollowingBroadcasts = (BroadcastsFragment) item;
            } else if (position == POSITION_TRENDING) {
                mTrendingBroadcasts = (BroadcastsFragment) item;
            } else if (position == POSITION_IRL) {
                mIrlBroadcasts = (BroadcastsFragment) item;
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clearing the field makes later callers skip a page the pager has removed; a later
            // instantiateItem fills it again.
            super.destroyItem(container, position, object);

            if (position == POSITION_NEW) {
                mNewBroadcasts = null;
            } if (position == POSITION_FOLLOWING) {
                mFollowingBroadcasts = null;
            } if (position == POSITION_TRENDING) {
                mTrendingBroadcasts = null;
            } if (position == POSITION_IRL) {
                mIrlBroadcasts = null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == POSITION_NEW) {
                return tabTitleNew;
            } else if (position == POSITION_FOLLOWING) {
                return tabTitleFollowing;
            } else if (position == POSITION_TRENDING) {
                return tabTitleTrending;
            } else if (position == POSITION_IRL) {
                return tabTitleIrl;
            } else {
                return "";
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of POSITION_ constants, because each index below 4 needs a
            // branch in getItem and getPageTitle.
            return 4;
        }

        @Override
        public int getItemPosition(Object object) {
            // Force each fragment to render fresh each time.
            return POSITION_NONE;
        }
    }

    /**
     * Extends the stock listener so the super calls still move the pager to the chosen tab, then
     * drives loading on the affected page; IRL (position 3) gets none of these calls.
     */
    private class TabReselectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

        public TabReselectedListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Leaving a tab calls cancelUpdate on that page, if it exists.
            super.onTabUnselected(tab);
            int pos = tab.getPosition();

            if (pos == POSITION_NEW && mNewBroadcasts != null) {
                mNewBroadcasts.cancelUpdate();
            }
            if (pos == POSITION_FOLLOWING && mFollowingBroadcasts != null) {
                mFollowingBroadcasts.cancelUpdate();
            }
            if (pos == POSITION_TRENDING && mTrendingBroadcasts != null) {
                mTrendingBroadcasts.cancelUpdate();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Entering a tab calls updateData on that page, if it exists.
            super.onTabSelected(tab);
            int pos = tab.getPosition();

            if (pos == POSITION_NEW && mNewBroadcasts != null) {
                mNewBroadcasts.updateData();
            }
            if (pos == POSITION_FOLLOWING && mFollowingBroadcasts != null) {
                mFollowingBroadcasts.updateData();
            }
            if (pos == POSITION_TRENDING && mTrendingBroadcasts != null) {
                mTrendingBroadcasts.updateData();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the current tab again calls scrollOrRefreshData on that page instead of
            // switching pages.
            super.onTabReselected(tab);
            int pos = tab.getPosition();

            if (pos == POSITION_NEW && mNewBroadcasts != null) {
                mNewBroadcasts.scrollOrRefreshData();
            }
            if (pos == POSITION_FOLLOWING && mFollowingBroadcasts != null) {
                mFollowingBroadcasts.scrollOrRefreshData();
            }
            if (pos == POSITION_TRENDING && mTrendingBroadcasts != null) {
                mTrendingBroadcasts.scrollOrRefreshData();
            }
        }
    }

    private class StartBroadcastListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks can arrive while the fragment is leaving; getActivity and getContext below
            // need it attached.
            if (getActivity() == null || isRemoving() || isDetached()) {
                return;
            }

            // The tap is recorded before the account checks, so taps by guests are counted too.
            AnalyticsHelper.getInstance(getContext()).fabTapped();

            User user = myUserPref.get();
            // With no stored user or a guest user, the button opens the sign-in screen and goes no
            // further.
            if (user == null || user.isGuest()) {
                startActivity(new Intent(getContext(), AuthActivity.class));
                return;
            }

            // Broadcasting is only started for verified accounts.
            if (!TextUtils.isEmpty(user.verifiedAt)) {
                // A signed-in user whose verifiedAt is null or empty gets no screen, only the
                // analytics event.
                startActivity(BroadcastPermissionsActivity.Companion.getStartIntent(getActivity()));
            }
        }
    }
}
