package com.selmetix.qr.camera;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

/**
 * Picks the camera's preview size (the supported one nearest the screen's shape and size) and
 * sets continuous focus where the camera offers it.
 */
final class CameraConfiguration {
    private final Context context;
    private Camera.Size previewSize;

    CameraConfiguration(Context context) {
        this.context = context;
    }

    void initCamera(Camera camera) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // the preview comes rotated, so its long side stands for the screen's height
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        previewSize = camera.getParameters().getPreviewSize();
        long best = Long.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                long distance = Math.abs((long) size.width - longSide) + Math.abs((long) size.height - shortSide);
                if (distance < best) {
                    best = distance;
                    previewSize = size;
                }
            }
        }
    }

    void setCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
    }
}
