/*
 * Hosts the add-friend screen: a toolbar and a view pager that holds one username search page,
 * with its tab strip hidden. The activity implements the support-fragment injector interface and
 * returns the injected dispatcher, which its fragments use to receive their dependencies. onCreate
 * sets the layout and binds the views before the toolbar and pager setup run, since both setup
 * steps use the bound fields.
 */
package com.mirevio.mirevio.friend.add.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.MirevioActivity_old;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class AddFriendActivity extends MirevioActivity_old implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    @BindView(R.id.friend_add_tabs)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.friend_add_view_pager)
    ViewPager viewPager;

    /**
     * Fixed length of one; getCount returns this length, so the pager holds exactly one page and
     * getItem is asked only for position 0.
     */
    private Fragment[] addFriendFragments = new Fragment[1];

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);
        ButterKnife.bind(this);
        setupActionBar();
        setupFragmentPager();
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        // Calling getSupportActionBar right after setSupportActionBar returns the bar backed by
        // the bound toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setupFragmentPager() {
        // The same instance is returned whenever getItem asks for position 0; FragmentPagerAdapter
        // calls getItem only when its fragment manager has no fragment for that position yet.
        addFriendFragments[0] = new AddByUsernameFragment();
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // With one page, only position 0 is requested, and it gets the contact tab title
                // string.
                if (position == 0) {
                    return getString(R.string.friend_add_tab_title_contact);
                } else {
                    return getString(R.string.friend_add_tab_title_username);
                }
            }

            @Override
            public Fragment getItem(int position) {
                return addFriendFragments[position];
            }

            @Override
            public int getCount() {
                return addFriendFragments.length;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The strip is linked to the pager and then hidden, so it stays in step with the pager but
        // takes no space on screen.
        tabLayout.setVisibility(View.GONE);
    }
}
