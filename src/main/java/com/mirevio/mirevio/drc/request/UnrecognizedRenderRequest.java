/*
 * Fallback request that ignores extras and always replaces the container's contents with an
 * UnrecognizedView, so chaining with and into never fails validation.
 */
package com.mirevio.mirevio.drc.request;

import android.widget.FrameLayout;

import com.mirevio.mirevio.drc.view.UnrecognizedView;

public class UnrecognizedRenderRequest implements RenderRequest {
    public RenderRequest with(String extras) {
        return this;
    }

    public void into(FrameLayout container) {
        container.removeAllViews();
        container.addView(new UnrecognizedView(container.getContext()));
    }
}
