/*
 * Passes editor actions from a TextView, with the action id and key event, to
 * handleChatEditorAction on the menu given to create.
 */
package com.mirevio.mirevio.broadcast;

import android.view.KeyEvent;
import android.widget.TextView;

final class BroadcastMenuHandleChatEditorActionListener implements TextView.OnEditorActionListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleChatEditorActionListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static TextView.OnEditorActionListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleChatEditorActionListener(menu);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // The menu's boolean becomes this listener's result, which Android reads as whether the action
    // was consumed.
    return menu.handleChatEditorAction(view, actionId, event);
  }
}
