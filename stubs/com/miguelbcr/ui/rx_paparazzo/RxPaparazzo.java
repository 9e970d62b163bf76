// Stand-in for RxPaparazzo (com.github.miguelbcr:RxPaparazzo, RxJava 1 flavour, not served here):
// picks an image through the system and emits its file path as the Response.
package com.miguelbcr.ui.rx_paparazzo;

import android.app.Activity;
import android.app.FragmentManager;

import com.miguelbcr.ui.rx_paparazzo.entities.Response;
import com.miguelbcr.ui.rx_paparazzo.entities.size.Size;
import com.yalantis.ucrop.UCrop;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The pick (ACTION_GET_CONTENT or ACTION_IMAGE_CAPTURE) is started from the given activity by a
 * headless fragment that receives the result. The image is copied into the app's storage, then
 * cropped with the served uCrop when crop options are given (UCropActivity must be in the
 * manifest) or else scaled down to the size limit.
 */
public final class RxPaparazzo {

    private RxPaparazzo() {
    }

    public static <T extends Activity> BuilderImage<T> takeImage(T activity) {
        return new BuilderImage<>(activity);
    }

    public static class BuilderImage<T extends Activity> {

        private final T activity;
        private boolean internalStorage;
        private UCrop.Options cropOptions;
        private Size size;

        BuilderImage(T activity) {
            this.activity = activity;
        }

        /**
         * Keeps the image in the app's private files instead of its external pictures folder.
         */
        public BuilderImage<T> useInternalStorage() {
            internalStorage = true;
            return this;
        }

        /**
         * Lets the user crop the picked image with uCrop, styled by these options.
         */
        public BuilderImage<T> crop(UCrop.Options options) {
            cropOptions = options != null ? options : new UCrop.Options();
            return this;
        }

        public BuilderImage<T> size(Size size) {
            this.size = size;
            return this;
        }

        public Observable<Response<T, String>> usingGallery() {
            return pick(PickerFragment.SOURCE_GALLERY);
        }

        public Observable<Response<T, String>> usingCamera() {
            return pick(PickerFragment.SOURCE_CAMERA);
        }

        private Observable<Response<T, String>> pick(final int source) {
            return Observable.<Response<T, String>>create(subscriber -> {
                PickerFragment fragment = new PickerFragment();
                fragment.request = new PickerFragment.Request(source, internalStorage, cropOptions,
                        size != null ? size.getMaxImageSize() : 0) {
                    @Override
                    void deliver(int resultCode, String path) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new Response<>(activity, path, resultCode));
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    void fail(Throwable error) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(error);
                        }
                    }
                };
                FragmentManager fragmentManager = activity.getFragmentManager();
                fragmentManager.beginTransaction().add(fragment, PickerFragment.TAG).commitNow();
                fragment.startPick();
            }).subscribeOn(AndroidSchedulers.mainThread());
        }
    }
}
