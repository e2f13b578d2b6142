/*
 * Focuses the email field and asks the input method to show the soft keyboard for it. The field is
 * looked up from the fragment's current view each time the task runs, rather than being held.
 */
package meeting.verify.enterprise;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyFragment;

import app.live.nav.IdRes2;

public final class ShowMailKeyboardTask implements Runnable {
    public final EnterpriseCustomerVerifyFragment fragment;

    @Override
    public final void run() {
        View root = fragment.getView();
        View mailInput = null;
        ((EditText) (root == null ? null : root.findViewById(IdRes2.mail_input))).requestFocus();
        // The field is looked up a second time from getView. Both lookups find the same view while
        // the fragment's view exists.
        View currentRoot = fragment.getView();
        if (currentRoot != null) {
            mailInput = currentRoot.findViewById(IdRes2.mail_input);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) mailInput.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            // 2 is the value of InputMethodManager.SHOW_FORCED.
            inputMethodManager.showSoftInput(mailInput, 2);
        }
    }

    public ShowMailKeyboardTask(EnterpriseCustomerVerifyFragment fragment) {
        this.fragment = fragment;
    }
}
