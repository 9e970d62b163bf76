/*
 * Forwards each click on its view, with that view, to handleViewersClick on the menu passed to
 * create. Each create call returns a new wrapper.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleViewersClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleViewersClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleViewersClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleViewersClick(view);
  }
}
