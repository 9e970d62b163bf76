package com.mirevio.mirevio.friend.list;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.friend.list.view.FriendListFragment;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment;

import dagger.Component;

/**
 * Dagger component for friend list scope injections.
 */
@FriendListScope
@Component(dependencies = AppComponent.class, modules = FriendListModule.class)
public interface FriendListComponent {
  /**
   * The presenter injected here is shared by all list fragments injected through one component
   * instance.
   */
  void inject(FriendListFragment friendListFragment);

  /**
   * This target also receives the user preference, which is not cached.
   */
  void inject(FriendRequestListFragment fragment);
}
