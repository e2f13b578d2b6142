package com.selmetix.lib.active.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import app.cert.auth.ui.CompanySearchPopup;
import com.selmetix.android.rtc.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

/** A company anchor applies: the company picked from the search brings its credit id, then the licence and authorization photos. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCertificateCompanyTest {

    /**
     * Shared by every test in the class. Its tables keep their contents between tests, so each
     * test clears the rows it depends on.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Polls up to 250 rounds of 20 ms, about 5 s, idling the main looper each round, and then
     * asserts the condition. If a toast is showing, its text becomes the failure message, so a
     * validation error explains a failed wait.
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

    /**
     * Fakes the image picker: it taps the slot, takes the request the slot started, and returns
     * result code 1004 with one ImageItem under extra_result_items. It then waits until the upload
     * sets the given LiveData field.
     */
    private static void pick(AnchorCertificateActivity activity, int slot, File image, LiveData<String> field) throws Exception {
        activity.findViewById(slot).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        idleUntil(() -> field.getValue() != null);
    }

    @Test
    public void aPickedCompanyBringsItsCreditIdAndTheApplicationGoesForReview() throws Exception {
        JSONObject company = new JSONObject();
        company.put("name", "Harbor Capital Ltd");
        company.put("creditId", "91310000MA1HARBOR");
        backend.table("company").put("HC01", company);
        // Removing the guest application keeps a submission left by another test from changing
        // what the form shows.
        backend.table("anchorApplication").remove("guest");
        File photo = File.createTempFile("licence", ".jpg");
        // A few bytes are enough here, because the test checks only that an upload id gets set,
        // not the image itself.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        AnchorCertificateActivity activity = AnchorCertificatePersonalTest.openFromLink();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        idleUntil(() -> activity.findViewById(R.id.radioFirst) != null);
        activity.findViewById(R.id.radioFirst).performClick();
        idleUntil(() -> activity.findViewById(R.id.etCompanyName) != null);

        EditText name = activity.findViewById(R.id.etCompanyName);
        // The field gets focus before its text is set, and the test then expects the popup to hold
        // exactly one match for the partial name.
        name.requestFocus();
        name.setText("Harbor");
        AnchorCertificateCompanyFragment fragment = null;
        // The company fragment is reached through the form fragment's companyFragment field. If no
        // AnchorCertificateFragment is attached, fragment stays null and the popup lookup throws.
        for (Fragment tabs : activity.getSupportFragmentManager().getFragments()) {
            if (tabs instanceof AnchorCertificateFragment) {
                fragment = ((AnchorCertificateFragment) tabs).companyFragment;
            }
        }
        CompanySearchPopup popup = fragment.mCompanySuggestPop;
        idleUntil(() -> popup.adapter.getCount() == 1);
        // Clicking row 0 with a null view stands in for the user's tap. The chosen company must
        // then fill both the name field and the credit id field.
        popup.listView.performItemClick(null, 0, 0);
        idleUntil(() -> "91310000MA1HARBOR".equals(activity.model.instCode.getValue()));
        assertEquals("Harbor Capital Ltd", name.getText().toString());
        assertEquals("91310000MA1HARBOR", ((EditText) activity.findViewById(R.id.etCompanyNum)).getText().toString());

        activity.findViewById(R.id.btn_next).performClick();
        // Next is pressed before any photo is picked, so validation stops at the missing licence
        // and shows that toast.
        assertEquals(activity.getString(R.string.certificate_tip_empty_company_license), toast());
        pick(activity, R.id.clBusinessLicense, photo, activity.model.licensePicId);
        pick(activity, R.id.clAuthorization, photo, activity.model.authPicId);
        ((EditText) activity.findViewById(R.id.etEmail)).setText("ir@harbor.example.invalid");
        activity.findViewById(R.id.btn_next).performClick();

        // The profile values are set directly on the model. The looper is then idled so that
        // observers apply them before the subtitle, which acts as the submit action, is tapped.
        activity.model.logoObjId.setValue("logo2");
        activity.model.displayName.setValue("Harbor Research");
        activity.model.brief.setValue("Fixed income desk");
        activity.model.setDescription("<p>Since 2009</p>");
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> activity.findViewById(R.id.subtitle) != null);
        activity.findViewById(R.id.subtitle).performClick();
        // Submitting finishes the activity, and the stored application is read only after that.
        idleUntil(activity::isFinishing);
        JSONObject application = backend.table("anchorApplication").get("guest");
        // A fresh submission is stored with status 10, and the first radio leads to anchorType
        // institution.
        assertEquals(10, application.getIntValue("status"));
        assertEquals("institution", application.getString("anchorType"));
        assertEquals("91310000MA1HARBOR", application.getString("instCode"));
        // The stored authorization id must be the exact id that the upload placed in the model.
        assertEquals(activity.model.authPicId.getValue(), application.getString("authPicId"));
    }
}
