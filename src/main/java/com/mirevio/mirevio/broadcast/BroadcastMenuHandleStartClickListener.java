package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards start clicks; each create call returns a new instance bound to the given menu.
 */
final class BroadcastMenuHandleStartClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleStartClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleStartClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleStartClick(view);
  }
}
