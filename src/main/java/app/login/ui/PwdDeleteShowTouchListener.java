/*
 * Touch listener that mirrors HintHideTouchListener: it shows the password delete view and hides
 * the account one, leaving the touch for normal handling.
 */
package app.login.ui;

import android.view.MotionEvent;
import android.view.View;

public final class PwdDeleteShowTouchListener implements View.OnTouchListener {
    public final LoginInputHolder host;

    public PwdDeleteShowTouchListener(LoginInputHolder host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        LoginInputHolder holder = host;
        holder.pwdDeleteView.setVisibility(View.VISIBLE);
        holder.accountDeleteView.setVisibility(View.INVISIBLE);
        return false;
    }
}
