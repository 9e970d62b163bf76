/*
 * Bridges ChatUserAdapter's user-click callback, which supplies a user id string, to
 * handleViewerClick on the menu given to create, passing the id through unchanged.
 */
package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.chat.ChatUserAdapter;

final class BroadcastMenuHandleViewerClickListener implements ChatUserAdapter.OnUserClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleViewerClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static ChatUserAdapter.OnUserClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleViewerClickListener(menu);
  }

  @Override
  public void onClick(String userId) {
    menu.handleViewerClick(userId);
  }
}
