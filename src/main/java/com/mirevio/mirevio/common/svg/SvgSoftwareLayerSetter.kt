/*
 * A Glide request listener for PictureDrawable loads that puts the target ImageView on a software
 * layer when the drawable is ready and removes the layer when the load fails. Both callbacks
 * return false, so Glide still applies the result or error to the target as usual. The target is
 * cast to ImageViewTarget, so the listener only works with ImageView targets.
 */
package com.mirevio.mirevio.common.svg

import android.annotation.TargetApi
import android.graphics.drawable.PictureDrawable
import android.os.Build
import android.widget.ImageView

import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class SvgSoftwareLayerSetter<T> : RequestListener<T, PictureDrawable> {
    override fun onException(exception: Exception?, model: T, target: Target<PictureDrawable>?, isFirstResource: Boolean): Boolean {
        val view = (target as ImageViewTarget<*>).view
        // Layer types exist only from Honeycomb on, hence the SDK check before each call.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            view.setLayerType(ImageView.LAYER_TYPE_NONE, null)
        }
        return false
    }

    override fun onResourceReady(resource: PictureDrawable?, model: T, target: Target<PictureDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
        val view = (target as ImageViewTarget<*>).view
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            // A software layer makes the view replay the drawable's Picture without hardware
            // acceleration.
            view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null)
        }
        return false
    }
}
