/*
 * Turns a click on a view into a call to handleBackClick on the BroadcastMenu given to create,
 * passing the clicked view through unchanged.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleBackClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleBackClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleBackClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleBackClick(view);
  }
}
