package com.selmetix.lib.active.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.selmetix.android.rtc.R;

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

import app.dispatch.UriRouter;
import app.site.config.SiteConfig;
import stubs.backend.BackendStandIn;

/** A personal anchor applies: the form, its photos through the picker, the duplicate check and the review. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCertificatePersonalTest {

    /**
     * Static and shared across the class, so table contents carry over between tests.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Waits up to 250 rounds of 20 ms while idling the main looper. If the wait fails, the latest
     * toast's text is used as the message.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getLatestToast() == null ? "" : toast(), done.getAsBoolean());
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    /** The user taps a photo slot, the picker hands back an image, and the app uploads it into the field. */
    private static void pick(AnchorCertificateActivity activity, int slot, File image, LiveData<String> field) throws Exception {
        activity.findViewById(slot).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Confirms that the slot started the picker library's grid screen before its result is
        // faked.
        assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", picker.intent.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The faked result carries code 1004 and a single item whose path is the temp file. The
        // wait that follows ends only when the upload has set the field.
        shadowOf(activity).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        idleUntil(() -> field.getValue() != null);
    }

    /** Opened as the app opens it: an ANCHORAUTH link (or the pages' openNativePage 18) through the app's router. */
    static AnchorCertificateActivity openFromLink() {
        // A bare Activity acts as the launch point, and jump must return true. The intent is read
        // immediately, without polling, so this route is expected to start its activity
        // synchronously.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/app?type=ANCHORAUTH", from));
        return Robolectric.buildActivity(AnchorCertificateActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPersonalApplicationWaitsForReviewAndLocksItsForm() throws Exception {
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        backend.table("anchorApplication").remove("guest");
        // The image table's size is recorded before opening so that exactly the uploads caused by
        // the three picks can be counted.
        int uploads = backend.table("image").size();
        AnchorCertificateActivity activity = openFromLink();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        idleUntil(() -> activity.findViewById(R.id.radioSecond) != null);
        // The second radio selects the personal form, whose real-name field is awaited before
        // typing.
        activity.findViewById(R.id.radioSecond).performClick();
        idleUntil(() -> activity.findViewById(R.id.etRealName) != null);

        ((EditText) activity.findViewById(R.id.etRealName)).setText("Lin Wei");
        ((EditText) activity.findViewById(R.id.etIdNumber)).setText("110101199001011234");
        ((EditText) activity.findViewById(R.id.etEmail)).setText("lin.wei@example.invalid");
        // The text fields are filled but no photo is picked yet, so next stops at the missing ID
        // card.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(activity.getString(R.string.certificate_tip_empty_id_card), toast());

        pick(activity, R.id.clIdCardFront, photo, activity.model.idCardFrontId);
        pick(activity, R.id.clIdCardBack, photo, activity.model.idCardBackId);
        pick(activity, R.id.clNameCard, photo, activity.model.nameCardId);
        // Each pick uploads exactly once, so three picks grow the table by three.
        assertEquals(uploads + 3, backend.table("image").size());
        activity.findViewById(R.id.btn_next).performClick();
        // Next copies the fields into the model asynchronously, so the test waits for the name
        // before checking the ID number.
        idleUntil(() -> "Lin Wei".equals(activity.model.realName.getValue()));
        assertEquals("110101199001011234", activity.model.idNumber.getValue());

        // the profile page: its fields as the profile's own editors leave them
        activity.model.logoObjId.setValue("logo1");
        activity.model.displayName.setValue("Lin on markets");
        activity.model.brief.setValue("Macro analyst");
        activity.model.setDescription("<p>Ten years of research</p>");
        // Idles once so that observers apply the model values before the subtitle is searched for
        // and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> activity.findViewById(R.id.subtitle) != null);
        activity.findViewById(R.id.subtitle).performClick();
        idleUntil(activity::isFinishing);
        JSONObject application = backend.table("anchorApplication").get("guest");
        // A fresh submission is stored with status 10. The second radio gives anchorType
        // individual, and the uploaded back-side id is stored unchanged.
        assertEquals(10, application.getIntValue("status"));
        assertEquals("individual", application.getString("anchorType"));
        assertEquals(activity.model.idCardBackId.getValue(), application.getString("idCardBackId"));
        assertEquals("Macro analyst", application.getString("brief"));

        // opened again, the application in review locks the form
        AnchorCertificateActivity again = openFromLink();
        // Both the form view and the status loaded from the backend must be present, since whether
        // the form locks depends on that status.
        idleUntil(() -> again.findViewById(R.id.etRealName) != null && again.model.authState.getValue() != null);
        // Reopened, the application reports status 20. With that status the real-name field is
        // disabled but still shows the submitted name.
        assertEquals(20, again.model.authState.getValue().status);
        assertFalse(again.findViewById(R.id.etRealName).isEnabled());
        assertEquals("Lin Wei", ((EditText) again.findViewById(R.id.etRealName)).getText().toString());
    }
}
