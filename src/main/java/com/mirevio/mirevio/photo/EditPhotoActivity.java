/*
 * Lets the user pick a profile photo from the gallery or the camera, crops and sizes it, uploads
 * it, and then fetches the user again. onCreate shows a two-item dialog, and the chosen index
 * selects the image source. The returned path becomes a File, and uploadFile shows a blocking
 * progress dialog while the upload and the follow-up getMe run. The activity finishes on cancel,
 * on a non-OK pick, on error and after the upload path completes, and it sets RESULT_OK only when
 * both network calls succeed.
 */
package com.mirevio.mirevio.photo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import timber.log.Timber;

import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo.entities.Response;
import com.miguelbcr.ui.rx_paparazzo.entities.size.CustomMaxSize;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import rx.Observable;

public class EditPhotoActivity extends MirevioActivity_old {

    public static Intent getIntent(Context context) {
        return new Intent(context, EditPhotoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showEditPhotoDialog();
    }

    private void showEditPhotoDialog() {
        // No dialog is shown once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final EditPhotoActivity activity = this;
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_profile_photo)
                .setItems(Utils.arrayOf(new String[]{getString(R.string.your_photos), getString(R.string.take_photo)}), (dialogInterface, i) -> getPhotoSelectionObservable(i)
                        .doOnNext(imageResult -> {
                            // Any result code other than RESULT_OK finishes the activity.
                            if (imageResult.resultCode() != RESULT_OK) {
                                activity.finish();
                            }
                        })
                        .map(imageResult -> new File(imageResult.data()))
                        .subscribe(file -> uploadFile(file), throwable -> {
                            Timber.e(throwable);
                            activity.showErrorToast();
                            activity.finish();
                        }))
                .setOnCancelListener(dialog -> activity.finish()).show();
    }

    private Observable<Response<EditPhotoActivity, String>> getPhotoSelectionObservable(int imageSource) {
        // The largest allowed photo size is read from an integer resource and applied through
        // RxPaparazzo's sizing.
        CustomMaxSize size = new CustomMaxSize(getResources().getInteger(R.integer.max_photo_size));
        int color = ContextCompat.getColor(this, R.color.old_blue);
        final UCrop.Options cropOptions = new UCrop.Options();
        cropOptions.setToolbarColor(color);
        cropOptions.setStatusBarColor(color);
        // One color tints the crop screen's toolbar, status bar and active widgets.
        cropOptions.setActiveWidgetColor(color);

        // The image is kept in internal storage, cropped with these options, then limited to the
        // size above.
        RxPaparazzo.BuilderImage<EditPhotoActivity> photoBuilder = RxPaparazzo.takeImage(this).useInternalStorage().crop(cropOptions).size(size);

        // 0 picks from the gallery, anything else opens the camera
        return imageSource == 0 ? photoBuilder.usingGallery() : photoBuilder.usingCamera();
    }

    private void uploadFile(File file) {
        // The dialog is indeterminate and cannot be cancelled (true, false), so it stays up until
        // a callback below dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.loading__),
                getString(R.string.uploading_image), true, false);
        final EditPhotoActivity activity = this;
        MirevioNetwork.getInstance().uploadPhoto(file, success -> {
            // A null Boolean counts as failure, and the null check keeps unboxing from throwing.
            if (success != null && success) {
                // After a successful upload the user is fetched again; a null user shows the error
                // toast, but the activity still finishes.
                MirevioNetwork.getInstance().getMe(user -> {
                    if (user == null) {
                        activity.showErrorToast();
                    } else {
                        activity.setResult(RESULT_OK);
                    }
                    // The dialog is dismissed only while it still shows, before the activity
                    // finishes.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    activity.finish();
                });
            } else {
                activity.showErrorToast();
                // On failure the dialog is dismissed and the activity finished only when it is not
                // already finishing.
                if (!activity.isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    activity.finish();
                }
            }
        });
    }

    private void showErrorToast() {
        // The toast is skipped once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Toast.makeText(EditPhotoActivity.this, R.string.error_saving_profile_image, Toast.LENGTH_LONG).show();
    }
}
