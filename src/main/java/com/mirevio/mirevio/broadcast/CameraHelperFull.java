/*
 * Drives the front-facing camera through camera2 for a service: it shows a mirrored,
 * rotation-corrected preview on an AutoFitTextureView and also feeds every frame to a
 * FrameConsumer whose handle is passed to Mirevio. startCameraCapture picks the camera, preview
 * size and aspect ratio, then opens the device. The open callback builds the preview and reader
 * surfaces, and the session callback starts a repeating request to both and recomputes the
 * transform. The texture listener restarts capture when the texture becomes available and keeps
 * the transform in step with size and rotation changes, while stopCameraCapture releases
 * everything in turn.
 */
package com.mirevio.mirevio.broadcast;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.FrameConsumer;
import com.mirevio.mirevio.Mirevio;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.broadcast.view.AutoFitTextureView;
import com.mirevio.mirevio.legacy.MainApplication;

import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraHelperFull extends CameraHelper {

    private static final String TAG = CameraHelperFull.class.getName();

    private static final int CAMERA = CameraCharacteristics.LENS_FACING_FRONT;
    /**
     * Upper bound for the chosen preview and reader size; the fallback in getOptimalPreviewSize
     * also compares against its area, 640 × 480 = 307200 pixels.
     */
    private static final Size MAX_CAMERA_SIZE = new Size(640, 480);

    private Service mService;

    private WindowManager mWindowManager;
    private android.hardware.camera2.CameraManager mCameraManager;
    private CameraDevice mCamera;
    private CameraCaptureSession mCaptureSession;
    private FrameConsumer mCameraImageReader;
    private Surface mPreviewSurface;

    private Size mPreviewSize;
    private AutoFitTextureView mPreview;
    /**
     * mRotation and mOrientation hold the last seen display rotation and configuration
     * orientation, so onSurfaceTextureUpdated can tell when either has changed.
     */
    private int mRotation;
    /**
     * Sensor orientation in degrees, read from the camera characteristics and added to the display
     * rotation when the reader rotation is set.
     */
    private int mCameraRotationOffset;
    private int mOrientation;

    @Override
    public void startCameraCapture(Service parent, AutoFitTextureView preview) {
        Log.d(TAG, "Starting camera capture");
        mService = parent;
        mPreview = preview;
        mPreview.setSurfaceTextureListener(mSurfaceTextureListener);

        // Setup runs only once the texture exists; if it does not exist yet, the listener
        // registered above calls this method again from onSurfaceTextureAvailable.
        if (mPreview.isAvailable()) {
            if (ContextCompat.checkSelfPermission(MainApplication.getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Without camera permission only a toast is shown, and the camera is never opened.
                BroadcastToast.getInstance().updateToast(R.string.permissions_error);
            } else {

                mWindowManager = (WindowManager) mService.getSystemService(Context.WINDOW_SERVICE);
                mRotation = mWindowManager.getDefaultDisplay().getRotation();
                mOrientation = mService.getResources().getConfiguration().orientation;

                mCameraManager = (android.hardware.camera2.CameraManager)
                        mService.getSystemService(Context.CAMERA_SERVICE);

                // getCamera yields null when no front-facing camera is listed or the lookup fails.
                String cameraId = getCamera();
                try {
                    CameraCharacteristics characteristics
                            = mCameraManager.getCameraCharacteristics(cameraId);
                    StreamConfigurationMap configs
                            = characteristics.get(
                            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    mCameraRotationOffset
                            = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    mPreviewSize = getOptimalPreviewSize(
                            configs.getOutputSizes(SurfaceTexture.class), MAX_CAMERA_SIZE);
                    // In portrait the width and height are swapped, so a 640 × 480 preview asks
                    // for a 480 × 640 view.
                    if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        mPreview.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                    } else {
                        mPreview.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
                    }
                    // This runs before the camera opens, so only the preview matrix is set here;
                    // the reader rotation is set by the later call in onConfigured, once the
                    // reader exists.
                    configureTransform(mPreview.getWidth(), mPreview.getHeight());

                    // With a null handler, the state callbacks run on the calling thread's Looper.
                    mCameraManager.openCamera(cameraId, cameraStateCallback, null);
                } catch (Throwable t) {
                    Log.e(TAG, t.getMessage());
                    Crashlytics.log(t.toString());
                }
            }
        }
    }

    @Override
    public void stopCameraCapture() {
        Log.d(TAG, "Stopping camera capture");
        // Clearing the size turns any later configureTransform call into a no-op until capture
        // starts again.
        mPreviewSize = null;
        // Resources are released in order: session first, then device, then reader, then preview
        // surface. Each is nulled, so a second stop skips it.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCamera != null) {
            mCamera.close();
            mCamera = null;
        }
        if (mCameraImageReader != null) {
            mCameraImageReader.close();
            mCameraImageReader = null;
        }
        if (mPreviewSurface != null) {
            mPreviewSurface.release();
            mPreviewSurface = null;
        }
        if (mPreview != null) {
            // Detaching the listener stops texture callbacks from restarting capture;
            // startCameraCapture registers it again.
            mPreview.setSurfaceTextureListener(null);
        }
    }

    /**
     * Returns the id of the first camera, in the order the manager lists them, whose lens faces
     * front. It returns null if none does or if the query fails.
     */
    private String getCamera() {
        try {
            for (String cameraId : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics
                        = mCameraManager.getCameraCharacteristics(cameraId);
                int cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (cOrientation == CAMERA) {
                    return cameraId;
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage());
            Crashlytics.log(t.toString());
        }
        return null;
    }

    /**
     * Builds the repeating record-template request that sends each frame both to the preview
     * surface and to the reader, with the frame-rate range from getOptimalRange. It returns null
     * if building fails.
     */
    private CaptureRequest createCaptureRequest(Surface previewSurface) {
        CaptureRequest request = null;
        try {
            CaptureRequest.Builder builder
                    = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    getOptimalRange(mCamera.getId()));
            builder.addTarget(previewSurface);
            builder.addTarget(mCameraImageReader.getSurface());
            request = builder.build();
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage());
            Crashlytics.log(t.toString());
        }
        return request;
    }

    /**
     * Maps camera frames onto the view. The buffer rectangle uses the preview size with width and
     * height swapped, and every branch flips the image horizontally with a negative x scale.
     */
    private void configureTransform(int viewWidth, int viewHeight) {
        if (mPreview != null && mPreviewSize != null && mService != null) {
            int newRotation = mWindowManager.getDefaultDisplay().getRotation();

            Matrix matrix = new Matrix();
            RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
            RectF bufferRect = new RectF(0, 0, mPreviewSize.getHeight(), mPreviewSize.getWidth());
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();
            // For display rotation 90 or 270, the view is mapped onto the centred buffer
            // rectangle, scaled to cover the view and rotated by (rotation - 2) × 90. That gives
            // -90 degrees for ROTATION_90 (1) and 90 for ROTATION_270 (3). For example, a 1920 ×
            // 1080 view with a 640 × 360 preview gives a scale of max(1080/360, 1920/640) = 3.
            if (Surface.ROTATION_90 == newRotation || Surface.ROTATION_270 == newRotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                float scale = Math.max(
                        (float) viewHeight / mPreviewSize.getHeight(),
                        (float) viewWidth / mPreviewSize.getWidth());
                matrix.postRotate((newRotation - 2) * 90, centerX, centerY);
                matrix.postScale(-scale, scale, centerX, centerY);
            } else {
                // At rotation 0 only the mirror is applied; at 180 the image is also turned 180
                // degrees about the centre.
                if (Surface.ROTATION_0 == newRotation) {
                    matrix.postScale(-1, 1, centerX, centerY);
                } else {
                    matrix.postRotate(180, centerX, centerY);
                    matrix.postScale(-1, 1, centerX, centerY);
                }
            }
            mPreview.setTransform(matrix);

            // The reader rotation is the sensor orientation plus display rotation × 90, not
            // reduced modulo 360; a sensor at 270 with ROTATION_90 gives 360.
            if (mCameraImageReader != null) {
                int cameraRotationOffset = 0;
                cameraRotationOffset += mCameraRotationOffset;
                cameraRotationOffset += mWindowManager.getDefaultDisplay().getRotation() * 90;

                mCameraImageReader.setRotation(cameraRotationOffset);
            }
        }
    }

    /**
     * Picks the largest size, no bigger than maxSize in either dimension, whose aspect ratio
     * matches the screen; the screen dimensions are ordered as in landscape whatever the current
     * orientation. The ratio test uses integer division: on a 1920 × 1080 screen, 640 × 360 passes
     * because 1080 × 640 / 1920 = 360, while 640 × 480 fails. Ties in area go to the later choice
     * because of the <= comparison.
     */
    private Size getOptimalPreviewSize(Size[] choices, Size maxSize) {
        Size optimal = new Size(0, 0);
        DisplayMetrics metrics = mService.getResources().getDisplayMetrics();
        int screenWidth;
        int screenHeight;
        if (mService.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } else {
            screenWidth = metrics.heightPixels;
            screenHeight = metrics.widthPixels;
        }
        for (Size choice : choices) {
            if (optimal.getWidth() * optimal.getHeight() <= choice.getWidth() * choice.getHeight()
                    && choice.getHeight() == screenHeight * choice.getWidth() / screenWidth
                    && choice.getHeight() <= maxSize.getHeight()
                    && choice.getWidth() <= maxSize.getWidth()) {
                optimal = choice;
            }
        }
        // When nothing matches, it starts from the middle entry, then takes the first choice whose
        // area is at most maxSize's area. The middle entry stays only if no choice qualifies, and
        // an empty array throws at the index here.
        if (optimal.getWidth() == 0) {
            optimal = choices[choices.length / 2];
            for (Size choice : choices) {
                if (choice.getWidth() * choice.getHeight() <= maxSize.getWidth() * maxSize.getHeight()) {
                    optimal = choice;
                    break;
                }
            }
            Log.e(TAG, "Couldn't find a suitable preview size. Defaulting to: "
                    + optimal.toString());
        }
        return optimal;
    }

    /**
     * Chooses the auto-exposure frame-rate range from the camera's list. Starting from the first
     * entry, it moves to any range whose upper bound is below 30 if that bound is higher than the
     * current one or the current one exceeds 30. For [15,15], [24,24], [30,30] it ends at [24,24],
     * and a first entry with an upper bound of exactly 30 is never replaced. It returns null if
     * the characteristics cannot be read.
     */
    private Range<Integer> getOptimalRange(String cameraId) {
        Range<Integer>[] fpsRanges = null;
        try {
            CameraCharacteristics characteristics
                    = mCameraManager.getCameraCharacteristics(cameraId);
            fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        } catch (CameraAccessException e) {
            Log.e(TAG, e.getMessage());
            Crashlytics.log(e.toString());
            return null;
        }
        Range<Integer> optimal = fpsRanges[0];
        for (Range<Integer> choice : fpsRanges) {
            if (choice.getUpper() < 30) {
                if (choice.getUpper() > optimal.getUpper()
                        || optimal.getUpper() > 30) {
                    optimal = choice;
                }
            }
        }
        return optimal;
    }

    /**
     * Receives device state from openCamera. The device is stored only in onOpened; disconnect or
     * error just closes it and clears mCamera, leaving the session, reader and surface for
     * stopCameraCapture.
     */
    private CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(CameraDevice camera) {
            mCamera = camera;
            final SurfaceTexture texture = mPreview.getSurfaceTexture();
            // Setting the texture's buffer to the chosen preview size makes the preview surface
            // deliver frames at that size, not at the view's size.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            final Surface surface = new Surface(texture);
            mPreviewSurface = surface;
            try {
                // The reader matches the preview size and uses RGBA_8888, and its handle is given
                // to Mirevio before the session is created.
                mCameraImageReader = new FrameConsumer(mPreviewSize.getWidth(), mPreviewSize.getHeight(), PixelFormat.RGBA_8888, 10);

                Mirevio.setCameraFrameConsumerHandle(mCameraImageReader.getHandle());
                CaptureRequest.Builder builder
                        = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        getOptimalRange(mCamera.getId()));
                builder.addTarget(surface);
                builder.addTarget(mCameraImageReader.getSurface());
                Log.d(TAG, "Created camera reader");
                // The session is configured with both surfaces, which the repeating request from
                // createCaptureRequest then targets; a request may only target surfaces configured
                // in its session.
                mCamera.createCaptureSession(
                        Arrays.asList(surface, mCameraImageReader.getSurface()),
                        new CameraCaptureSession.StateCallback() {
                            @Override
                            public void onConfigured(CameraCaptureSession session) {
                                mCaptureSession = session;
                                try {
                                    Log.d(TAG, "Checking rotation");
// Streaming starts before the rotation is read again below.
mCaptureSession.setRepeatingRequest(createCaptureRequest(surface), null, null);
                                    // Check if rotation is up to date
                                    int rotation = mWindowManager.getDefaultDisplay().getRotation();
                                    int orientation = mService.getResources().getConfiguration().orientation;

                                    Log.d(TAG, "Computing new transform");
                                    // Refreshing the saved rotation and orientation and rerunning
                                    // configureTransform here is what first sets the reader
                                    // rotation, since mCameraImageReader now exists.
                                    mOrientation = orientation;
                                    mRotation = rotation;
                                    configureTransform(mPreview.getWidth(), mPreview.getHeight());
                                } catch (Throwable t) {
                                    Log.e(TAG, t.getMessage());
                                    Crashlytics.log(t.toString());
                                }
                            }

                            @Override
                            public void onConfigureFailed(CameraCaptureSession session) {
                                Log.e(TAG, "Session configuration failed");
                            }
                        }, null);
            } catch (Throwable t) {
                Log.e(TAG, t.getMessage());
                Crashlytics.log(t.toString());
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            mCamera = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            mCamera = null;
        }
    };

    /**
     * Ties capture to the texture's lifecycle, and the preview matrix to the texture's size and
     * the display rotation.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener =
            new TextureView.SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    Log.d(TAG, "onSurfaceTextureAvailable");
                    if (mService != null && mPreview != null) {
                        // Stopping first closes any earlier session and device before setup runs
                        // again on the new texture.
                        stopCameraCapture();
                        startCameraCapture(mService, mPreview);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                    Log.d(TAG, "onSurfaceTextureSizeChanged");
                    configureTransform(width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    Log.d(TAG, "onSurfaceTextureDestroyed");
                    // Returning true lets the TextureView release the texture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                    // Check if rotation is up to date
                    int rotation = mWindowManager.getDefaultDisplay().getRotation();
                    // This runs every frame but acts only when the display rotation has changed. A
                    // turn from 90 to 270 keeps the orientation and recomputes the matrix, while a
                    // change of orientation is only recorded here.
                    if (mRotation != rotation) {
                        int orientation = mService.getResources().getConfiguration().orientation;

                        if (mOrientation == orientation) {
                            configureTransform(mPreview.getWidth(), mPreview.getHeight());
                        } else {
                            mOrientation = orientation;
                        }
                        mRotation = rotation;
                    }
                }

            };

}
