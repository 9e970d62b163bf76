/*
 * Shows tabbed lists of chatroom users for a channel owner passed in the intent, along with an
 * optional broadcast whose viewer count appears in the toolbar. onCreate reads the extras, looks
 * up the chatroom from the owner's primary channel and starts its presence; if no chatroom is
 * found it logs and closes. It then builds the toolbar and the tabs. Which tabs appear depends on
 * whether the current user is a verified non-guest and on which moderation actions the chatroom
 * allows. Event handlers refresh the viewer count from broadcast events and close the screen on a
 * membership event for the chatroom's user.
 */
package com.mirevio.mirevio.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.broadcast_legacy.event.BroadcastStatsEvent;
import com.mirevio.mirevio.broadcast_legacy.event.NewBroadcastEvent;
import com.mirevio.mirevio.chat.event.MembershipEvent;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.model.User.ListType;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.ui.pager.StretchingTabLayout;
import com.mirevio.mirevio.ui.toolbar.DynamicInsetToolbar;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.text.NumberFormat;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ChatUserActivity extends MirevioActivity_old implements HasSupportFragmentInjector {
  /**
   * Must be injected before onCreate, which reads the current user from it to decide which tabs to
   * show.
   */
  Preference<User> myUserPref;


  public static Intent getIntent(Context c, User channelOwner) {
    return getIntent(c, null, channelOwner);
  }


      /**
       * Packs an optional Broadcast and the required channel owner into the extras. onCreate reads
       * the owner to find the chatroom and the broadcast to show the viewer count.
       */
      public static Intent getIntent(final Context c, Broadcast data, User user) {
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putParcelable(Broadcast.KEY, data);
        }
        bundle.putParcelable(User.KEY, user);
        Intent intent = new Intent(c, ChatUserActivity.class);
        intent.putExtras(bundle);
        return intent;

      }

  private DynamicInsetToolbar mToolbar;
  private AppCompatTextView mViewersCount;
  private AppCompatImageView mViewersIcon;

  private Broadcast mBroadcast;
  /**
   * mPosMap maps each tab position to the user list it shows and mNumPages counts the tabs;
   * initTabs fills both and the pager adapter reads them.
   */
  private int mNumPages;
  private final SparseArray<ListType> mPosMap = new SparseArray<>();

  private Chatroom mChatroom;
  private User channelOwner;

  DispatchingAndroidInjector<Fragment> supportFragmentInjector;

  private User me;

  @Override
  public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
    return supportFragmentInjector;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

      final Bundle bundle = getIntent().getExtras();
      if (bundle != null) {
          if (bundle.containsKey(Broadcast.KEY)) {
              this.mBroadcast = bundle.getParcelable(Broadcast.KEY);
          }
          this.channelOwner = bundle.getParcelable(User.KEY);
      }

    setContentView(R.layout.activity_chat_users);

    mToolbar = findViewById(R.id.toolbar);
      me=myUserPref.get();

      // The chatroom is looked up by the channel owner's primary channel, so the User extra is
      // required.
      String chatroomObjectId=channelOwner.primaryChannel.chatroomObjectId;
    mChatroom = Chatroom.get(chatroomObjectId);

    // Presence is started only when the chatroom is found. Otherwise a message is logged and the
    // screen closes.
    if (mChatroom!=null) {
      mChatroom.initPresence();
    } else {
      Timber.e("ChatUserActivity - chatroom null in onCreate() with id:"+chatroomObjectId);
      finish();
      return;
    }

    initToolbar();
    initTabs();
  }


    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (android.R.id.home == item.getItemId())
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMembershipEvent(MembershipEvent event) {
    // Closes the screen when the event's user id matches the chatroom's user id.
    if (TextUtils.equals(mChatroom.getUserId(), event.getUserId())) {
      finish();
    }
  }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newLiveBroadcastEvent(NewBroadcastEvent event) {
        mBroadcast=event.getData();
        updateViewerCount();
    }



  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void broadcastStatsEvent(BroadcastStatsEvent event) {
      // Stats that arrive before any broadcast is known are dropped; only the three counters are
      // copied into the stored broadcast.
      if (mBroadcast == null) return;
      mBroadcast.totalViews=event.getData().totalViews;
      mBroadcast.currentViewers=event.getData().currentViewers;
      mBroadcast.likes=event.getData().likes;
      updateViewerCount();
  }

  private void updateViewerCount() {
    // The count shows only above 9 viewers: 9 hides both views, 10 shows "10", and 12345 uses the
    // default locale's grouping, such as "12,345" in English.
    if (mBroadcast == null || mBroadcast.currentViewers <= 9) {
        mViewersIcon.setVisibility(View.GONE);
        mViewersCount.setVisibility(View.GONE);
    } else {
        mViewersIcon.setVisibility(View.VISIBLE);
        mViewersCount.setVisibility(View.VISIBLE);
        String formattedViewerCount = NumberFormat.getInstance(Locale.getDefault()).format(mBroadcast.currentViewers);
        mViewersCount.setText(formattedViewerCount);
    }
  }


  private void initToolbar() {
    if (mToolbar == null) return;
    // A failure to install the toolbar as the action bar is logged to Crashlytics, and the rest of
    // the setup still runs.
    try {
      setSupportActionBar(mToolbar);
    } catch (Throwable t) {
      Crashlytics.logException(t);
    }
    Resources res = getResources();
    mToolbar.setBackgroundResource(R.color.old_dark);

    Drawable close = ResourcesCompat.getDrawable(res, R.drawable.ic_close_x_utility, getTheme());
    mToolbar.setNavigationIcon(close);

    mToolbar.setNavigationOnClickListener(v -> finish());

    AppCompatTextView title = mToolbar.findViewById(R.id.title);
    title.setText(R.string.channel_viewers);

    // These views are assigned only here and updateViewerCount uses them, so initToolbar must run
    // before any viewer count update.
    mViewersCount = mToolbar.findViewById(R.id.viewers_count);
    mViewersIcon = mToolbar.findViewById(R.id.viewers_icon);
    updateViewerCount();
  }


    private void initTabs() {
        mNumPages = 0;

        mPosMap.clear();
        // Tabs get consecutive positions in this fixed order, each only if its condition holds.
        // For example, a verified non-guest user without mute or ban rights gets RECENT at 0, MODS
        // at 1 and IGNORED at 2, three pages in all.
        mPosMap.put(mNumPages++, ListType.RECENT);

        if (!me.isGuest() && !TextUtils.isEmpty(me.verifiedAt)) {
            mPosMap.put(mNumPages++, ListType.MODS);
        }

        if (mChatroom.getEvents().isActionAvailable(Action.MUTE)) {
            mPosMap.put(mNumPages++, ListType.MUTED);
        }

        if (!me.isGuest() && !TextUtils.isEmpty(me.verifiedAt)) {
            mPosMap.put(mNumPages++, ListType.IGNORED);
        }

        if (mChatroom.getEvents().isActionAvailable(Action.BAN)) {
            mPosMap.put(mNumPages++, ListType.BANNED);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        ChatUserPagerAdapter adapter = new ChatUserPagerAdapter(fragmentManager);
        adapter.notifyDataSetChanged();

        StretchingTabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // A limit of one less than the page count keeps every tab's page alive once created.
        viewPager.setOffscreenPageLimit(mNumPages - 1);

        // With the ban tab present there can be up to five tabs, so they scroll; otherwise they
        // fill the width.
        if (mChatroom.getEvents().isActionAvailable(Action.BAN)) {
            tabLayout.setTabMode(StretchingTabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabGravity(StretchingTabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(StretchingTabLayout.MODE_FIXED);
        }
        tabLayout.setupWithViewPager(viewPager);
    }


  /**
   * Builds one ChatUserFragment per tab from mPosMap and titles each tab by its list type.
   */
  private class ChatUserPagerAdapter extends FragmentPagerAdapter {

    ChatUserPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return ChatUserFragment.newInstance(channelOwner, (mPosMap.get(position)));
    }

    @Override
    public int getCount() {
      return mNumPages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      switch (mPosMap.get(position)) {
        case MODS:
          return getString(R.string.tab_mods);
        case RECENT:
          return getString(R.string.tab_viewers);
        case IGNORED:
          return getString(R.string.tab_ignored);
        case MUTED:
          return getString(R.string.tab_muted);
        case BANNED:
          return getString(R.string.tab_banned);
        default:
          // Any list type not handled above gets an empty title.
          return "";
      }
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
      // pages are rebuilt rather than kept by position.
      return POSITION_NONE;
    }
  }
}
