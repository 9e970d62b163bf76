/*
 * Loads typefaces from the app assets under fonts/ and keeps them in one static LRU cache that
 * every caller shares, keyed by file name. fromXmlAttr maps an integer attribute code to a FontRes
 * file name, which get then resolves into a cached Typeface.
 */
package com.mirevio.mirevio.internal.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;

/**
 * Loads and stores {@link Typeface} using an {@link LruCache} based on passed Font Resource ID
 *
 */
@Deprecated
public class Font {

    /**
     * LruCache's default sizeOf counts each entry as one, so this caps the cache at 1,048,576
     * typefaces rather than bytes.
     */
    private static final int FONT_CACHE_SIZE = 1024 * 1024;
    private static final LruCache<String, Typeface> FONT_CACHE = new LruCache<>(FONT_CACHE_SIZE);

    /**
     * Gets the {@link Typeface} corresponding to the {@code fontRes}
     *
     * @param context the context
     * @param fontRes the desired font
     * @return the typeface
     */
    public static Typeface get(Context context, @FontRes String fontRes) {
        // Null falls back to Roboto regular, so neither the cache key nor the asset path is ever
        // null.
        if (fontRes == null) {
            fontRes = FontRes.ROBOTO_REGULAR;
        }
        Typeface tf = FONT_CACHE.get(fontRes);
        if (tf == null) {
            // For example ROBOTO_BOLD loads fonts/Roboto-Bold.ttf; createFromAsset throws if the
            // file is absent, and nothing is cached then.
            tf = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontRes);
            FONT_CACHE.put(fontRes, tf);
        }
        return tf;
    }

    // prevent instantiation
    private Font() {}

    public static String fromXmlAttr(int xmlAttr) {
        // Codes step by 0x10 per family: Roboto 0x00-0x05, Klavika 0x10-0x12, Helvetica 0x20,
        // Gotham 0x30-0x32. Any other value, such as 0x06, yields Roboto regular.
        switch (xmlAttr) {
            case 0x00:
                return FontRes.ROBOTO_REGULAR;
            case 0x01:
                return FontRes.ROBOTO_LIGHT;
            case 0x02:
                return FontRes.ROBOTO_MEDIUM;
            case 0x03:
                return FontRes.ROBOTO_BOLD;
            case 0x04:
                return FontRes.ROBOTO_CONDENSED_REGULAR;
            case 0x05:
                return FontRes.ROBOTO_CONDENSED_LIGHT;

            case 0x10:
                return FontRes.KLAVIKA_REGULAR;
            case 0x11:
                return FontRes.KLAVIKA_LIGHT;
            case 0x12:
                return FontRes.KLAVIKA_EXTRA_LIGHT;

            case 0x20:
                return FontRes.HELVETICA_NEUE;

            case 0x30:
                return FontRes.GOTHAM_BOOK_REGULAR;
            case 0x31:
                return FontRes.GOTHAM_MEDIUM;
            case 0x32:
                return FontRes.GOTHAM_BOLD;

            default:
                return FontRes.ROBOTO_REGULAR;
        }
    }

}
