/*
 * Holds camera start and stop hooks that take a service and a texture view; both bodies are empty,
 * so calling either has no effect.
 */
package com.mirevio.mirevio.broadcast_legacy;

import android.app.Service;

import com.mirevio.mirevio.broadcast.view.AutoFitTextureView;

public class CameraHelper {

    public void startCameraCapture(Service service, AutoFitTextureView textureView) {
    }

    public void stopCameraCapture() {
    }
}
