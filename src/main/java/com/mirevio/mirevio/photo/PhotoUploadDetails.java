/*
 * Holds an uploaded photo's public URL and an optional width-and-height pair.
 */
package com.mirevio.mirevio.photo;

import android.support.v4.util.Pair;

public class PhotoUploadDetails {

    final String publicUrl;
    private final Pair<Integer, Integer> imageSize;

    public PhotoUploadDetails(final String publicUrl, Pair<Integer, Integer> imageSize) {
        this.publicUrl = publicUrl;
        this.imageSize = imageSize;
    }

    /**
     * Returns 0 when no size was given; otherwise the pair's first value is the width and, in
     * getHeight, the second is the height.
     */
    public int getWidth() {
        if (imageSize == null) {
            return 0;
        }
        return imageSize.first;
    }

    public int getHeight() {
        if (imageSize == null) {
            return 0;
        }
        return imageSize.second;
    }
}
