package com.mirevio.mirevio.common;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirevio.mirevio.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers for views: fonts from the assets, the soft keyboard, tinting and screen metrics.
 */
public final class UIUtils {

    private static final String TAG = "UIUtils";
    private static final String FONTS_DIR = "fonts/";

    /**
     * Loaded fonts by asset path. A font is read from the assets once per process.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private UIUtils() {
    }

    /**
     * Loads a font from the assets' fonts folder. Both "fonts/Roboto-Light.ttf" and
     * "Roboto-Light.ttf" name the same file. A font that is not in the assets is logged and the
     * default typeface is returned instead, so a missing file never breaks a screen.
     */
    public static Typeface getTypeface(Context context, String path) {
        final String assetPath = path.startsWith(FONTS_DIR) ? path : FONTS_DIR + path;
        synchronized (TYPEFACES) {
            Typeface typeface = TYPEFACES.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                } catch (RuntimeException e) {
                    Log.w(TAG, "Font asset not found: " + assetPath, e);
                    typeface = Typeface.DEFAULT;
                }
                TYPEFACES.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /**
     * Sets the font on every TextView (buttons included) inside the group, at any depth.
     */
    public static void setChildrenFont(Context context, ViewGroup group, String path) {
        if (group == null) {
            return;
        }
        final Typeface typeface = getTypeface(context, path);
        setChildrenTypeface(group, typeface);
    }

    private static void setChildrenTypeface(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                setChildrenTypeface((ViewGroup) child, typeface);
            }
        }
    }

    /**
     * Hides the keyboard of the activity's focused view. A null activity is ignored.
     */
    public static void hideVirtualKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        }
        if (focused != null) {
            hideVirtualKeyboard(activity, focused.getWindowToken());
        }
    }

    /**
     * Hides the keyboard that the given view (e.g. an EditText in an overlay) opened.
     */
    public static void hideVirtualKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideVirtualKeyboard(Activity activity, IBinder windowToken) {
        if (activity == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Shows the keyboard for the activity's focused view.
     */
    public static void showVirtualKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Loads a (vector) drawable and tints a copy of it, so other users of the same drawable keep
     * their colour.
     */
    public static Drawable getTintedVectorDrawableRes(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    /**
     * Colours the spinning (indeterminate) and the determinate drawable of the progress bar.
     */
    public static void colorizeProgress(ProgressBar progressBar, @ColorInt int color) {
        if (progressBar == null) {
            return;
        }
        Drawable indeterminate = progressBar.getIndeterminateDrawable();
        if (indeterminate != null) {
            indeterminate.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        Drawable progress = progressBar.getProgressDrawable();
        if (progress != null) {
            progress.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Fades the view's colour from one colour to another over the short animation time.
     *
     * @param background true to change the background colour, false to change the text colour of
     *                   a TextView (other views then change their background)
     */
    public static void animateColorChange(final View view, @ColorInt int fromColor, @ColorInt int toColor, final boolean background) {
        if (view == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.addUpdateListener(animation -> {
            int color = (Integer) animation.getAnimatedValue();
            if (!background && view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else {
                view.setBackgroundColor(color);
            }
        });
        animator.start();
    }

    /**
     * Hides or shows the status bar of the activity's window.
     */
    public static void hideStatusBar(Activity activity, boolean hide) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * @return the system status bar height in pixels, or 0 when the system defines none
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * @return {width, height} of the screen in pixels
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * The ripple background for a touchable item.
     *
     * @param onDark     true for an item on a dark background (light ripple), false on a light one
     * @param borderless true for a ripple that may spread past the item's bounds
     * @return a drawable resource for setBackgroundResource
     */
    @DrawableRes
    public static int getRippleDrawable(boolean onDark, boolean borderless) {
        if (onDark) {
            return borderless ? R.drawable.ripple_on_dark_borderless : R.drawable.ripple_on_dark;
        }
        return borderless ? R.drawable.ripple_on_light_borderless : R.drawable.ripple_on_light;
    }
}
