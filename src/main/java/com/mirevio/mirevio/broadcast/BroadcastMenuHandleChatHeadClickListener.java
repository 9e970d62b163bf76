package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleChatHeadClick on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuHandleChatHeadClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleChatHeadClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleChatHeadClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleChatHeadClick(view);
  }
}
