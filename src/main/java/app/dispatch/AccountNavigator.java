package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.callback.Reporter;
import java.io.File;
import rtc.api.data.login.Info;

/**
 * Account and login actions; LoginHelper2 implements it.
 */
public interface AccountNavigator {

    /**
     * Told of account changes.
     */
    interface Listener {
    }

    File getLogDir(Context ctx);

    String getPrivacyPolicyUrl(Context context);

    String getUserAgreementUrl(Context context);

    void openProfileSetting(Context context, int transferId);

    /** The page a signed-in account goes on to: home, or the profile while it isn't complete. */
    void openAfterLogin(Context context);

    void reLogin(Context context);

    void gotoLogin(Context context);

    void gotoLoginForResult(Activity activity, int requestCode);

    boolean tryAutoLoginOnlySession();

    boolean onBusinessTokenExpire();

    void autoLogin(Context ctx, Reporter<Info> callback);

    void refreshConfig(Context context);

    void showAgreementUpdateDialog(Activity acty);

    void showPrivacyPolicy(Context ctx);

    void addListener(AccountNavigator.Listener listener);

    void removeListener(AccountNavigator.Listener listener);

    void startIntent(Context context, Intent intent);

    void logout(Context context);
}
