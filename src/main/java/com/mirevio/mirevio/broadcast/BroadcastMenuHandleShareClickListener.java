/*
 * Forwards each click on its view, with that view, to handleShareClick on the menu passed to
 * create. Each create call returns a new wrapper.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleShareClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleShareClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleShareClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleShareClick(view);
  }
}
