package com.selmetix.midavex.meeting.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import meeting.R;

/** The meeting's QR code: the share URL drawn as a QR image, saved to the gallery on request. */
@RunWith(RobolectricTestRunner.class)
public class QrCodePreviewActivityTest {

    @Test
    public void theShareUrlIsDrawnAsAQrCodeAndSaved() throws Exception {
        Intent intent = new Intent().putExtra("title", "Board").putExtra("join_code", "123456789")
                .putExtra("share_url", "http://127.0.0.1/m/vI&id=123456789").putExtra("phone_number", "4001");
        QrCodePreviewActivity activity = Robolectric.buildActivity(QrCodePreviewActivity.class, intent).setup().get();
        ImageView qr = activity.findViewById(R.id.qr_code);
        for (int i = 0; i < 500 && qr.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://127.0.0.1/m/vI&id=123456789", decoded);
        assertEquals("Board", ((TextView) activity.findViewById(R.id.meeting_title)).getText().toString());

        activity.findViewById(R.id.save_btn).performClick();
        android.view.View toast = ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(app.meeting.listener2.StringRes2.toast_chat_pic_save_success),
                ((TextView) toast.findViewById(app.res.common.ViewIds.content)).getText().toString());
    }
}
