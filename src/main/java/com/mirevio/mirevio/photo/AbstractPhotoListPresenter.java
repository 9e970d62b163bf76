/*
 * Presenter base that subscribes to the repository's photo list, hands each emitted list to the
 * view's showPhotos and logs any error. onReleaseView ends that subscription. onSendPhoto is left
 * to subclasses.
 */
package com.mirevio.mirevio.photo;

import timber.log.Timber;

import rx.Subscription;

public abstract class AbstractPhotoListPresenter implements PhotoListPresenter {

    protected final PhotoListView view;
    private final PhotoRepository photoRepository;
    private Subscription mPhotoRetrievalSubscription;

    public AbstractPhotoListPresenter(final PhotoListView view, final PhotoRepository photoRepository) {
        this.view = view;
        this.photoRepository = photoRepository;
    }

    @Override
    public void onRequestPhotos() {
        mPhotoRetrievalSubscription = photoRepository.getPhotoListObservable().subscribe(view::showPhotos, this::handleError);
    }

    @Override
    public void onReleaseView() {
        // The subscription is null until onRequestPhotos runs, and the isUnsubscribed check skips
        // one that has already ended.
        if (mPhotoRetrievalSubscription != null && !mPhotoRetrievalSubscription.isUnsubscribed()) {
            mPhotoRetrievalSubscription.unsubscribe();
        }
    }

    protected void handleError(Throwable throwable) {
        Timber.e(throwable);
    }
}
