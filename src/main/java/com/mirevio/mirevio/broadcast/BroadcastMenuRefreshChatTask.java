/*
 * Runnable that calls refreshChat on the menu it holds, so that call can be handed to anything
 * that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuRefreshChatTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuRefreshChatTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuRefreshChatTask(menu);
  }

  @Override
  public void run() {
    menu.refreshChat();
  }
}
