/*
 * Passes Volley responses to the static BroadcastMenu.handleSendResponse.
 */
package com.mirevio.mirevio.broadcast;

import com.android.volley.Response;
import com.mirevio.mirevio.chat.network.ChatResponse;

final class BroadcastMenuHandleSendResponseListener implements Response.Listener {
  /**
   * No menu is held, so a single stateless instance is built when the class loads and every create
   * call returns it.
   */
  private static final BroadcastMenuHandleSendResponseListener instance = new BroadcastMenuHandleSendResponseListener();

  private BroadcastMenuHandleSendResponseListener() {
  }

  public static Response.Listener create() {
    return instance;
  }

  @Override
  public void onResponse(Object response) {
    // The cast to ChatResponse throws ClassCastException for any other response type.
    BroadcastMenu.handleSendResponse((ChatResponse) response);
  }
}
