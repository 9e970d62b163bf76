/*
 * Presenter contract for a photo list: start loading photos, release the view, and send one chosen
 * image.
 */
package com.mirevio.mirevio.photo;

import android.net.Uri;

interface PhotoListPresenter {
    void onRequestPhotos();
    void onReleaseView();
    void onSendPhoto(Uri image);
}
