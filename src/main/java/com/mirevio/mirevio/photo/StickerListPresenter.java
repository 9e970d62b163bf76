/*
 * Sends a sticker by its thumbnail Uri. The view is closed first, and the sticker's name is looked
 * up in the map filled when the list was loaded, which gives null for an unlisted Uri. The
 * resulting URL then goes to notifyPhotoSent. handleError shows the view's error only for
 * IOException or the Rx adapter's HttpException.
 */
package com.mirevio.mirevio.photo;

import android.net.Uri;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

class StickerListPresenter extends AbstractPhotoListPresenter {
    private StickerRepository stickerRepository;

    public StickerListPresenter(PhotoListView view, StickerRepository stickerRepository) {
        super(view, stickerRepository);
        this.stickerRepository = stickerRepository;
    }

    @Override
    public void onSendPhoto(Uri imageUri) {
        view.closeView();
        stickerRepository.uploadPhoto(imageUri,
                stickerRepository.getNameFromUri(imageUri))
                .map(uploadDetails -> uploadDetails.publicUrl)
                .subscribe(view::notifyPhotoSent, this::handleError);
    }

    @Override
    protected void handleError(Throwable throwable) {
        super.handleError(throwable);
        if (throwable instanceof IOException || throwable instanceof HttpException) {
            view.showError();
        }
    }
}
