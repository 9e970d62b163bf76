/*
 * Runnable that calls runDelayedUpdate on the menu it holds, so that call can be handed to
 * anything that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuRunDelayedUpdateTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuRunDelayedUpdateTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuRunDelayedUpdateTask(menu);
  }

  @Override
  public void run() {
    menu.runDelayedUpdate();
  }
}
