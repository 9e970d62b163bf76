/*
 * Connects HomeWatcher's home-press callback to handleHomePressed on the menu given to create, so
 * each home press the watcher reports becomes one call.
 */
package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.common.HomeWatcher;

final class BroadcastMenuHandleHomePressedListener implements HomeWatcher.OnHomePressedListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleHomePressedListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static HomeWatcher.OnHomePressedListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleHomePressedListener(menu);
  }

  @Override
  public void onHomePressed() {
    menu.handleHomePressed();
  }
}
