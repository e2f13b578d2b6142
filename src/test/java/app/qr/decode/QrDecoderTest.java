/*
 * Round-trips a QR code through QrDecoder. ZXing encodes a JSON string, the pixels are copied into
 * a bitmap, and decoding must return that exact string. A plain white bitmap must decode to an
 * empty string.
 */
package app.qr.decode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrDecoderTest {

    /**
     * The decoder takes an Android Bitmap, so the 200 by 200 matrix is copied pixel by pixel, with
     * set bits black and the rest white.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void decodesTheQrCodeInAPickedImageAndAnswersEmptyWithoutOne() throws Exception {
        QrDecoder decoder = QrDecoder.getInstance();
        assertEquals("{\"type\":\"m\",\"meetingId\":\"42\"}", decoder.decodeQr(qr("{\"type\":\"m\",\"meetingId\":\"42\"}")));
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertEquals("", decoder.decodeQr(blank));
    }
}
