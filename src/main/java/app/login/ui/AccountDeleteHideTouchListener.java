/*
 * Touch listener that hides the host's account delete button whenever its view is touched, and
 * leaves the touch unconsumed for normal handling.
 */
package app.login.ui;

import android.view.MotionEvent;
import android.view.View;

public final class AccountDeleteHideTouchListener implements View.OnTouchListener {
    public final VerifyCodeView host;

    public AccountDeleteHideTouchListener(VerifyCodeView host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        VerifyCodeView view = host;

        view.accountDeleteBtn.setVisibility(View.INVISIBLE);

        return false;
    }
}
