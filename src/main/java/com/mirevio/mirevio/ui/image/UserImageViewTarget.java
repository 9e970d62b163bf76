/*
 * Glide target that loads a Bitmap into a UserImageView through the view's own state methods.
 * Start shows the placeholder, failure shows the error image, a ready bitmap becomes the rounded
 * user image, and a cleared load resets the view. Glide is asked to load at the view's forced
 * width and height.
 */
package com.mirevio.mirevio.ui.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;

public class UserImageViewTarget extends ViewTarget<UserImageView, Bitmap> implements GlideAnimation.ViewAdapter {

    public UserImageViewTarget(UserImageView view) {
        super(view);
    }

    @Override public Drawable getCurrentDrawable() {
        return view.getCurrentImageDrawable();
    }

    @Override public void setDrawable(Drawable drawable) {}

    @Override
    public void getSize(SizeReadyCallback hh) {
        // Reports the size at once from resources, without waiting for layout.
        hh.onSizeReady(view.getForcedWidth(), view.getForcedHeight());
    }

    @Override public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        view.resetIcon();
    }

    @Override public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        if(view.isPlaceholderShown()) return;
        view.showPlaceholder();
    }

    @Override public void onLoadFailed(Exception ex, Drawable drawable) {
        super.onLoadFailed(ex, drawable);
        // An error replaces a displayed placeholder when a load fails; an error icon already shown
        // stays up.
        if(view.isErrorIconDisplayed()) return;
        view.showError();
    }

    @Override public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // Wraps the bitmap in a RoundedDrawable, and the view's switcher supplies the fade.
        view.setUserIcon(RoundedDrawable.fromBitmap(bitmap));
    }
}
