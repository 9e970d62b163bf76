/*
 * Relays focus changes of a view, with the new focus state, to handleChatFocus on the menu it
 * holds. Nothing is filtered, so both gaining and losing focus arrive.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleChatFocusListener implements View.OnFocusChangeListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleChatFocusListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnFocusChangeListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleChatFocusListener(menu);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    menu.handleChatFocus(view, hasFocus);
  }
}
