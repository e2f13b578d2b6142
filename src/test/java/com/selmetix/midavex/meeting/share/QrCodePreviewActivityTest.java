/*
 * Checks the meeting QR code preview, reached from the invite dialog's share-to-contact button, on
 * the two paths the dialog takes. When the dialog sits over a FragmentActivity, the preview is
 * added as a QrCodePreviewFragment in that activity. From a plain Activity, the dialog starts
 * QrCodePreviewActivity instead. Each test seeds a meeting row in BackendStandIn and initialises
 * the SDK services first. It then opens the dialog, waits for its detail to load and clicks the
 * button. The image is decoded back to text and compared with the invite URL. The second test also
 * saves the image and checks the toast.
 */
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

/** The meeting's QR code: the share URL drawn as a QR image, saved to the gallery on request; the invite's share to a contact shows it, over the room or as its own screen. */
@RunWith(RobolectricTestRunner.class)
public class QrCodePreviewActivityTest {

    /**
     * Copies every pixel of the bitmap shown in the view and passes them through ZXing's luminance
     * source and hybrid binarizer to the QR reader. The decoded text is returned. The cast fails
     * if the drawable is not a BitmapDrawable, and the reader throws if it finds no code.
     */
    private static String decode(ImageView qr) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * Same polling as in the other tests: at most 500 rounds of 10 ms, idling the main looper; it
     * returns silently on timeout.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theInvitesShareToAContactShowsTheMeetingLinksQrCode() throws Exception {
        com.alibaba.fastjson.JSONObject meeting = new com.alibaba.fastjson.JSONObject();
        meeting.put("meetingId", 4402);
        meeting.put("joinCode", "123456780");
        meeting.put("title", "Board");
        meeting.put("callNumber", "4001");
        // The row is keyed by the meeting id as a string, "4402", matching info.meetingId, so the
        // dialog's detail lookup finds the title and call number.
        stubs.backend.BackendStandIn.start().table("meeting").put("4402", meeting);
        new app.startup.SdkServicesInitializer().init(org.robolectric.RuntimeEnvironment.getApplication());
        // A FragmentActivity host makes the dialog add the preview as a fragment rather than start
        // a new screen.
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.selmetix.midavex.meeting.data.InviteInfo info = new com.selmetix.midavex.meeting.data.InviteInfo();
        info.meetingId = 4402;
        info.url = "http://127.0.0.1/m/vJ&id=123456780";
        info.title = "Board";
        app.meeting.invite.InviteDialog dialog = new app.meeting.invite.InviteDialog(activity, info);
        dialog.show();
        // The share button is clicked only after the detail has loaded.
        await(() -> dialog.detail != null);
        dialog.findViewById(app.live.nav.IdRes2.join_contact).performClick();

        // the preview covers the room's screen
        androidx.fragment.app.FragmentManager fragments = activity.getSupportFragmentManager();
        // The fragment can exist before its image is set, so the wait needs both the fragment and
        // a drawable in its qr_code view.
        await(() -> fragments.getFragments().stream().anyMatch(f -> f instanceof QrCodePreviewFragment
                && ((ImageView) f.requireView().findViewById(R.id.qr_code)).getDrawable() != null));
        android.view.View preview = fragments.getFragments().stream().filter(f -> f instanceof QrCodePreviewFragment)
                .findFirst().get().requireView();
        // A round trip: the URL drawn into the image must decode back exactly, query part
        // included.
        assertEquals("http://127.0.0.1/m/vJ&id=123456780", decode(preview.findViewById(R.id.qr_code)));
        assertEquals("Board", ((TextView) preview.findViewById(R.id.meeting_title)).getText().toString());
        // Only containment is checked, as the call-number line may carry text around the number.
        org.junit.Assert.assertTrue(((TextView) preview.findViewById(R.id.meeting_phonecall)).getText().toString().contains("4001"));
    }

    @Test
    public void theInvitesShareFromAPlainScreenOpensTheQrCodeWhichIsSaved() throws Exception {
        com.alibaba.fastjson.JSONObject meeting = new com.alibaba.fastjson.JSONObject();
        meeting.put("meetingId", 4403);
        meeting.put("joinCode", "123456789");
        meeting.put("title", "Board");
        meeting.put("callNumber", "4001");
        stubs.backend.BackendStandIn.start().table("meeting").put("4403", meeting);
        new app.startup.SdkServicesInitializer().init(org.robolectric.RuntimeEnvironment.getApplication());
        // a screen without fragments (not the room) gets the preview as a screen of its own
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.selmetix.midavex.meeting.data.InviteInfo info = new com.selmetix.midavex.meeting.data.InviteInfo();
        info.meetingId = 4403;
        info.url = "http://127.0.0.1/m/vI&id=123456789";
        app.meeting.invite.InviteDialog dialog = new app.meeting.invite.InviteDialog(from, info);
        dialog.show();
        await(() -> dialog.detail != null);
        dialog.findViewById(app.live.nav.IdRes2.join_contact).performClick();
        // The peek leaves the intent in place, so the next line can take it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(QrCodePreviewActivity.class.getName(), intent.getComponent().getClassName());

        // The preview is built from the captured intent, so it gets the same extras the dialog put
        // in.
        QrCodePreviewActivity activity = Robolectric.buildActivity(QrCodePreviewActivity.class, intent).setup().get();
        ImageView qr = activity.findViewById(R.id.qr_code);
        await(() -> qr.getDrawable() != null);
        assertEquals("http://127.0.0.1/m/vI&id=123456789", decode(qr));
        assertEquals("Board", ((TextView) activity.findViewById(R.id.meeting_title)).getText().toString());

        // The toast uses a custom view, so its text is read from that view's content field and
        // compared with the save-success string.
        activity.findViewById(R.id.save_btn).performClick();
        android.view.View toast = ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(app.meeting.listener2.StringRes2.toast_chat_pic_save_success),
                ((TextView) toast.findViewById(app.res.common.ViewIds.content)).getText().toString());
    }
}
