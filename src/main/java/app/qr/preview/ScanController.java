package app.qr.preview;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import app.qr.camera.CameraFrameDecoder;
import app.qr.decode.ThreadPoolManager;
import app.qr.result.ScanCallback;
import app.qr.result.ScanResult;

/**
 * Takes the camera's preview frames while running and decodes each on the thread pool; a decoded
 * text comes back to scanCallback on the main thread.
 */
public class ScanController implements Camera.PreviewCallback {
    public ThreadPoolManager threadPool;
    public volatile boolean running;
    public ScanCallback scanCallback;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (running && scanCallback != null && msg.obj instanceof ScanResult) {
            scanCallback.onResultHandler((ScanResult) msg.obj);
        }
        return true;
    });

    public ScanController(Context context) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        ThreadPoolManager pool = threadPool;
        if (!running || pool == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int frame = Math.min(size.width, size.height);
        pool.execute(new CameraFrameDecoder(handler, frame, frame, size, camera).newTask(1, data));
    }
}
