/*
 * Sends a local photo to a chatroom as an image rich message. uploadPhoto gets the upload details,
 * either from a static cache or from a repository upload. onSendPhoto then posts a JSON body
 * carrying the public URL and size, and reports the URL back to the view on the main thread. The
 * view is closed before any work, and progress is shown only when a real upload starts. Every
 * error path goes through handleError, which always hides progress.
 */
package com.mirevio.mirevio.photo;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.drc.Renderer;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class RecentPhotoListPresenter extends AbstractPhotoListPresenter {

    private static final String TMP_RICH_MSG_IMG_FMT = "{\"url\":\"%s\",\"version\":\"20170110\",\"width\":%d,\"height\":%d}";
    /**
     * Static, so cached uploads are shared by every presenter instance and chatroom; entries are
     * keyed by the local Uri and never removed.
     */
    private static final HashMap<Uri, PhotoUploadDetails> UPLOADED_PHOTO_MAP = new HashMap<>();

    private final String chatroomId;
    private PhotoRepository repository;
    private final ChatApi chatRepository;

    public RecentPhotoListPresenter(PhotoListView view, PhotoRepository repository, String chatroomId, ChatApi chatRepository) {
        super(view, repository);
        this.repository = repository;
        this.chatroomId = chatroomId;
        this.chatRepository = chatRepository;
    }

    @Override
    public void onSendPhoto(Uri imageUri) {
        // Each call posts a fresh message even on a cache hit; only the upload itself is skipped.
        uploadPhoto(imageUri)
                .flatMap(photoUploadDetails -> chatRepository.sendRichMessage(chatroomId,
                        getFormattedMessage(photoUploadDetails.publicUrl, photoUploadDetails.getWidth(), photoUploadDetails.getHeight()),
                        Renderer.ContentType.IMAGE.getId())
                        .map(baseResponse -> photoUploadDetails.publicUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photoUrl -> {
                    view.hideProgress();
                    view.notifyPhotoSent(photoUrl);
                }, this::handleError);
    }

    private Observable<PhotoUploadDetails> uploadPhoto(Uri imageUri) {
        view.closeView();

        // If this photo was already uploaded, return the same item
        if (UPLOADED_PHOTO_MAP.containsKey(imageUri)) {
            return Observable.just(UPLOADED_PHOTO_MAP.get(imageUri));
        }

        view.showProgress();
        return repository.uploadPhoto(imageUri, imageUri.getLastPathSegment())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(photoUploadDetails -> {
                    // Runs on the main thread because of the observeOn above, and only after a
                    // successful upload, so failed uploads are never cached.
                    UPLOADED_PHOTO_MAP.put(imageUri, photoUploadDetails);
                });
    }

    @SuppressLint("DefaultLocale")
    static String getFormattedMessage(String publicUrl, int imageWidth, int imageHeight) {
        // For a width of 896 and a height of 672, the two %d slots become 896 and 672 in the
        // one-line JSON object.
        return String.format(TMP_RICH_MSG_IMG_FMT, publicUrl, imageWidth, imageHeight);
    }

    @Override
    protected void handleError(Throwable throwable) {
        super.handleError(throwable);
        view.hideProgress();
        // Other errors reach only the base handler.
        if (throwable instanceof IOException || throwable instanceof HttpException) {
            view.showError();
        }
    }
}
