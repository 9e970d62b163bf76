/*
 * Renders a sticker as an image request with fixed sticker dimensions, ignoring the image's own
 * size, and shows the link_bg placeholder and initial drawable while loading; validation is
 * inherited from ImageRenderRequest.
 */
package com.mirevio.mirevio.drc.request;

import android.content.Context;
import android.widget.FrameLayout;

import com.mirevio.mirevio.R;

public class StickerRenderRequest extends ImageRenderRequest {
    public StickerRenderRequest(boolean isDebuggable, boolean throwsExceptions) {
        super(isDebuggable, throwsExceptions);
    }

    public StickerRenderRequest() {
    }

    protected FrameLayout.LayoutParams buildLayoutParams(Context context) {
        return new FrameLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.sticker_width), context.getResources().getDimensionPixelSize(R.dimen.sticker_height));
    }

    protected boolean shouldAnimate() {
        return true;
    }
}
