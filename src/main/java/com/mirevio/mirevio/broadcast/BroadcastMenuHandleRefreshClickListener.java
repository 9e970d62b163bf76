/*
 * Forwards each click on its view, with that view, to handleRefreshClick on the menu passed to
 * create. Each create call returns a new wrapper.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleRefreshClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleRefreshClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleRefreshClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleRefreshClick(view);
  }
}
