package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handlePrivacyFilterClick on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuHandlePrivacyFilterClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandlePrivacyFilterClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandlePrivacyFilterClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handlePrivacyFilterClick(view);
  }
}
