package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards menu clicks; each create call returns a new instance bound to the given menu.
 */
final class BroadcastMenuHandleMenuClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleMenuClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleMenuClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleMenuClick(view);
  }
}
