/*
 * Owns one camera handle: openCamera opens and configures it once, and startPreview sets its
 * rotation, surface and frame callback before starting frames. The camera field is public and is
 * stopped and released from CameraPreview, under a lock on this object that matches the
 * synchronized openCamera.
 */
package com.selmetix.qr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import app.qr.decode.QrDecoder;

import java.io.IOException;

public final class CameraManager {

    public final CameraConfiguration configuration;

    public Camera camera;

    public Context context;

    public CameraManager(Context context) {
        this.context = context;
        this.configuration = new CameraConfiguration(context);
    }


    /**
     * Tells the camera to autoFocus.
     *
     * @param autoFocusCallback The callback to notify when autoFocusing has completed.
     */
    public void autoFocus(Camera.AutoFocusCallback autoFocusCallback) {

        if (camera != null) {
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens the camera driver and initializes the hardware parameters.
     */
    public synchronized void openCamera() throws Exception {
        // Calling again while a camera is open does nothing, so repeated resumes reuse the handle.
        if (camera != null) {
            return;
        }

        // Camera.open returns null when there is no back-facing camera; that case is reported as
        // an IOException.
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("The camera is occupied.");
        }

        configuration.initCamera(camera);


        Camera.Parameters parameters = camera.getParameters();
        // Parameters are saved before configuring; if configuring throws, they are restored and
        // configuration is tried once more, and a second failure is only logged, leaving the
        // camera open.
        String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
        try {
            configuration.setCameraParameters(camera);
        } catch (RuntimeException re) {
            // Reset:
            if (parametersFlattened != null) {
                parameters = camera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    camera.setParameters(parameters);

                    configuration.setCameraParameters(camera);
                } catch (RuntimeException re2) {
                    re2.printStackTrace();
                }
            }
        }
    }

    public void startPreview(SurfaceHolder holder, Camera.PreviewCallback callback) throws IOException {
        if (camera != null) {
            // One device, matched by manufacturer and model, gets a rotation 180 degrees beyond
            // the usual 90 in portrait or 0 in landscape.
            if (Build.MANUFACTURER.equals("LGE") && Build.MODEL.equals("Nexus 5X")) {
                    camera.setDisplayOrientation(QrDecoder.getInstance().isPortrait(context) ? 270 : 180);
            } else {
                camera.setDisplayOrientation(QrDecoder.getInstance().isPortrait(context) ? 90 : 0);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(callback);
            camera.startPreview();
        }
    }
}
