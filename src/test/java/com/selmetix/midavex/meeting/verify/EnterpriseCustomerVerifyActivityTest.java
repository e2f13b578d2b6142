/*
 * Checks the enterprise customer verification flow: the form, the success page and the failure
 * page, each swapped into R.id.content. One BackendStandIn, started once per class, holds a
 * company whose name begins "Acme" and a customer whose mail and company match it. submit builds
 * the activity, lets the suggestion adapter fill from typing "Acme", picks the first suggestion
 * and presses the action button. The tests then look at which fragment ends up in the container. A
 * last test checks that the footer's phone and mail entries start dial and sendto intents.
 */
package com.selmetix.midavex.meeting.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import meeting.R;
import meeting.verify.enterprise.VerifyFailFragment;
import stubs.backend.BackendStandIn;

/** Enterprise customer verification: company suggestions, the check against the server, the failure page. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCustomerVerifyActivityTest {

    private static BackendStandIn backend;

    /**
     * Both rows are shared by every test: the company feeds the suggestions, and the customer row
     * is the only mail that verifies.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        JSONObject company = new JSONObject();
        company.put("name", "Acme Trading Ltd");
        company.put("creditId", "91A");
        backend.table("company").put("C1", company);
        JSONObject customer = new JSONObject();
        customer.put("email", "ann@acme.example");
        customer.put("companyName", "Acme Trading Ltd");
        backend.table("enterpriseCustomer").put("1", customer);
    }

    /**
     * Polls at most 500 times at 10 ms, idling the main looper; it returns without failing, and
     * the caller asserts afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gives whichever fragment currently fills the content container, which changes as the flow
     * moves on.
     */
    private static Fragment page(EnterpriseCustomerVerifyActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static EnterpriseCustomerVerifyActivity submit(String mailText) throws Exception {
        EnterpriseCustomerVerifyActivity activity = Robolectric.buildActivity(EnterpriseCustomerVerifyActivity.class).setup().get();
        EnterpriseCustomerVerifyFragment form = (EnterpriseCustomerVerifyFragment) page(activity);
        EditText company = activity.findViewById(R.id.company_input);
        EditText mail = activity.findViewById(R.id.mail_input);
        company.requestFocus();
        company.setText("Acme");
        waitFor(() -> form.presenter.adapter.getCount() > 0);
        // The first suggestion is handed straight to the form, which must fill the company field
        // with the full name, as the next line checks.
        form.onCompanySelected(form.presenter.adapter.items.get(0));
        assertEquals("Acme Trading Ltd", company.getText().toString());
        mail.setText(mailText);
        // Returns right after the click without waiting, so each caller waits for the outcome it
        // expects.
        activity.findViewById(R.id.action_btn).performClick();
        return activity;
    }

    @Test
    public void aSuggestedCompanyWithItsMailPasses() throws Exception {
        EnterpriseCustomerVerifyActivity activity = submit("ann@acme.example");
        waitFor(() -> page(activity) instanceof EnterpriseCustomerVerifySuccessFragment);
        assertTrue(page(activity) instanceof EnterpriseCustomerVerifySuccessFragment);
    }

    @Test
    public void aMalformedMailIsRefusedAndAnUnknownOneFails() throws Exception {
        // A malformed mail is refused at once: the form stays and exactly one toast is shown, with
        // no round trip to wait for.
        EnterpriseCustomerVerifyActivity activity = submit("not-a-mail");
        assertTrue(page(activity) instanceof EnterpriseCustomerVerifyFragment);
        assertEquals(1, ShadowToast.shownToastCount());

        ((EditText) activity.findViewById(R.id.mail_input)).setText("bob@acme.example");
        activity.findViewById(R.id.action_btn).performClick();
        waitFor(() -> page(activity) instanceof VerifyFailFragment);
        assertTrue(page(activity) instanceof VerifyFailFragment);
    }

    @Test
    public void theFooterDialsTheServiceLineAndWritesToItsMail() throws Exception {
        EnterpriseCustomerVerifyActivity activity = Robolectric.buildActivity(EnterpriseCustomerVerifyActivity.class).setup().get();
        // Pending main-thread work is run before the package manager is set up and the footer is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // a dialer and a mail app on the device
        for (Intent intent : new Intent[]{new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02555500000")),
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:service@company.example"))}) {
            // A matching activity is registered for each exact intent, so a lookup for a dialer or
            // mail handler finds one.
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "device.app";
            app.activityInfo.name = "device.app.Main";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
        }
        activity.findViewById(R.id.phone).performClick();
        // Taking the started intent removes it, so the later call sees the mail intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02555500000", dial.getDataString());
        activity.findViewById(R.id.mail).performClick();
        assertEquals("mailto:service@company.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
