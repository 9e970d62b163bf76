/*
 * URL parsing helpers that return null instead of throwing on malformed input.
 */
package com.mirevio.mirevio.url;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {

    public static final String HTTPS_SCHEME = "https://";
    public static final String HTTP_SCHEME = "http://";

    public static URL toURL(String url, String defaultScheme) {
        URL spec = toURL(url);
        if (spec == null) {
            spec = toURL(defaultScheme + url);
        }
        return spec;
    }

    public static URL toURL(String link) {
		try {
			return new URL(link);
		} catch (MalformedURLException e) {
            //ignore
        }
        return null;
	}
}
