/*
 * Forwards each click on its view, with that view, to handleLeaveClick on the menu passed to
 * create. Each create call returns a new wrapper.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleLeaveClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleLeaveClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleLeaveClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleLeaveClick(view);
  }
}
