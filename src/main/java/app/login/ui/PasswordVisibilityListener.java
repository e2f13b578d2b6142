package app.login.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.core.store.PasswordTransformation;

/**
 * Toggles password visibility. The clicked view's tag holds the state, with TRUE meaning shown.
 */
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
        // equals is used so that a null tag, as on the first click, takes the show branch.
        if (visible.equals(tag)) {
            v.setTag(Boolean.FALSE);
            holder.eyeView.setActivated(false);
            try {
                holder.passwordEdit.setTransformationMethod(new PasswordTransformation());
                EditText passwordEdit = holder.passwordEdit;
                // Puts the cursor back at the end of the text after the transformation changes.
                passwordEdit.setSelection(passwordEdit.getText().length());
            } catch (Throwable ignored) {
                // failures are ignored
            }
        } else {
            v.setTag(visible);
            holder.eyeView.setActivated(true);
            try {
                holder.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                EditText passwordEdit = holder.passwordEdit;
                passwordEdit.setSelection(passwordEdit.getText().length());
            } catch (Throwable ignored) {
                // failures are ignored
            }
        }
    }
}
