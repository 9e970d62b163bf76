/*
 * Supplies the device's photos for the recent list and uploads a chosen one.
 * getPhotoListObservable queries the media store at the directory Uri, newest first, and mapToUri
 * turns each row's file path into a file Uri. uploadPhoto shrinks the photo with resizePhoto when
 * it is wider than the limit and names the upload by the MD5 hex of the resulting file's bytes. It
 * then posts the file as a multipart form and emits the public URL and pixel size once the API
 * responds.
 */
package com.mirevio.mirevio.photo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.util.Pair;

import com.google.common.hash.Hashing;
import com.mirevio.mirevio.chat.exception.ImageUploadException;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.data.api.PhotoApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

class RecentPhotoRepository implements PhotoRepository {

    private static final int MAX_WIDTH_PIXELS = 896;

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.MIME_TYPE
    };

    private static final String ORDER_BY = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";

    private final ContentResolver resolver;
    private final Uri photosDir;
    private final PhotoApi photoApi;

    public RecentPhotoRepository(PhotoApi photoApi, ContentResolver resolver, Uri photosDir) {
        this.photoApi = photoApi;
        this.resolver = resolver;
        this.photosDir = photosDir;
    }

    @Override
    public Observable<List<Uri>> getPhotoListObservable() {
        try {
            // The query runs right away on the calling thread, because just takes an already built
            // value; only the cursor mapping moves to the io scheduler. A query exception becomes
            // an error Observable through the catch.
            return Observable.just(resolver.query(
                    this.photosDir, PROJECTION, null, null, ORDER_BY))
                    .map(this::mapToUri)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
        } catch (Exception err) {
            return Observable.error(err);
        }
    }

    List<Uri> mapToUri(Cursor cursor) {
        List<Uri> uris = new LinkedList<>();
        // An empty cursor skips the loop and yields an empty list, and the cursor is closed in
        // both cases; rows keep the DATE_TAKEN descending order.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            do {
                uris.add(Uri.fromFile(new File(cursor.getString(columnIndex))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return uris;
    }

    @Override
    public Observable<PhotoUploadDetails> uploadPhoto(Uri photoUri, String photoName) {
        // The OnSubscribe is typed as Object, hence the cast to PhotoUploadDetails at the end.
        return Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            try {
                File file = resizePhoto(photoUri);
                // The hash of the content being sent serves as both the upload key and the last
                // path segment of the public URL, so identical files map to the same URL.
                String fmd5 = com.google.common.io.Files.hash(file, Hashing.md5()).toString();

                MultipartBody body =
                        new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("image",
                                file.getAbsolutePath(),
                                MultipartBody.create(MediaType.parse("image/jpg"),
                                        file.getAbsoluteFile()))
                        .build();
                String publicUrl = "https://www.files.example/api/files/" + fmd5;
                // The size is read from the file actually sent, so a resized photo reports its
                // reduced dimensions.
                Pair<Integer, Integer> imageSize = Utils.getImageSize(Uri.fromFile(file));
                photoApi.uploadImage(fmd5, body).subscribe(
                        response -> {
                            subscriber.onNext(new PhotoUploadDetails(publicUrl, imageSize));
                            subscriber.onCompleted();
                        },
                        subscriber::onError);
            } catch (IOException e) {
                // Only an IOException is wrapped in ImageUploadException; errors from the upload
                // call itself pass through unchanged.
                subscriber.onError(new ImageUploadException(e));
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).cast(PhotoUploadDetails.class);
    }

    public File resizePhoto(Uri photoUri) throws IOException {
        // A temp file is created on every call, even when the original is returned, and is only
        // marked for deletion when the JVM exits.
        File toSendPhoto = File.createTempFile("chatImg", "png");
        toSendPhoto.deleteOnExit();
        FileOutputStream out = new FileOutputStream(toSendPhoto);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoUri.getPath(), options);
            Pair<Integer, Integer> imageDimensions = Utils.getImageSize(photoUri);
            int imageWidth = imageDimensions.first;
            int imageHeight = imageDimensions.second;
            boolean resize = imageWidth > MAX_WIDTH_PIXELS;
            if (resize) {
                // Keeps the aspect ratio with integer arithmetic: a 1792 by 1344 photo becomes 896
                // by 1344*896/1792 = 672.
                int newHeight = imageHeight * MAX_WIDTH_PIXELS / imageWidth;
                boolean isPhotoWritten = Bitmap
                        .createScaledBitmap(BitmapFactory.decodeFile(photoUri.getPath()), MAX_WIDTH_PIXELS, newHeight, false)
                        .compress(Bitmap.CompressFormat.PNG, 70, out);

                out.close();

                // If compression reports failure, the original unscaled file is sent instead.
                return (isPhotoWritten) ? toSendPhoto : new File(photoUri.getPath());
            }
            out.close();
            return new File(photoUri.getPath());
        } finally {
            // Closes the stream when decoding or scaling throws; closing a FileOutputStream that
            // is already closed has no effect.
            out.close();
        }
    }

}
