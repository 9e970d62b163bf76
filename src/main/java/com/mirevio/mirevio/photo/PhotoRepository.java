/*
 * Source of photos: a list of URIs as an observable, and the upload of one image with a nonce,
 * which emits its upload details.
 */
package com.mirevio.mirevio.photo;

import android.net.Uri;

import java.util.List;

import rx.Observable;

interface PhotoRepository {

    Observable<List<Uri>> getPhotoListObservable();

    Observable<PhotoUploadDetails> uploadPhoto(Uri encodedImagePath, String nonce);
}
