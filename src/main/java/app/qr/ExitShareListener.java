/*
 * Opens the picked image through the content resolver, decodes it to a bitmap and reads its QR
 * text, then posts the result through runOnUiThread so handleScanResult runs on the UI thread.
 */
package app.qr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.selmetix.qr.ScanActivity;

import java.io.InputStream;

import app.log.LogFacade;
import app.qr.decode.QrDecoder;
import app.qr.result.ScanResult;

/** Decodes the QR code in an image that the user picked and hands the text to the scan screen. */
public final class ExitShareListener implements Runnable {
    public final ScanActivity activity;
    public final Uri uri;

    public ExitShareListener(ScanActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        ScanResult result = new ScanResult();
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // An image that cannot be decoded gives a null bitmap and empty contents instead of an
            // error.
            result.contents = bitmap == null ? "" : QrDecoder.getInstance().decodeQr(bitmap);
        } catch (Exception e) {
            // Any exception, such as a missing file, is logged and also yields empty contents, so
            // the scan screen still gets a result.
            LogFacade.errorWithTag("ScanActivity", "decode image failed: " + e);
            result.contents = "";
        }
        activity.runOnUiThread(() -> activity.handleScanResult(result));
    }
}
