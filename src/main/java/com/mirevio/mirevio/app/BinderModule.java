/*
 * Lists the activities, fragments and service that receive member injection, plus one binding.
 * Each abstract method with no parameters that returns a screen type stands for an injector. A
 * BinderModule_Contribute class for that screen declares its subcomponent and builder. A scope
 * annotation on a method is repeated on that subcomponent, as the matching classes for
 * ChannelActivity2, FriendListFragment, FriendRequestListFragment and AddByUsernameFragment show.
 * Screens without one get an unscoped subcomponent.
 */
package com.mirevio.mirevio.app;

import android.arch.lifecycle.ViewModelProvider;

import com.mirevio.mirevio.arch.ViewModelFactory;
import com.mirevio.mirevio.channel2.ChannelScope2;
import com.mirevio.mirevio.channel2.donation.DonationDialogFragment;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.chat.ChatFragment;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.chat.ChatUserFragment;
import com.mirevio.mirevio.friend.add.AddFriendScope;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity;
import com.mirevio.mirevio.friend.list.FriendListScope;
import com.mirevio.mirevio.friend.list.view.FriendListActivity;
import com.mirevio.mirevio.friend.list.view.FriendListFragment;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment;
import com.mirevio.mirevio.legacy.BroadcastsFragment;
import com.mirevio.mirevio.legacy.DrawerFragment;
import com.mirevio.mirevio.legacy.FeaturedFragment;
import com.mirevio.mirevio.legacy.LikedVideosActivity;
import com.mirevio.mirevio.legacy.MainActivity;
import com.mirevio.mirevio.legacy.ProfileAboutActivity;
import com.mirevio.mirevio.legacy.SearchListFragment;
import com.mirevio.mirevio.legacy.SelectUsersActivity;
import com.mirevio.mirevio.legacy.ShareToFollowersActivity;
import com.mirevio.mirevio.legacy.WatchFragment;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.photo.RecentPhotoListFragment;
import com.mirevio.mirevio.photo.StickerListFragment;
import com.mirevio.mirevio.push.GcmInstanceIDListenerService;
import com.mirevio.mirevio.settings.GeneralSettingsFragment;
import com.mirevio.mirevio.settings.SettingsActivity2;

abstract class BinderModule {
  abstract FeaturedFragment contributesFeaturedFragmentInjector();

  abstract SearchListFragment contributesSearchListFragmentInjector();

  abstract ChatFragment contributeChatFragmentInjector();

  /**
   * ChannelScope2 is shared with VodActivity below, so both channel screens get subcomponents of
   * the same scope.
   */
  @ChannelScope2
  abstract ChannelActivity2 contributeChannelActivity2Injector();

  abstract ChatUserActivity contributeChatUserActivityInjector();

  abstract ChatUserFragment contributeChatUserFragmentInjector();

  /**
   * FriendListScope is applied to both this fragment and FriendRequestListFragment, while
   * FriendListActivity itself is unscoped.
   */
  @FriendListScope
  abstract FriendListFragment contributeFriendListFragmentInjector();

  @FriendListScope
  abstract FriendRequestListFragment contributeFriendRequestListFragmentInjector();

  abstract RecentPhotoListFragment contributeRecentPhotoListFragmentInjector();

  abstract EditPhotoActivity contributeEditPhotoActivityInjector();

  abstract StickerListFragment contributeStickerListFragmentInjector();

  abstract AddFriendActivity contributeAddFriendActivityInjector();

  /**
   * Only the fragment carries AddFriendScope; AddFriendActivity's injector is unscoped.
   */
  @AddFriendScope
  abstract AddByUsernameFragment contributeAddByUsernameFragmentInjector();

  abstract GeneralSettingsFragment contributeGeneralSettingsFragment();

  abstract SettingsActivity2 contributeSettingsActivity2Injector();

  abstract FriendListActivity contributeFriendListActivityInjector();

  abstract DonationDialogFragment contributeDonationDialogFragmentInjector();

  /**
   * The only Service in this list; its subcomponent binds a Service-typed injector factory instead
   * of an Activity or Fragment one.
   */
  abstract GcmInstanceIDListenerService contributeGcmInstanceIDListenerServiceInjector();

  abstract MainActivity contributeMainActivityInjector();

  @ChannelScope2
  abstract VodActivity contributeVodActivityInjector();

  abstract ProfileAboutActivity contributeProfileAboutActivityInjector();

  abstract LikedVideosActivity contributeLikedVideosActivityInjector();

  abstract DrawerFragment contributeDrawerFragmentInjector();

  abstract SelectUsersActivity contributeSelectUsersActivityInjector();

  abstract ShareToFollowersActivity contributeShareToFollowersActivityInjector();

  abstract WatchFragment contributeWatchFragmentInjector();

  abstract BroadcastsFragment contributeBroadcastsFragmentInjector();

  /**
   * The only method here that takes a parameter. It relates ViewModelFactory to ViewModelProvider.Factory rather than
   * contributing an injector.
   */
  abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory viewModelFactory);
}
