// Part of the RxPaparazzo stand-in (com.github.miguelbcr:RxPaparazzo, not served here): the
// headless fragment that starts the system picker (and uCrop) for a result.
package com.miguelbcr.ui.rx_paparazzo;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * It turns the result into the picked image's file.
 */
public class PickerFragment extends Fragment {

    static final String TAG = "RxPaparazzo";
    static final int SOURCE_GALLERY = 0;
    static final int SOURCE_CAMERA = 1;

    private static final int REQUEST_PICK = 7301;
    private static final int REQUEST_CROP = 7302;

    /** What to pick and where to answer; set before the fragment is added. */
    Request request;
    private File uncropped;

    abstract static class Request {
        final int source;
        final boolean internalStorage;
        final UCrop.Options cropOptions;
        final int maxImageSize;

        Request(int source, boolean internalStorage, UCrop.Options cropOptions, int maxImageSize) {
            this.source = source;
            this.internalStorage = internalStorage;
            this.cropOptions = cropOptions;
            this.maxImageSize = maxImageSize;
        }

        abstract void deliver(int resultCode, String path);

        abstract void fail(Throwable error);
    }

    void startPick() {
        Intent intent;
        if (request.source == SOURCE_CAMERA) {
            // Without EXTRA_OUTPUT the camera app returns the photo as the "data" Bitmap extra.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            fail(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (request == null) {
            // Recreated after the activity was: nobody is waiting for this result any more.
            remove();
            return;
        }
        try {
            if (requestCode == REQUEST_PICK) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    done(resultCode, null);
                    return;
                }
                File picked = copyPicked(data);
                if (request.cropOptions != null) {
                    startCrop(picked);
                } else {
                    scaleDown(picked, request.maxImageSize);
                    done(Activity.RESULT_OK, picked.getAbsolutePath());
                }
            } else if (requestCode == REQUEST_CROP) {
                if (uncropped != null) {
                    uncropped.delete();
                }
                if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable error = data != null ? UCrop.getError(data) : null;
                    fail(error != null ? error : new IOException("Cropping failed"));
                } else if (resultCode != Activity.RESULT_OK || data == null || UCrop.getOutput(data) == null) {
                    done(resultCode == Activity.RESULT_OK ? Activity.RESULT_CANCELED : resultCode, null);
                } else {
                    done(Activity.RESULT_OK, UCrop.getOutput(data).getPath());
                }
            }
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    private void startCrop(File picked) {
        uncropped = picked;
        File cropped = new File(picked.getParentFile(), baseName() + "-cropped.jpg");
        UCrop crop = UCrop.of(Uri.fromFile(picked), Uri.fromFile(cropped)).withOptions(request.cropOptions);
        if (request.maxImageSize > 0) {
            crop.withMaxResultSize(request.maxImageSize, request.maxImageSize);
        }
        crop.start(getActivity(), this, REQUEST_CROP);
    }

    /**
     * Copies what the picker returned (a Uri to read, or the camera's thumbnail Bitmap) into a new
     * file of the chosen storage.
     */
    private File copyPicked(Intent data) throws IOException {
        Context context = getActivity();
        File dir = storageDir(context);
        Uri uri = data.getData();
        if (uri != null) {
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
            File file = new File(dir, baseName() + "." + (extension != null ? extension : "jpg"));
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("Cannot read " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
        // Keeps only the small thumbnail the camera app hands back, unlike RxPaparazzo, which has
        // the camera write the full-size photo into a file.
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (thumbnail instanceof Bitmap) {
            File file = new File(dir, baseName() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        }
        throw new IOException("The picker returned no image");
    }

    private File storageDir(Context context) throws IOException {
        File base = request.internalStorage ? null : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(base != null ? base : context.getFilesDir(), TAG);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return dir;
    }

    /**
     * Scales the image down so that its longest side is maxSize; an image it cannot decode is
     * kept as it is.
     */
    private static void scaleDown(File file, int maxSize) throws IOException {
        if (maxSize <= 0) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest <= maxSize) {
            return;
        }
        int sampleSize = 1;
        while (longest / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static String baseName() {
        return "IMG-" + System.currentTimeMillis();
    }

    private void done(int resultCode, String path) {
        Request answered = request;
        remove();
        answered.deliver(resultCode, path);
    }

    private void fail(Throwable error) {
        Request answered = request;
        remove();
        answered.fail(error);
    }

    private void remove() {
        request = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
