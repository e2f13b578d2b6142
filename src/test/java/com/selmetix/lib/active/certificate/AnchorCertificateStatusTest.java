/*
 * Checks which page the anchor certificate activity shows for each stored application status.
 * openWith writes a guest application with the given status and reject reason and opens the
 * activity through the router. shown waits until the fragment in the content container has the
 * expected type. The approved case also follows the pass page's three actions: the homepage
 * intent, the profile editor prefilled from the application, and the result page after going back.
 */
package com.selmetix.lib.active.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import app.anchor.certificate.CertificateSuccessFragment;
import app.paging.ErrorFragment;
import app.res.common.ViewIds;
import stubs.backend.BackendStandIn;

/** The anchor page after review: an approved anchor gets the pass page and its profile screens, a rejected one the form with the reason, a failed query the error page. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCertificateStatusTest {

    /**
     * Shared by the three tests. openWith overwrites the guest row each time, so no test relies on
     * what another left behind.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Uses a fixed anchorId of 1201 and displayName so that later assertions can match them. A
     * null rejectReason is stored as given.
     */
    private static AnchorCertificateActivity openWith(int status, String rejectReason) {
        JSONObject application = new JSONObject();
        application.put("anchorId", 1201);
        application.put("status", status);
        application.put("anchorType", "individual");
        application.put("displayName", "Lin on markets");
        application.put("rejectReason", rejectReason);
        backend.table("anchorApplication").put("guest", application);
        return AnchorCertificatePersonalTest.openFromLink();
    }

    /**
     * Waits up to 250 rounds of 20 ms for a fragment of the given type in android.R.id.content
     * that also has a view. The final assertion checks only the type, and callers that need the
     * view call requireView.
     */
    private static <T extends Fragment> T shown(AnchorCertificateActivity activity, Class<T> type) throws InterruptedException {
        Supplier<Fragment> current = () -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (int i = 0; i < 250 && !(type.isInstance(current.get()) && current.get().getView() != null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("shown: " + current.get(), type.isInstance(current.get()));
        return type.cast(current.get());
    }

    @Test
    public void anApprovedAnchorGetsThePassPageWithItsHomepageProfileAndResult() throws Exception {
        // Status 50 leads to the pass page.
        AnchorCertificateActivity activity = openWith(50, null);
        View pass = shown(activity, AnchorCertificatePassFragment.class).requireView();

        pass.findViewById(ViewIds.rl_showMyHomePage).performClick();
        // The homepage button starts the anchor detail activity and carries the anchorId 1201
        // seeded by openWith.
        Intent homepage = shadowOf(activity).getNextStartedActivity();
        assertNotNull(homepage);
        assertEquals("com.selmetix.midavex.live.anchor.detail.AnchorInstActivity", homepage.getComponent().getClassName());
        assertEquals(1201, homepage.getIntExtra("anchorId", 0));

        // Modify info opens the profile editor, and the model already holds the stored
        // displayName.
        pass.findViewById(ViewIds.rl_modifyInfo).performClick();
        shown(activity, AnchorCertificateCompleteFragment.class);
        assertEquals("Lin on markets", activity.model.displayName.getValue());

        // Going back returns to the pass page, where the result button opens the success page.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shown(activity, AnchorCertificatePassFragment.class).requireView().findViewById(ViewIds.rl_authResult).performClick();
        shown(activity, CertificateSuccessFragment.class);
    }

    @Test
    public void aRejectedApplicationReopensTheFormWithTheReason() throws Exception {
        // Status -1 with a reason reopens the form.
        AnchorCertificateActivity activity = openWith(-1, "The name card is unreadable");

        AnchorCertificateFragment form = shown(activity, AnchorCertificateFragment.class);
        // An extra idle lets observers finish binding the status before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // For a rejected application the bottom bar is visible, the title ends with the reason,
        // and the type radio can be changed again.
        assertEquals(View.VISIBLE, form.binding.bottomBar.getVisibility());
        assertTrue(form.binding.title.getText().toString().endsWith("The name card is unreadable"));
        assertTrue(form.binding.radioSecond.isEnabled());
    }

    @Test
    public void aFailedApplicationShowsTheErrorPage() throws Exception {
        // Status -2 shows the error page instead of the form.
        shown(openWith(-2, null), ErrorFragment.class);
    }
}
