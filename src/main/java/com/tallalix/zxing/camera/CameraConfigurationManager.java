package com.tallalix.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/**
 * Reads the preview size the camera gives and sets the focus and orientation the portrait scan
 * screens need.
 */
public final class CameraConfigurationManager {

    public Point cameraResolution;

    public void initFromCameraParameters(Camera camera) {
        // The preview size as the camera already has it; nothing here changes it, so it is the
        // size of every frame, in the sensor's landscape order.
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }

    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when the camera lists it; otherwise the focus mode stays as
        // it was.
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // The screens are portrait and the sensor is landscape.
        camera.setDisplayOrientation(90);
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }
}
