package app.dispatch;

import android.app.Activity;
import android.content.Context;

import app.callback.Reporter;

import java.io.File;

import rtc.api.data.login.Info;

public interface AccountNavigator extends IntentRouter {

    boolean isLoggedIn();

    boolean hasAccount();

    String getUserName(Context ctx);

    String getUserId(Context ctx);

    /**
     * Declares no methods, so a registered listener receives no callbacks through this type.
     */
    interface NavigationListener {
    }

    void requestLoginInfo(Context ctx, Reporter<Info> callback);

    void signOut(Activity ctx);

    void addNavigationListener(NavigationListener listener);

    void removeNavigationListener(NavigationListener listener);

    /**
     * Null through the provider's proxy, so callers must not assume a directory exists.
     */
    File getUserDirectory(Context ctx);

    void openLogin(Context ctx);

    void openAccountSettings(Context ctx);

    void openRegister(Context ctx);

    void openAccountPage(Context ctx, int cornerType);
}
