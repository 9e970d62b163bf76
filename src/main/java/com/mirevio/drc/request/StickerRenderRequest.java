/*
 * Sticker variant of the image request with the same parsing and Glide loading, but a fixed size
 * from dimension resources and shouldAnimate true, which adds the placeholder and loading
 * background.
 */
package com.mirevio.drc.request;

import android.content.Context;
import android.widget.FrameLayout;

import com.mirevio.drc.R;

public class StickerRenderRequest extends ImageRenderRequest {

    public StickerRenderRequest() { }

    public StickerRenderRequest(boolean isDebuggable, boolean throwsExceptions) {
        super(isDebuggable, throwsExceptions);
    }

    @Override
    protected boolean shouldAnimate() {
        return true;
    }

    @Override
    protected FrameLayout.LayoutParams buildLayoutParams(Context context) {
        // Ignores the parsed width and height.
        return new FrameLayout.LayoutParams(
          context.getResources().getDimensionPixelSize(R.dimen.sticker_width),
          context.getResources().getDimensionPixelSize(R.dimen.sticker_height));
    }
}
