/*
 * Click listener that clears both the account and password inputs of its holder in one tap,
 * setting each to empty text.
 */
package app.login.ui;

import android.view.View;

public final class ClearPhoneAndCodeListener implements View.OnClickListener {
    public final LoginInputHolder host;

    public ClearPhoneAndCodeListener(LoginInputHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        LoginInputHolder holder = host;
        holder.accountInput.setText("");
        holder.pwdInput.setText("");
    }
}
