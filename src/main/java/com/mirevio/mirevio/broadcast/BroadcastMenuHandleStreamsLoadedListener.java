/*
 * Delivers a Volley response to handleStreamsLoaded on the menu given to create.
 */
package com.mirevio.mirevio.broadcast;

import com.android.volley.Response;

import java.util.List;

final class BroadcastMenuHandleStreamsLoadedListener implements Response.Listener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleStreamsLoadedListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Response.Listener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleStreamsLoadedListener(menu);
  }

  @Override
  public void onResponse(Object response) {
    // Only the cast to raw List is checked here, so an element of the wrong type fails only later,
    // when the menu reads the items.
    menu.handleStreamsLoaded((List) response);
  }
}
