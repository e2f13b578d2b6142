/*
 * Handles a tap on one of the other login options: it logs the type and builds an
 * OtherLoginClickListener for it. For types 20 and 23, when the agreement checkbox callback exists
 * and is unchecked, the action is passed to onSelected instead of being run. Every other case runs
 * onSuccess at once.
 */
package app.login.ui;

import android.view.View;

import login.config.LoginTypeItem;
import app.login.widget.LoginLog;

public final class LoginTypeItemClickListener implements View.OnClickListener {
    public final LoginTypeItem item;
    public final OtherLoginOptions host;

    public LoginTypeItemClickListener(LoginTypeItem item, OtherLoginOptions host) {
        this.item = item;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        LoginTypeItem item = this.item;
        OtherLoginOptions options = host;
        LoginLog.logWithTag("otherLogin", "\u70b9\u51fb\u5176\u4ed6\u767b\u5f55 item.type = " + item.type);
        int type = item.type;
        OtherLoginClickListener action = new OtherLoginClickListener(options, item);
        // login types 20 and 23 need the agreement to be accepted first
        if (type != 20 && type != 23) {
            action.onSuccess();
        } else {
            CheckableCallback agreementCheckBox = options.getCallback();
            // A null callback counts as accepted, so the action goes ahead.
            if (agreementCheckBox != null && !agreementCheckBox.isChecked()) {
                agreementCheckBox.onSelected(action);
            } else {
                action.onSuccess();
            }
        }
    }
}
