/*
 * Sends key events from a view to handleKey on the menu given to create, and returns the menu's
 * result as the consumed flag.
 */
package com.mirevio.mirevio.broadcast;

import android.view.KeyEvent;
import android.view.View;

final class BroadcastMenuHandleKeyListener implements View.OnKeyListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleKeyListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnKeyListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleKeyListener(menu);
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    return menu.handleKey(view, keyCode, event);
  }
}
