/*
 * Renders an image from JSON extras into a FrameLayout. with(extras) parses and validates the JSON
 * and returns either this request or an UnrecognizedRenderRequest, so callers must render the
 * returned object; into(container) then loads the URL with Glide into a new ImageView. Subclasses
 * change the size through buildLayoutParams and the placeholder through shouldAnimate.
 */
package com.mirevio.mirevio.drc.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.drc.exception.InvalidRenderParameterException;
import com.mirevio.mirevio.drc.model.Image;

public class ImageRenderRequest extends AbstractRequest implements RenderRequest {
    private Image image;

    public ImageRenderRequest(boolean isDebuggable, boolean throwsExceptions) {
        super(isDebuggable, throwsExceptions);
    }

    public ImageRenderRequest() {
    }

    public RenderRequest with(String extras) {
        try {
            // Malformed JSON becomes null here so it takes the same failure path as missing
            // fields.
            this.image = new Gson().fromJson(extras, Image.class);
        } catch (JsonSyntaxException e) {
            this.image = null;
        }
        if (this.image == null || this.image.url == null) {
            if (this.throwsExceptions) {
                throw new InvalidRenderParameterException("image extras should be of the form {\"url\":\"<url>\",\"version\":\"<version>\"}");
            }
            if (this.isDebuggable) {
                Log.e("Renderer", "image extras should be of the form {\"url\":\"<url>\",\"version\":\"<version>\"}");
            }
            return new UnrecognizedRenderRequest();
        } else if (!TextUtils.isEmpty(this.image.url) && URLUtil.isValidUrl(this.image.url)) {
            return this;
        } else {
            if (this.throwsExceptions) {
                throw new InvalidRenderParameterException("invalid url: " + this.image.url);
            }
            if (this.isDebuggable) {
                Log.e("Renderer", "image extras should be of the form {\"url\":\"<url>\",\"version\":\"<version>\"}");
            }
            return new UnrecognizedRenderRequest();
        }
    }

    /**
     * Fits the view to at most the max_image_width dimension, keeping aspect ratio; for example a
     * max of 600 with a 1200x800 image gives 600x400, while a 300x200 image keeps 300x200.
     */
    protected FrameLayout.LayoutParams buildLayoutParams(Context context) {
        int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.max_image_width);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(maxWidth, -2);
        // A width or height missing from the JSON stays 0, so the view takes the full max width
        // and wraps its height (-2 is WRAP_CONTENT).
        if (this.image.height <= 0 || this.image.width <= 0) {
            return layoutParams;
        }
        if (this.image.width > maxWidth) {
            layoutParams.width = maxWidth;
            // Integer division truncates the scaled height.
            layoutParams.height = (maxWidth * this.image.height) / this.image.width;
            return layoutParams;
        }
        layoutParams.width = this.image.width;
        layoutParams.height = this.image.height;
        return layoutParams;
    }

    public void into(FrameLayout container) {
        if (this.image == null) {
            throw new IllegalArgumentException("image data has not been set by calling with(extras)");
        }
        // Clearing first makes repeated into calls replace the previous view rather than stack.
        container.removeAllViews();
        Context context = container.getContext();
        ImageView image = new ImageView(context);
        image.setLayoutParams(buildLayoutParams(context));
        image.setAdjustViewBounds(true);
        DrawableRequestBuilder<String> request = Glide.with(context).load(this.image.url).dontAnimate();
        if (shouldAnimate()) {
            request.placeholder(R.color.link_bg);
            image.setImageResource(R.drawable.link_bg);
        }
        container.addView(image);
        request.into(image);
    }

    protected boolean shouldAnimate() {
        return false;
    }
}
