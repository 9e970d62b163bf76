/*
 * A camera helper whose two capture calls do nothing unless a subclass overrides them.
 */
package com.mirevio.mirevio.broadcast;

import android.app.Service;
import com.mirevio.mirevio.broadcast.view.AutoFitTextureView;

public class CameraHelper {

    public void startCameraCapture(Service parent, AutoFitTextureView preview) {
    }

    public void stopCameraCapture() {
    }

}
