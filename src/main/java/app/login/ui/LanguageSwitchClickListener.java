/*
 * Shared click listener that asks the global login handler to show the other language code. It
 * passes "cn" when the current code is "en", and "en" for any other value, including null. Nothing
 * happens without a handler.
 */
package app.login.ui;

import android.view.View;

import login.res.LoginManager;
import app.login.callback.LoginCallback;
import login.core.Language;

public final class LanguageSwitchClickListener implements View.OnClickListener {
    public static final LanguageSwitchClickListener INSTANCE = new LanguageSwitchClickListener();

    @Override
    public final void onClick(View v) {
        LoginCallback callback;
        if ("en".equals(Language.code)) {
            callback = LoginManager.loginHandler;
            if (callback != null) {
                callback.showMessage("cn");
            }
        } else {
            callback = LoginManager.loginHandler;
            if (callback != null) {
                callback.showMessage("en");
            }
        }
    }
}
