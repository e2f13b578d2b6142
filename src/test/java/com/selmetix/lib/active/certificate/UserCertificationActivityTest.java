package com.selmetix.lib.active.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.selmetix.android.rtc.R;
import com.selmetix.lib.active.certificate.ui.InputItemView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

/** Real-name certification: quick auth passes only once the reviewer approved (50); a business card goes to review. */
@RunWith(RobolectricTestRunner.class)
public class UserCertificationActivityTest {

    /**
     * Shared by both tests. They touch different tables, except that both write to the image table
     * through uploads.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Polls up to 250 rounds of 20 ms, idling the main looper, and then asserts the condition.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void quickAuthPassesOnlyWhenApproved() throws Exception {
        // Removing the guest record makes the first tap start from no record, so the stored status
        // afterwards comes only from this tap.
        backend.table("windAuth").remove("guest");
        UserCertificationActivity activity = Robolectric.buildActivity(UserCertificationActivity.class).setup().get();
        activity.findViewById(R.id.btn_quick_auth).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.user_certificate_wind_quick_auth_failed), toast());
        // After the first tap the record exists with status 10, which produces the failure toast
        // and leaves the activity open.
        assertEquals(10, backend.table("windAuth").get("guest").getIntValue("status"));
        assertFalse(activity.isFinishing());

        // Changing the stored status to 50 stands in for the reviewer's approval. The second tap
        // then finishes the activity with the success toast and RESULT_OK.
        backend.table("windAuth").get("guest").put("status", 50);
        activity.findViewById(R.id.btn_quick_auth).performClick();
        idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.wind_quick_auth_success), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aBusinessCardIsUploadedWithItsFieldsForReview() throws Exception {
        File card = File.createTempFile("card", ".jpg");
        Files.write(card.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 8, 9});
        UserCertificationActivity activity = Robolectric.buildActivity(UserCertificationActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting with no card photo stops at the take-card toast.
        assertEquals(activity.getString(R.string.pls_take_card), toast());

        activity.findViewById(R.id.ly_card).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = card.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Result code 1004 with one item is how the picker hands back the file. The path is
        // readable immediately afterwards, with no idling.
        shadowOf(activity).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        assertEquals(card.getPath(), activity.getImageUri());

        ((InputItemView) activity.findViewById(R.id.input_name)).getEd_value().setText("Chen Jie");
        ((InputItemView) activity.findViewById(R.id.input_company)).getEd_value().setText("Harbor Capital");
        activity.findViewById(R.id.btn_submit).performClick();
        // With name and company filled but no title, the toast ends with the title field's label.
        assertTrue(toast().endsWith(((InputItemView) activity.findViewById(R.id.input_title)).getName()));
        ((InputItemView) activity.findViewById(R.id.input_title)).getEd_value().setText("Analyst");
        activity.findViewById(R.id.btn_submit).performClick();
        // The third submit is complete, so it uploads and finishes the activity, and the record is
        // read only after that.
        idleUntil(activity::isFinishing);
        JSONObject application = backend.table("userCertificate").get("guest");
        assertEquals(10, application.getIntValue("status"));
        assertEquals("Harbor Capital", application.getString("company"));
        // namecardUrl holds a key of the image table, which shows the card was uploaded and its id
        // stored with the record.
        assertTrue(backend.table("image").containsKey(application.getString("namecardUrl")));
    }
}
