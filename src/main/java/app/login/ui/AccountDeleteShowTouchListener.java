/*
 * Touch listener that makes the host's account delete button visible on any touch of its view;
 * returning false lets normal touch handling continue.
 */
package app.login.ui;

import android.view.MotionEvent;
import android.view.View;

public final class AccountDeleteShowTouchListener implements View.OnTouchListener {
    public final VerifyCodeView host;

    public AccountDeleteShowTouchListener(VerifyCodeView host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        VerifyCodeView view = host;

        view.accountDeleteBtn.setVisibility(View.VISIBLE);

        return false;
    }
}
