/*
 * Runs a camera scanning screen. onCreate takes a QrConfig from the intent extra or the shared
 * default options, applies its orientation, copies its scan settings and the real screen size into
 * static Symbol fields, and wires the views. onResume opens the camera, gives the preview this
 * activity's callback and a fresh thread pool, and binds the preview surface; onPause releases the
 * camera and unregisters the light sensor, so the two must stay paired. Decoded results reach
 * handleScanResult through scanCallback, which routes them and closes the screen, while an
 * optional light sensor turns on the flash in the dark and a two-finger pinch steps the camera
 * zoom.
 */
package com.selmetix.qr;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.qr.camera.CameraPreview;
import com.selmetix.qr.scan.Symbol;
import com.selmetix.qr.view.ScanView;

import app.log.LogFacade;
import app.qr.ExitShareListener;
import app.qr.PermissionRequest;
import app.qr.decode.QrDecoder;
import app.qr.decode.ThreadPoolManager;
import app.qr.preview.ScanController;
import app.qr.result.ScanCallback;
import app.qr.result.ScanResult;
import app.resources.strings.IdResources;
import app.resources.strings.LayoutResources;
import app.resources.strings.StringResources;
import app.route.SchemeRouter;
import app.common.CommonUtils;
public class ScanActivity extends MidavexSimpleActivity implements View.OnClickListener, SensorEventListener {

    public CameraPreview cameraPreview;
    public ScanView scanView;
    /**
     * Contents of the most recent handled result, used to ignore a repeat of the same non-empty
     * contents.
     */
    public String lastResult;
    public QrConfig config;
    /**
     * Finger spread at the last pinch event; the initial 1 is replaced when a second finger
     * touches down.
     */
    public float pinchDistance = 1.0f;
    public boolean scanEnabled = false;

    /**
     * Both stay null unless auto light is enabled and the service exists; onSensorChanged clears
     * them after turning on the flash, so onResume stops registering again.
     */
    public SensorManager sensorManager;
    public Sensor lightSensor;

    /**
     * Handed to the preview in onResume; each decoded result is forwarded to handleScanResult.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onResultHandler(ScanResult result) {
            handleScanResult(result);
        }
    };

    private static final int REQUEST_IMAGE = 1;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                ThreadUtils.execute(new ExitShareListener(this, uri));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);
        // The extra takes precedence and the shared options are only a fallback, so config is not
        // null below.
        if (getIntent().getExtras() != null) {
            config = (QrConfig) getIntent().getExtras().get("extra_this_config");
        }
        if (config == null) {
            config = PermissionRequest.getOptions().getConfig();
        }
        int orientation = config.getSCREEN_ORIENTATION();
        // Value 3 follows the device sensor, 2 forces landscape, and 1 or any other value forces
        // portrait; for example a config value of 0 still gives portrait.
        switch (orientation) {
            case 3:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }

        // Symbol fields are static, so these values are shared across the process and remain after
        // this activity finishes.
        Symbol.scanType = config.getScan_type();
        Symbol.scanFormat = config.getCustombarcodeformat();
        Symbol.is_only_scan_center = config.isOnly_center();
        Symbol.is_auto_zoom = config.isAuto_zoom();
        Symbol.doubleEngine = config.isDouble_engine();
        Symbol.looperScan = config.isLoop_scan();
        Symbol.looperWaitTime = config.getLoop_wait_time();
        WindowManager widthWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Point widthSize = new Point();
        widthWindowManager.getDefaultDisplay().getRealSize(widthSize);
        Symbol.screenWidth = widthSize.x;
        WindowManager heightWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Point heightSize = new Point();
        heightWindowManager.getDefaultDisplay().getRealSize(heightSize);
        Symbol.screenHeight = heightSize.y;

        // A light sensor is looked up only when auto light is enabled; on a device without one
        // lightSensor stays null.
        if (config.isAuto_light()) {
            if ((sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE)) != null) {
                lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            }
        }

        setContentView(LayoutResources.activity_scan);
        TitleBar preTitlebarView = findViewById(IdResources.scan_titlebar);
        preTitlebarView.setIconBackOnclickListener(view -> {
            onBackPressed();
        });
        cameraPreview = findViewById(IdResources.scan_cp);

        scanView = findViewById(IdResources.scan_sv);
        scanView.setType(config.getScan_view_type());
        scanView.setCornerColor(config.getCORNER_COLOR());
        scanView.setLineSpeed(config.getLine_speed());
        scanView.setLineColor(config.getLINE_COLOR());
        scanView.setScanLineStyle(config.getLine_style());

        // Opens the system image picker; its answer comes back in onActivityResult under
        // REQUEST_IMAGE.
        findViewById(IdResources.open_gallery).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_IMAGE);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraPreview != null) {
            cameraPreview.setFlash(false);
            cameraPreview.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here frees the camera and shuts the decode thread pool, which onResume
        // rebuilds.
        if (cameraPreview != null) {
            cameraPreview.release();
        }
        if (null != sensorManager) {
            sensorManager.unregisterListener(this, lightSensor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraPreview != null) {
            cameraPreview.setScanCallback(scanCallback);
            boolean cameraOpened = true;
            // A failure to open is reported with a short permission-denied toast and the preview
            // setup is skipped.
            try {
                cameraPreview.cameraManager.openCamera();
            } catch (Exception e) {
                ToastUtils.showShort("摄像头权限被拒绝！");
                cameraOpened = false;
            }
            if (cameraOpened) {
                ScanController scanController = cameraPreview.scanController;
                // A new pool is needed on every resume because release() shuts down and clears the
                // previous one.
                scanController.threadPool = new ThreadPoolManager();
                scanController.running = true;
                // The SurfaceView is created once and kept; registering the preview as holder
                // callback makes surfaceChanged rebind the preview once the surface has its size.
                if (cameraPreview.surfaceView == null) {
                    cameraPreview.surfaceView = new SurfaceView(cameraPreview.getContext());
                    cameraPreview.addView(cameraPreview.surfaceView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    SurfaceHolder surfaceHolder = cameraPreview.surfaceView.getHolder();
                    surfaceHolder.addCallback(cameraPreview);
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                }
                // Binding right away covers later resumes, where the surface already exists.
                cameraPreview.bindPreview(cameraPreview.surfaceView.getHolder());
            }
        }
        if (null != sensorManager) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor values[0] is illuminance in lux; below 10 with the preview running,
        // the torch goes on and the sensor is dropped for good, so this happens at most once per
        // activity. Readings before the preview starts are ignored and the listener stays
        // registered.
        if (event.values[0] < 10) {
            if (cameraPreview.previewStarted) {
                cameraPreview.setFlash(true);
                sensorManager.unregisterListener(this, lightSensor);
                sensorManager = null;
                lightSensor = null;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config.isFinger_zoom()) {
            // Masking the action strips the pointer index bits, so a second finger touching down
            // matches ACTION_POINTER_DOWN.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    pinchDistance = QrDecoder.getInstance().fingerDistance(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move with exactly two fingers steps zoom by one level in the direction
                    // of change; for example a spread growing from 200 to 230 zooms in one step
                    // and stores 230, however large the change.
                    if (event.getPointerCount() == 2) {
                        float currentDistance = QrDecoder.getInstance().fingerDistance(event);
                        if (currentDistance > pinchDistance) {
                            cameraPreview.stepZoom(true);
                        } else if (currentDistance < pinchDistance) {
                            cameraPreview.stepZoom(false);
                        }
                        pinchDistance = currentDistance;
                    }
                    break;
                default:
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {

    }

    public void handleScanResult(ScanResult rawResult) {
        String result = rawResult.contents;
        // Repeated identical contents return early; an empty previous result disables the check,
        // so empty results toast every time.
        if (!TextUtils.isEmpty(lastResult)) {
            if (lastResult.equals(result)) {
                return;
            }
        }
        lastResult = result;
        LogFacade.errorWithTag("Loong/ScanActivity", "onResultHandler 二维码内容=" + result);
        // An empty result keeps the scanner open with a toast; anything else closes the screen.
        if (TextUtils.isEmpty(result)) {
            PUIToast.showShortToast(StringResources.scan_result_null);
        } else {
            // Content that parses as a JSON object is routed as a scheme; if parsing or routing
            // throws, the raw text is opened as a URL instead.
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                SchemeRouter.route(this, jsonObject);
            } catch (Exception e) {
                SchemeRouter.openUrl(this, result);
            }
            overridePendingTransition(0, 0);
            finish();
        }
    }

}
