/*
 * Runnable that calls runBroadcastAction on the menu it holds, so that call can be handed to
 * anything that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuRunBroadcastActionTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuRunBroadcastActionTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuRunBroadcastActionTask(menu);
  }

  @Override
  public void run() {
    menu.runBroadcastAction();
  }
}
