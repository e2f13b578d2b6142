/*
 * Drives runtime permission requests through a Robolectric activity. PermissionUtils2 first shows
 * an explanation dialog, and a confirm click asks the system for the permissions. The answers come
 * back through the PermissionManager singleton, and its callbacks are logged as strings in events.
 * setUp clears that singleton before each test so nothing is left from an earlier one. The answer
 * helper grants the accepted permissions on the shadow application, hands the results to the
 * manager, then drains the main looper so that posted callbacks run.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import app.dispatch.NavigatorProvider;
import app.picker.PermissionUtils2;
import com.selmetix.qr.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /**
     * Built fresh in setUp; its shadow records the last permission request and every activity
     * started from it.
     */
    private Activity activity;
    /**
     * An ordered log, so a test can assert both which callbacks ran and in what order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Nulling the static field drops any manager left by an earlier test, together with its
        // listeners and pending permissions.
        PermissionManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Logs "granted:" plus the flag it receives, or "cancel", so each picker outcome becomes one
     * comparable string.
     */
    private PermissionUtils2.PermissionCallback pickerCallback() {
        return new PermissionUtils2.PermissionCallback() {
            @Override public void onGranted(boolean hasSelectedPermission) { events.add("granted:" + hasSelectedPermission); }
            @Override public void onCancel() { events.add("cancel"); }
        };
    }

    /** The system answers the request as the base activities hand it on. */
    private void answer(String[] permissions, int... results) {
        // Granted permissions are set on the shadow application before the manager hears the
        // results, so any check of what is held agrees with the answer. results is read in step
        // with permissions, so it must be at least as long.
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(activity.getApplication()).grantPermissions(permissions[i]);
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, results);
        // The manager's callbacks may be posted to the main thread; without idling, events could
        // still be empty here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogConfirmAsksTheSystemAndReportsTheGrant() {
        // The prompt text passed here is expected verbatim in the dialog's content view.
        PermissionUtils2.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, false, "Take a photo", pickerCallback());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Take a photo", ((TextView) dialog.findViewById(com.selmetix.android.rtc.R.id.dialog_content)).getText().toString());

        // The system request is issued only by the confirm click, and no callback runs before the
        // answer, so events must still be empty.
        dialog.findViewById(com.selmetix.android.rtc.R.id.dialog_confirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertTrue(events.isEmpty());

        answer(request.requestedPermissions, PackageManager.PERMISSION_GRANTED);
        // A single grant yields exactly one granted callback, with its flag false.
        assertEquals(List.of("granted:false"), events);
    }

    @Test
    public void cancellingTheDialogNeverAsksTheSystem() {
        PermissionUtils2.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, false, "Take a photo", pickerCallback());
        // Cancelling ends the flow before any system request, so the shadow activity records none
        // and only "cancel" is logged.
        ShadowDialog.getLatestDialog().findViewById(com.selmetix.android.rtc.R.id.dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("cancel"), events);
    }

    @Test
    public void onlyUserSelectedPhotosStillOpensThePickerAndOtherDenialsCancel() {
        // Only the partial-access media permission is held, so when READ_MEDIA_IMAGES is denied
        // the picker is still expected to report a grant, with the flag true, rather than a
        // cancel.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // the system may ask for both again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        PermissionUtils2.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, false, "Pick", pickerCallback());
        ShadowDialog.getLatestDialog().findViewById(com.selmetix.android.rtc.R.id.dialog_confirm).performClick();
        answer(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PackageManager.PERMISSION_DENIED);

        // A plain denial of RECORD_AUDIO has no partial permission behind it, so it is expected to
        // report cancel after the first result.
        PermissionUtils2.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, false, "Speak", pickerCallback());
        ShadowDialog.getLatestDialog().findViewById(com.selmetix.android.rtc.R.id.dialog_confirm).performClick();
        answer(new String[]{Manifest.permission.RECORD_AUDIO}, PackageManager.PERMISSION_DENIED);

        assertEquals(List.of("granted:true", "cancel"), events);
    }

    @Test
    public void grantWaitsForEveryPermissionAndSkipsHeldAndUnknownOnes() {
        // CAMERA is already held and the misspelt name is unknown, so only RECORD_AUDIO and
        // READ_CALENDAR should reach the system request, in the order asked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override public void onGranted() { events.add("granted"); }
            @Override public void onDenied(String permission) { events.add("denied:" + permission); }
            @Override public void onCancelled() { events.add("cancelled"); }
        };
        // a misspelt name is unknown to the platform and counts as held
        String[] asked = {Manifest.permission.CAMERA, "android.permission.NO_SUCH_THING",
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CALENDAR};
        PermissionRequester.requestPermissions(activity, asked, callback, false, "");
        shadowOf(Looper.getMainLooper()).idle();

        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CALENDAR), List.of(requested));

        // Answering one of the two leaves the request open, so no callback fires yet. The grant
        // comes only after the last outstanding permission is answered, and then the manager's
        // listeners and pending set must both be empty.
        answer(new String[]{Manifest.permission.RECORD_AUDIO}, PackageManager.PERMISSION_GRANTED);
        assertTrue(events.isEmpty());
        answer(new String[]{Manifest.permission.READ_CALENDAR}, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("granted"), events);
        assertTrue(PermissionManager.getInstance().listeners.isEmpty());
        assertTrue(PermissionManager.getInstance().pendingPermissions.isEmpty());
    }

    @Test
    public void theScannersCameraPromptAsksTheSystemOnConfirmAndOpensTheScannerOnTheGrant() {
        // as the pages' scan entry asks it (ActiveJsBridge), through the main navigator
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().requestCameraPermission(activity);
        // The dialog text comes from the app's resources, so the test checks only that it is
        // non-empty.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(com.selmetix.android.rtc.R.id.dialog_content)).getText().length() > 0);
        dialog.findViewById(com.selmetix.android.rtc.R.id.dialog_confirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // only the system's prompt so far, no scanner
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // The scanner is the next started activity only after the grant is answered, so the
        // navigator opens ScanActivity once the camera is held.
        answer(request.requestedPermissions, PackageManager.PERMISSION_GRANTED);
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
