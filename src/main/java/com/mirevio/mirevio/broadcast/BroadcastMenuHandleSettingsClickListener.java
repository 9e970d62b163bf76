/*
 * Forwards each click on its view, with that view, to handleSettingsClick on the menu passed to
 * create. Each create call returns a new wrapper.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleSettingsClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleSettingsClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleSettingsClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleSettingsClick(view);
  }
}
