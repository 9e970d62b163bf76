/*
 * Forwards focus changes of a view, with the new focus state, to the static
 * BroadcastMenu.handleInputFocusChange.
 */
package com.mirevio.mirevio.broadcast;

import android.view.View;

final class BroadcastMenuHandleInputFocusChangeListener implements View.OnFocusChangeListener {
  /**
   * The listener holds no menu and has no state, so one shared instance is built once and every
   * create call returns it.
   */
  private static final BroadcastMenuHandleInputFocusChangeListener instance = new BroadcastMenuHandleInputFocusChangeListener();

  private BroadcastMenuHandleInputFocusChangeListener() {
  }

  public static View.OnFocusChangeListener create() {
    return instance;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    BroadcastMenu.handleInputFocusChange(view, hasFocus);
  }
}
