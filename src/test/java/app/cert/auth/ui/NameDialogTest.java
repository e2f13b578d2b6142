/*
 * Checks the name dialog's two button listeners against the dialog held in
 * DialogHolder.alertDialog. NameInputConfirmListener hands the trimmed text of its EditText to
 * onResult while the dialog is still showing, then closes it. DialogCancelListener calls onCancel,
 * sends no result, and also closes the dialog.
 */
package app.cert.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anchor-name dialog of the certification profile: confirm hands over the trimmed name, cancel hands over nothing; both close it. */
@RunWith(RobolectricTestRunner.class)
public class NameDialogTest {

    /**
     * Records the results, the cancel count and whether the held dialog was still showing when
     * onResult ran.
     */
    private static final class Recorder implements DialogHolder.DialogCallback {
        final List<String> results = new ArrayList<>();
        int cancels;
        boolean openWhenCalled;

        @Override
        public void onResult(String result) {
            openWhenCalled = DialogHolder.alertDialog.isShowing();
            results.add(result);
        }

        @Override
        public void onCancel() {
            cancels++;
        }
    }

    /**
     * The listeners receive no dialog (onClick gets null), so the dialog they close is reached
     * through DialogHolder, which must hold it first.
     */
    private static AlertDialog showDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("name").create();
        DialogHolder.alertDialog = dialog;
        dialog.show();
        return dialog;
    }

    @Test
    public void confirmPassesTheTrimmedNameBeforeClosingAndCancelPassesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        EditText etName = new EditText(activity);
        // The surrounding spaces exercise the trimming: onResult should get Anchor Wu.
        etName.setText("  Anchor Wu  ");

        AlertDialog dialog = showDialog(activity);
        new NameInputConfirmListener(recorder, etName).onClick(null);
        assertEquals(List.of("Anchor Wu"), recorder.results);
        // True means the result was delivered before the dialog was dismissed.
        assertTrue(recorder.openWhenCalled);
        assertFalse(dialog.isShowing());

        dialog = showDialog(activity);
        new DialogCancelListener(recorder).onClick(null);
        assertEquals(1, recorder.cancels);
        // Still one result, so cancel added none.
        assertEquals(1, recorder.results.size());
        assertFalse(dialog.isShowing());
    }
}
