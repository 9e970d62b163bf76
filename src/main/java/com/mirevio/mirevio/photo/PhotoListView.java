/*
 * Calls a presenter makes on a photo list screen: show photos, close, show or hide progress, show
 * empty and error states, and report a sent photo by its URI string.
 */
package com.mirevio.mirevio.photo;

import android.net.Uri;

import java.util.List;

public interface PhotoListView {
    void showPhotos(List<Uri> photos);
    void closeView();
    void showProgress();
    void hideProgress();
    void showEmptyState();
    void showError();
    void notifyPhotoSent(final String imageUri);
}
