/*
 * Hosts the friends screen, a ViewPager with two tabs: the friend list and the friend request
 * list. onCreate binds the views, then sets up the toolbar, the pager and finally the tabs, and
 * that order is needed because the tabs are built from the pager's adapter. Each tab gets a custom
 * view with a title and a badge, and a tab listener recolours the titles as the selection changes.
 * The fragments reach back through showNewFriendBadge and showNewFriendRequestBadge, and
 * supportFragmentInjector serves the injector that FriendListActivity_MembersInjector writes into
 * the activity.
 */
package com.mirevio.mirevio.friend.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity;
import com.mirevio.mirevio.internal.MirevioActivity_old;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class FriendListActivity extends MirevioActivity_old implements HasSupportFragmentInjector {



  /**
   * Slot 0 holds the friend list and slot 1 the request list, so each index matches a pager
   * position; the adapter returns these same instances from getItem.
   */
  private final Fragment[] friendListFragments = new Fragment[2];
  /**
   * Set in setupTabs, so it stays null until onCreate has run; calling the badge methods before
   * then fails.
   */
  private View newFriendBadge;
  private View newFriendRequestBadge;

  @BindView(R.id.friends_view_pager)
  ViewPager viewPager;
  @BindView(R.id.friends_tabs)
  TabLayout tabLayout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Package-private, so FriendListActivity_MembersInjector can assign it; until then
   * supportFragmentInjector() returns null.
   */
  DispatchingAndroidInjector<Fragment> supportFragmentInjector;

  @Override
  public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
    return supportFragmentInjector;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friends);

    ButterKnife.bind(this);

    setupActionBar();
    setupFragmentPager();
    // Runs after setupFragmentPager because setupWithViewPager builds one tab per adapter page,
    // and getTabAt(0) and getTabAt(1) only exist once the adapter reports its 2 pages.
    setupTabs();
  }

  private void setupActionBar(){
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  private void setupFragmentPager() {
    friendListFragments[0] = new FriendListFragment();
    friendListFragments[1] = new FriendRequestListFragment();

    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public CharSequence getPageTitle(int position) {
        // Position 0 gets the friends title; any other position (only 1 here) gets the requests
        // title.
        return position == 0 ?
            getString(R.string.friend_list_tab_title) :
            getString(R.string.friend_request_list_tab_title);
      }

      @Override
      public Fragment getItem(int position) {
        return friendListFragments[position];
      }

      @Override
      public int getCount() {
        // Must stay equal to the length of friendListFragments, or getItem would index past the
        // array.
        return 2;
      }
    });
  }

  private void setupTabs() {
    tabLayout.setupWithViewPager(viewPager);
    final int selectedTextColor = ContextCompat.getColor(this, R.color.white);
    final int unselectedTextColor = ContextCompat.getColor(this, R.color.grey);

    View friendView = getLayoutInflater().inflate(R.layout.friend_tab_layout, null);
    final TextView friendTabTitleView = (TextView) friendView.findViewById(R.id.title);
    friendTabTitleView.setText(R.string.friend_list_tab_title);
    // The pager opens on page 0, so the friends title starts in the selected colour and the
    // requests title in the grey one.
    friendTabTitleView.setTextColor(selectedTextColor);
    newFriendBadge = friendView.findViewById(R.id.badge);

    View addedMeView = getLayoutInflater().inflate(R.layout.friend_tab_layout, null);
    final TextView addedMeTitleView = (TextView) addedMeView.findViewById(R.id.title);
    addedMeTitleView.setText(R.string.friend_request_list_tab_title);
    addedMeTitleView.setTextColor(unselectedTextColor);
    newFriendRequestBadge = addedMeView.findViewById(R.id.badge);

    tabLayout.getTabAt(0).setCustomView(friendView);
    tabLayout.getTabAt(1).setCustomView(addedMeView);

    // The listener only swaps title colours, using the two TextViews captured above; tab position
    // 0 maps to the friends title and any other position to the requests title.
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
          friendTabTitleView.setTextColor(selectedTextColor);
        } else {
          addedMeTitleView.setTextColor(selectedTextColor);
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
          friendTabTitleView.setTextColor(unselectedTextColor);
        } else {
          addedMeTitleView.setTextColor(unselectedTextColor);
        }
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_friend_list, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The add-friends menu action logs its source as the nav bar and then starts AddFriendActivity
    // from the application context.
    if (item.getItemId() == R.id.action_add_friends) {
      AnalyticsHelper.getInstance(this).generateViewAddFriends(Source.NAV_BAR);
      startActivity(new Intent(getApplicationContext(), AddFriendActivity.class));
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * The badge is hidden with INVISIBLE, which keeps its space in the tab layout.
   */
  public void showNewFriendBadge(boolean show) {
    newFriendBadge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  public void showNewFriendRequestBadge(boolean show) {
    newFriendRequestBadge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }
}
