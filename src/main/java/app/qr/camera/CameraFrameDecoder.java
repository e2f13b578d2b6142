/*
 * Decodes barcodes from camera preview frames and reports each hit to a Handler. A caller builds
 * one decoder with the preview size and crop frame, then wraps each frame with newTask and runs
 * the returned Runnable. Each task turns the luminance plane a quarter turn and crops the area at
 * Symbol.cropX and Symbol.cropY. It then binarizes that area and passes it to the shared
 * MultiFormatReader. Found text goes to the handler as a ScanResult, and any failure is only
 * printed.
 */
package app.qr.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.selmetix.qr.scan.Symbol;

import app.qr.result.ScanResult;

public class CameraFrameDecoder {

    public boolean decoding = false;
    public Handler handler;
    public int frameWidth;
    public int frameHeight;
    public Camera.Size previewSize;
    public Camera camera;
    /**
     * Every task made by this decoder uses this one reader, and decodeFrame resets it after each
     * attempt.
     */
    public MultiFormatReader reader;

    public CameraFrameDecoder(Handler handler, int frameWidth, int frameHeight, Camera.Size previewSize, Camera camera) {
        this.handler = handler;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.previewSize = previewSize;
        this.camera = camera;
        reader = new MultiFormatReader();
    }

    /**
     * type picks the binarizer and the message code: 1 gives a global-histogram pass reported as
     * what 1, and any other value gives a hybrid pass reported as what 2. The frame array is
     * stored by reference, not copied.
     */
    public Runnable newTask(int type, byte[] frame) {
        DecodeTask task = new DecodeTask();
        task.formatType = type;
        task.frame = frame;
        return task;
    }

    public class DecodeTask implements Runnable {
        public int formatType;
        public byte[] frame;

        @Override
        public void run() {
            try {
                // Dimensions come from the preview size, not from the frame length. Any exception,
                // such as an index error from a short frame, is printed and ends the task.
                decodeFrame(frame, previewSize.width, previewSize.height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void decodeFrame(byte[] data, int cameraWidth, int cameraHeight) {
            long timestamp = System.currentTimeMillis();
            // Same length as the input, but only the first width*height bytes are rearranged, so
            // the rest of this buffer stays zero.
            byte[] rotatedData = new byte[data.length];
            // 根据不同的手机 preview 中获取到的 data 数组是旋转 90 度的，掉过来的，修改为竖屏幕
            for (int y = 0; y < cameraHeight; y++) {
                for (int x = 0; x < cameraWidth; x++) {
                    // Turns the image clockwise: source pixel (x, y) lands in row x, column
                    // height-1-y of an image that is height wide. With width 4 and height 3, pixel
                    // (0,0) goes to index 2 and pixel (3,2) goes to index 3*3+3-2-1 = 9.
                    rotatedData[x * cameraHeight + cameraHeight - y - 1] = data[x + y * cameraWidth];
                }
            }

            int cropX = Symbol.cropX;
            // After the turn, frameWidth runs along the rotated x axis (the camera height) and
            // frameHeight along the rotated y axis (the camera width), so each is checked against
            // that side.
            int cropWidth = CameraFrameDecoder.this.frameWidth;
            int cropHeight = CameraFrameDecoder.this.frameHeight;

            // 没有超出直接识别，超出则向内回退
            int shiftX = cropX + cropX + cropHeight > cameraWidth ? cropX + cropX + cropHeight - cameraWidth : 0;
            int cropY = Symbol.cropY;
            // Each shift tests twice the offset plus the crop length. For example, cropX 100, crop
            // height 500 and camera width 640 give shiftX 100+100+500-640 = 60, and 0 when within
            // bounds. ZXing's PlanarYUVLuminanceSource throws IllegalArgumentException if the crop
            // rectangle does not fit the data, and run prints that.
            int shiftY = cropY + cropY + cropWidth > cameraHeight ? cropY + cropY + cropWidth - cameraHeight : 0;

            // 旋转后获取手机框内图片
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotatedData, cameraHeight,
                    cameraWidth, cropY - shiftY, Symbol.cropX - shiftX, Symbol.cropY + cropWidth,
                    Symbol.cropX + cropHeight, false);
            BinaryBitmap bp;
            // Type 1 thresholds the whole crop with one global histogram; other types use the
            // hybrid local threshold.
            if (formatType == 1) {
                bp = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            } else {
                bp = new BinaryBitmap(new HybridBinarizer(source));
            }

            try {
                // decodeWithState sets default readers on first use and keeps them after that. A
                // miss throws NotFoundException, which is a ReaderException and is caught below.
                Result result = reader.decodeWithState(bp);
                if (!TextUtils.isEmpty(result.getText())) {
                    ScanResult scanResult = new ScanResult();
                    scanResult.contents = result.getText();
                    Message msg = handler.obtainMessage();
                    msg.obj = scanResult;
                    // The what code tells the handler which binarizer produced the result.
                    if (formatType == 1) {
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                    }
                    msg.sendToTarget();
                }
            } catch (ReaderException e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the next frame starts from a reset reader whether this one
                // decoded or not.
                reader.reset();
            }
        }
    }
}
