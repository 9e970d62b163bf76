package com.mirevio.mirevio.url;

import android.text.util.Linkify;

import java.net.URL;
import java.util.regex.Matcher;

public class UrlTransformFilter implements Linkify.TransformFilter {

    @Override
    public String transformUrl(Matcher match, String url) {
        URL transformed = UrlUtils.toURL(url, UrlUtils.HTTP_SCHEME);
        if (transformed == null) {
            return null;
        }
        return transformed.toString();
    }
}
