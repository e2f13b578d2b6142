/*
 * Touch listener that shows the account delete view and hides the password one, so only the
 * account field's clear control is visible after a touch.
 */
package app.login.ui;

import android.view.MotionEvent;
import android.view.View;

public final class HintHideTouchListener implements View.OnTouchListener {
    public final LoginInputHolder host;

    public HintHideTouchListener(LoginInputHolder host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        LoginInputHolder holder = host;
        holder.accountDeleteView.setVisibility(View.VISIBLE);
        holder.pwdDeleteView.setVisibility(View.INVISIBLE);
        return false;
    }
}
