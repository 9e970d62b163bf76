/*
 * Forwards each click on its view to handleChatClick on the menu it was created with. Every create
 * call builds a new wrapper that holds that one menu.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleChatClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleChatClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleChatClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleChatClick(view);
  }
}
