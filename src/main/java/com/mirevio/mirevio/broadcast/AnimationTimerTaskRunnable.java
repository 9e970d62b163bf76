/*
 * Adapts a BroadcastMenu.AnimationTimerTask to Runnable: create wraps the task, and each run call
 * forwards to its handleRun.
 */
package com.mirevio.mirevio.broadcast;

final class AnimationTimerTaskRunnable implements Runnable {
  private final BroadcastMenu.AnimationTimerTask task;

  private AnimationTimerTaskRunnable(BroadcastMenu.AnimationTimerTask task) {
    this.task = task;
  }

  public static Runnable create(BroadcastMenu.AnimationTimerTask task) {
    return new AnimationTimerTaskRunnable(task);
  }

  @Override
  public void run() {
    task.handleRun();
  }
}
