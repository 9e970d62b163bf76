/*
 * Runnable that calls handleDelayedRun on the menu it holds, so that call can be handed to
 * anything that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuHandleDelayedRunTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleDelayedRunTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuHandleDelayedRunTask(menu);
  }

  @Override
  public void run() {
    menu.handleDelayedRun();
  }
}
