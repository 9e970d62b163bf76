package com.mirevio.drc.request;

import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.mirevio.drc.view.UnrecognizedView;

/**
 * Default implementation for any {@link RenderRequest} meant to handle
 * any api field type that is not currently represented either in code or for the current version.
 *
 */
public class UnrecognizedRenderRequest implements RenderRequest {

  /**
   * Ignores the extras and never throws. Returning this keeps with(...).into(...) chaining valid.
   */
  @Override
  public RenderRequest with(String serializedExtras) {
    // No Op
    return this;
  }

  /**
   * Replaces whatever the container held with the fallback message.
   */
  @Override
  public void into(@NonNull FrameLayout container) {
    container.removeAllViews();
    container.addView(new UnrecognizedView(container.getContext()));
  }
}
