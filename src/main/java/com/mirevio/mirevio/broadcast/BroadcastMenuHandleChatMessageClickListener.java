/*
 * Bridges ChatAdapter's message-click callback to handleChatMessageClick on the menu it holds.
 */
package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.chat.ChatAdapter;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;

final class BroadcastMenuHandleChatMessageClickListener implements ChatAdapter.OnMessageClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleChatMessageClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static ChatAdapter.OnMessageClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleChatMessageClickListener(menu);
  }

  @Override
  public void onClick(ChatMessage message, boolean isLongTap) {
    // The message and the isLongTap flag pass through as they are, so short and long taps reach
    // the same menu method and are told apart there.
    menu.handleChatMessageClick(message, isLongTap);
  }
}
