/*
 * Shows a full-screen, see-through system overlay with one text and one icon above other apps. The
 * constructor inflates the layout once and fills in the string and image resources. show() adds
 * that same view to the window manager and fades it in, and hide() removes it at once. The mAdded
 * flag pairs the two calls, so repeated show() or hide() calls do nothing, and the overlay can be
 * shown again after hiding.
 */
package com.mirevio.mirevio.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevio.mirevio.R;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class PersistentOverlay {
    private final FrameLayout mOverlay;
    private final WindowManager mWindowManager;
    private boolean mAdded;

    public PersistentOverlay(Context context, @StringRes int text, @DrawableRes int icon) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mOverlay = (FrameLayout) inflater.inflate(R.layout.persistent_overlay, null);
        ((TextView) mOverlay.findViewById(R.id.text)).setText(text);
        ((ImageView) mOverlay.findViewById(R.id.icon)).setImageResource(icon);
    }

    public void show() {
        if (mAdded) return;
        mAdded = true;
        // Android O and later need the application-overlay window type here.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // -1 by -1 fills the screen, and the two flags let keys and touches pass to the windows
        // below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // Start transparent and fade in once the view is added to the window.
        mOverlay.setAlpha(0f);
        mWindowManager.addView(mOverlay, params);
        mOverlay.animate().alpha(1f);
    }

    public void hide() {
        if (!mAdded) return;
        mAdded = false;
        mWindowManager.removeView(mOverlay);
    }
}
