package app.login.ui;

import android.view.View;

/**
 * Empties the phone, code and e-mail fields together, setting each to empty text.
 */
public final class ClearAllInputsListener implements View.OnClickListener {
    public final VerifyCodeView host;

    public ClearAllInputsListener(VerifyCodeView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        VerifyCodeView view = host;
        view.phoneTxt.setText("");
        view.verifyCodeTxt.setText("");
        view.emailTxt.setText("");
    }
}
