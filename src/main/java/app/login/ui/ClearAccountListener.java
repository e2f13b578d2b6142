/*
 * Click listener that empties its holder's password input by setting its text to an empty string.
 */
package app.login.ui;

import android.view.View;

public final class ClearAccountListener implements View.OnClickListener {
    public final LoginInputHolder host;

    public ClearAccountListener(LoginInputHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        LoginInputHolder holder = host;
        holder.pwdInput.setText("");
    }
}
