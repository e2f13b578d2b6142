/*
 * Toggles the password field between masked and plain text. The on/off state is kept as a Boolean
 * tag on the clicked view and mirrored in the icon's activated state.
 */
package app.login.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import android.text.method.PasswordTransformationMethod;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final LoginInputHolder host;

    public PasswordVisibilityListener(LoginInputHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        LoginInputHolder holder = host;
        Boolean tag = (Boolean) v.getTag();
        Boolean visible = Boolean.TRUE;
        // A missing tag counts as hidden, so the first tap reveals the password.
        if (visible.equals(tag)) {
            v.setTag(Boolean.FALSE);
            holder.showPwdIcon.setActivated(false);
            try {
                holder.pwdInput.setTransformationMethod(new PasswordTransformationMethod());
                EditText passwordEdit = holder.pwdInput;
                // After the transformation changes, the cursor is moved to the end of the text so
                // typing continues there.
                passwordEdit.setSelection(passwordEdit.getText().length());
            } catch (Throwable ignored) {
                // failures are ignored
            }
        } else {
            // In the reveal branch, storing TRUE makes the next tap take the masking branch.
            v.setTag(visible);
            holder.showPwdIcon.setActivated(true);
            try {
                holder.pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                EditText passwordEdit = holder.pwdInput;
                passwordEdit.setSelection(passwordEdit.getText().length());
            } catch (Throwable ignored) {
                // failures are ignored
            }
        }
    }
}
