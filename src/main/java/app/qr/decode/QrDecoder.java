/*
 * Decodes barcodes from Android bitmaps in two ways and offers two small screen helpers.
 * scanBitmap converts the bitmap to a grey image for an ImageScanner and returns the last symbol
 * found. decodeQr gives the pixels to ZXing's QR reader and returns empty text on a miss.
 * fingerDistance measures the gap between two touch pointers, and isPortrait reads the screen
 * orientation. A shared instance is created on first request and kept in a static field.
 */
package app.qr.decode;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selmetix.qr.scan.Image;
import com.selmetix.qr.scan.ImageScanner;
import com.selmetix.qr.scan.Symbol;

import java.util.Hashtable;
import java.util.Map;

public class QrDecoder {

    public Bitmap bitmap;
    public static QrDecoder instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static QrDecoder getInstance() {
        if (instance == null) {
            instance = new QrDecoder();
        }
        return instance;
    }

    public String scanBitmap(Bitmap b) throws Exception {
        String result = null;
        int bmpWidth = b.getWidth();
        int bmpHeight = b.getHeight();

        // One ARGB int per pixel, copied row by row with a stride equal to the bitmap width.
        int[] data = new int[bmpWidth * bmpHeight];
        b.getPixels(data, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        Image barcode = new Image(bmpWidth, bmpHeight, "RGB4");
        barcode.setData(data);

        ImageScanner reader = new ImageScanner();
        reader.setConfig(0, 0, 0);
        reader.setConfig(64, 0, 1);
        Image greyImage = barcode.convert("Y800");
        // Returns the number of symbols found; zero leaves result null.
        int symbolCount = reader.scanImage(greyImage);
        if (symbolCount != 0) {
            // Each symbol overwrites result, so when several are found the last one in the results
            // wins.
            for (Symbol sym : reader.getResults()) {
                String decodeString = sym.getData();
                result = decodeString;
            }
        }

        // The bitmap is recycled whenever scanning completes, so the caller must not draw or reuse
        // it afterwards. If an earlier step throws, this line is not reached.
        b.recycle();
        return result;
    }

    /**
     * Keeps the bitmap in the field and does not recycle it, unlike scanBitmap.
     */
    public String decodeQr(Bitmap bitmap) {
        this.bitmap = bitmap;

        // Asks the QR decoder to read byte text as UTF-8.
        Map<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        BinaryBitmap binaryBitmap = null;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
        QRCodeReader qrCodeReader = new QRCodeReader();
        Result result = null;
        try {
            // Not-found, checksum and format failures are swallowed, so they all lead to the
            // empty-string return below. Other runtime exceptions still propagate.
            result = qrCodeReader.decode(binaryBitmap, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
        }
        if (result == null) {
            return "";
        } else {
            return result.getText();
        }
    }

    /**
     * The event must hold at least two pointers. Pointers at (10,10) and (13,14) give sqrt(9+16) =
     * 5.
     */
    public float fingerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Square or undefined orientations count as not portrait.
     */
    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
