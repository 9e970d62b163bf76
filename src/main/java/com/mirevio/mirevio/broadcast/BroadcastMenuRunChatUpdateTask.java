/*
 * Runnable that calls runChatUpdate on the menu it holds, so that call can be handed to anything
 * that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuRunChatUpdateTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuRunChatUpdateTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuRunChatUpdateTask(menu);
  }

  @Override
  public void run() {
    menu.runChatUpdate();
  }
}
