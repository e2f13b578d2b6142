/*
 * Hosts the camera preview surface and drives focusing and zoom for scanning. The view owns a
 * CameraManager for the device and a ScanController that is passed as the preview frame callback,
 * so frames go to it. bindPreview starts the preview and an autofocus loop in which each completed
 * focus schedules the next through focusRunnable; release breaks that loop, stops the decode pool
 * and preview, and frees the camera. It runs on detach as well as when the activity calls it.
 */
package com.selmetix.qr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.log.LogFacade;
import app.qr.decode.ThreadPoolManager;
import app.qr.preview.ScanController;
import app.qr.result.ScanCallback;

import java.io.IOException;

/**
 * Extend FrameLayout, contain SurfaceView internal, in which the camera preview is shown.
 */
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public CameraManager cameraManager;
    public ScanController scanController;
    /**
     * Set by bindPreview when starting the preview succeeds; the activity's light sensor handler
     * waits for it before using the flash.
     */
    public boolean previewStarted = false;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cameraManager = new CameraManager(context);
        scanController = new ScanController(context);
    }

    /**
     * teck care of release camera.
     */
    @Override
    public void onDetachedFromWindow() {
        // Releasing on detach frees the camera even if the host never calls release itself.
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface there is nothing to draw on; otherwise the running preview is stopped
        // and detached first, ignoring errors, so the restart uses the new size.
        if (holder.getSurface() == null) {
            return;
        }
        if (cameraManager.camera != null) {
            try {
                cameraManager.camera.stopPreview();
            } catch (Exception ignored) {
            }
            try {
                cameraManager.camera.setPreviewDisplay(null);
            } catch (IOException e) {
            }
        }
        // start preview with new settings
        bindPreview(holder);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Set if open flashlight.
     */
    public void setFlash(boolean open) {
        if (cameraManager.camera != null) {
            Camera.Parameters parameters = cameraManager.camera.getParameters();
            // A null flash mode means the camera reports no flash setting. Only torch and off are
            // switched: opening from another mode such as auto leaves it unchanged.
            if (parameters.getFlashMode() != null) {
                if (!open) {
                    if (parameters.getFlashMode().endsWith("torch")) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }
                } else {
                    if (parameters.getFlashMode().endsWith("off")) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    }
                }
                cameraManager.camera.setParameters(parameters);
            }
        }
    }


    public void stepZoom(boolean isZoomIn) {
        if (cameraManager.camera != null) {
            Camera camera = cameraManager.camera;
            Camera.Parameters parameters = camera.getParameters(); //得到相机的各项参数，通过修改返回值中的值来进行设置值  
            if (parameters.isZoomSupported()) {//判断相机是否支持缩放功能
                int maxZoom = parameters.getMaxZoom();//获取相机最大支持的缩放比例  
                int curZoom = parameters.getZoom();//获得相机当前的缩放比例  
                // Moves one zoom step, clamped to 0 through maxZoom; for example at maxZoom a
                // zoom-in leaves the value unchanged and still writes the parameters.
                if (isZoomIn) {
                    if (curZoom < maxZoom) {//放大时不超过最大缩放比例
                        curZoom++;
                    }
                } else if (curZoom > 0) {
                    curZoom--;
                }
                parameters.setZoom(curZoom);//设置缩放比例  
                cameraManager.camera.setParameters(parameters);//把参数设置到相机中，完成缩放  
            } else {
                LogFacade.infoWithTag("CameraManager", "zoom not supported");
            }

        }
    }

    public void setZoom(float level) {
        if (cameraManager.camera != null) {
            Camera camera = cameraManager.camera;
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                int maxZoom = parameters.getMaxZoom();
                // level is a fraction of the maximum, truncated to an int: with maxZoom 30, level
                // 0.5 gives 15 and 0.99 gives 29.
                if (maxZoom != 0) {
                    //因为Camera.Paramters的setZoom方法接收的是一个int型的参数
                    parameters.setZoom((int) (maxZoom * level));
                    cameraManager.camera.setParameters(parameters);
                }
            }
        }
    }

    public void setScanCallback(ScanCallback mScanCallback) {
        this.scanController.scanCallback = mScanCallback;
    }


    public void release() {
        // The pending refocus is removed first so the loop stops, and the pool is shut and nulled
        // so onResume must create a new one.
        removeCallbacks(focusRunnable);
        ThreadPoolManager threadPool = scanController.threadPool;
        if (threadPool != null) {
            threadPool.threadPool.shutdown();
            scanController.threadPool = null;
        }
        scanController.running = false;
        if (cameraManager.camera != null) {
            try {
                cameraManager.camera.stopPreview();
            } catch (Exception ignored) {
            }
            try {
                cameraManager.camera.setPreviewDisplay(null);
            } catch (IOException e) {

            }
        }
        // Locking on the manager matches the synchronized openCamera, so opening and freeing the
        // handle do not interleave.
        synchronized (cameraManager) {
            if (cameraManager.camera != null) {
                cameraManager.camera.setPreviewCallback(null);
                cameraManager.camera.release();
                cameraManager.camera = null;
            }
        }


    }

    public final void bindPreview(SurfaceHolder holder) {
        // SurfaceView already created, start preview.
        try {
            cameraManager.startPreview(holder, scanController);
            //设置自动对焦
            cameraManager.autoFocus(autoFocusCallback);
            previewStarted = true;
        } catch (Exception e) {
            // If starting fails, previewStarted stays false and only an autofocus retry is posted
            // 200 ms later on the calling thread's looper.
            e.printStackTrace();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraManager.autoFocus(autoFocusCallback);
                }
            }, 200);
        }
    }


    /**
     * The success flag is ignored, so focusing continues after failures until release removes the
     * posted runnable.
     */
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Refocus 500 ms after each autofocus completes
            postDelayed(focusRunnable, 500);
        }
    };

    /**
     * Kept as a single instance so removeCallbacks in release can find and cancel it.
     */
    public Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            cameraManager.autoFocus(autoFocusCallback);
        }
    };

}
