/*
 * Sends key events from a view to handleChatKey on the menu given to create.
 */
package com.mirevio.mirevio.broadcast;

import android.view.KeyEvent;
import android.view.View;

final class BroadcastMenuHandleChatKeyListener implements View.OnKeyListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleChatKeyListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnKeyListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleChatKeyListener(menu);
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Returning the menu's answer lets the menu decide whether the key is consumed or left for
    // other handling.
    return menu.handleChatKey(view, keyCode, event);
  }
}
