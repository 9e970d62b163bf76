/*
 * Source-retained annotation whose constants name font files in the assets fonts folder. Marking a
 * String with it, as Font.get does, documents the expected names but gives no runtime check, since
 * the annotation is dropped after compiling.
 */
package com.mirevio.mirevio.internal.font;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Representing supported fonts by their asset file names
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Deprecated
public @interface FontRes {
    String ROBOTO_BOLD = "Roboto-Bold.ttf";
    String ROBOTO_LIGHT = "Roboto-Light.ttf";
    String ROBOTO_REGULAR = "Roboto-Regular.ttf";
    String ROBOTO_MEDIUM = "Roboto-Medium.ttf";
    String ROBOTO_CONDENSED_REGULAR = "Roboto-Condensed-Regular.ttf";
    String ROBOTO_CONDENSED_LIGHT = "Roboto-Condensed-Light.ttf";

    String KLAVIKA_REGULAR = "Klavika-Regular.ttf";
    String KLAVIKA_LIGHT = "Klavika-Light.ttf";
    String KLAVIKA_EXTRA_LIGHT = "Klavika-Extra-Light.ttf";

    /**
     * Gotham files are .otf while the others are .ttf, so each name must match its asset exactly.
     */
    String GOTHAM_BOOK_REGULAR = "Gotham-Book-Regular.otf";
    String GOTHAM_MEDIUM = "Gotham-Medium.otf";
    String GOTHAM_BOLD = "Gotham-Bold.otf";

    String HELVETICA_NEUE = "HelveticaNeue.ttf";
}
