package com.mirevio.mirevio.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.DimenRes;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.ui.text.LinkCallbackSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers: app version, parameter maps, image sizes, dimensions and in-text links.
 */
public final class Utils {

    private static final String TAG = "Utils";

    private Utils() {
    }

    /**
     * The text with each regular-expression special character escaped, so that a pattern the
     * server matches finds the text as typed: "c.r" becomes "c\.r".
     */
    public static String escapeRegex(String text) {
        return text.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0");
    }

    /**
     * The installed version, e.g. "2.4.1 (241)", or an empty string when it cannot be read.
     */
    public static String getAppVersionString() {
        Context context = MainApplication.getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName == null) {
                return String.valueOf(info.versionCode);
            }
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "No package info", e);
            return "";
        }
    }

    /**
     * Pairs the arguments up into a new, modifiable map: keys at even positions, each followed by
     * its value. For example ("a", "1", "b", "2") gives {a=1, b=2}; a later duplicate key wins.
     *
     * @throws IllegalArgumentException when a key has no value
     */
    public static Map<String, String> convertToMap(String... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Every key needs a value: " + keysAndValues.length + " arguments");
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Reads only the header of the image, without decoding its pixels.
     *
     * @param uri a file uri, a plain path, or a content uri
     * @return {width, height} in pixels; {-1, -1} when the image cannot be read
     */
    public static Pair<Integer, Integer> getImageSize(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.outWidth = -1;
        options.outHeight = -1;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            BitmapFactory.decodeFile(uri.getPath(), options);
        } else {
            Context context = MainApplication.getContext();
            if (context != null) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                } catch (IOException | SecurityException e) {
                    Log.w(TAG, "Cannot read image " + uri, e);
                }
            }
        }
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * The dimension resource in whole pixels for this device.
     */
    public static int fromDimension(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Makes the first clickableText in the view's text a link that calls the listener. Text
     * without it is left as it is.
     */
    public static void clickify(TextView view, String clickableText, LinkCallbackSpan.OnClickListener listener) {
        String text = view.getText().toString();
        int start = text.indexOf(clickableText);
        if (start < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(view.getText());
        spannable.setSpan(new LinkCallbackSpan(listener), start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
