/*
 * Implements account navigation by sending login, relogin, profile, agreement and session refresh
 * requests to LoginHelper, its LoginCallbackImpl, its static authStatus and its AutoLoginWorker
 * dispatcher. tryAutoLoginOnlySession and onBusinessTokenExpire first update authStatus, then read
 * it again to decide whether to start a visa auto-login or a token refresh. Agreement URLs, dialog
 * texts and the login UI handler come from static fields on LoginManager. Listener registration
 * does nothing, and intents are launched through NavigationUtils.route.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selmetix.log.log2.WLog2;
import com.selmetix.login.agreement.ui.AgreementWebViewActivity;
import com.selmetix.login.constant.model.AgreementConfig;
import com.selmetix.midavex.login.profile.ProfileSettingActivity;
import com.selmetix.sky.SkyProcessor;

import java.io.File;

import app.agreement.dialog.AgreementUtils;
import app.agreement.dialog.UpdateDialogCallback;
import app.agreement.dialog.AgreementManager;
import app.agreement.dialog.AgreementMeta;
import app.login.callback.LoginCallback;
import app.login.widget.LoginLog;
import login.res.LoginManager;
import app.callback.Reporter;
import app.dispatch.AccountNavigator;
import app.dispatch.NavigationUtils;
import app.log.LogFacade;
import app.session.SessionState;
import app.site.config.RtcConfigSource;
import app.util.AppUtils2;
import midavex.api.RoomUtils;
import rtc.api.data.login.Info;

public class LoginHelper2 implements AccountNavigator {

    @Override
    public File getLogDir(final Context ctx) {
        return WLog2.getLogTopDir(ctx);
    }

    @Override
    public String getPrivacyPolicyUrl(final Context context) {
        AgreementConfig agreementConfig = LoginManager.agreementConfig;
        return agreementConfig.getUserPrivacyMata().getUrl();
    }

    @Override
    public String getUserAgreementUrl(final Context context) {
        AgreementConfig agreementConfig = LoginManager.agreementConfig;
        return agreementConfig.getUserAgreementMata().getUrl();
    }

    @Override
    public void openProfileSetting(final Context context, final int transferId) {
        // Every profile launch from here sets "bundle_key_from_type" to 1.
        Intent intent = AppUtils2.createIntentWithExtra(context, ProfileSettingActivity.class, "bundle_key_from_type", 1);
        // A result is requested only for an Activity with a positive transferId. A plain context,
        // or an id of 0 or below, falls back to startIntent.
        if (context instanceof Activity && transferId > 0) {
            ((Activity) context).startActivityForResult(intent, transferId);
        } else {
            startIntent(context, intent);
        }
    }

    @Override
    public void openAfterLogin(final Context context) {
        new LoginHelper.LoginCallbackImpl().openRegisterPage(context, null);
    }

    @Override
    public void reLogin(final Context context) {
        // The auth status changes before login is shown. With no handler registered, the status
        // still changes but no screen opens.
        LoginHelper.INSTANCE.updateAuthStatus(true, true, true);
        LoginCallback uiHandler = LoginManager.loginHandler;
        if (uiHandler != null) {
            uiHandler.startLogin(context, false, 0, null);
        }
    }

    @Override
    public void gotoLogin(final Context context) {
        new LoginHelper.LoginCallbackImpl().startLogin(context, false, 0, null);
    }

    @Override
    public void gotoLoginForResult(final Activity activity, final int requestCode) {
        // true marks the request as for-result so requestCode is passed on, whereas gotoLogin
        // passes false and 0.
        new LoginHelper.LoginCallbackImpl().startLogin(activity, true, requestCode, null);
    }

    @Override
    public boolean tryAutoLoginOnlySession() {
        LoginHelper loginHelper = LoginHelper.INSTANCE;
        // Nothing happens unless needsRelogin returns true; otherwise the method returns false and
        // leaves the status as it was.
        boolean canAutoLogin = loginHelper.needsRelogin();
        boolean result = false;
        if (canAutoLogin) {
            LogFacade.infoWithTag("W3CLogin/LoginHelper", "autoLoginOnlySession: " + LoginHelper.authStatus);
            SessionState state = LoginHelper.authStatus;
            // a valid session status updated within the last two minutes counts as fresh
            if (state.sessionOk && System.currentTimeMillis() - state.sessionLastAliveTime <= 120000L) {
                // A session that was OK and alive 90000 ms ago counts as fresh (90000 <= 120000),
                // so no request is sent. One alive 130000 ms ago counts as stale.
                result = true;
            }
            if (!result) {
                LogFacade.infoWithTag("W3CLogin/LoginHelper", "autoLoginOnlySession status is not fresh, run request");
                // The status is marked before the request starts, and the second argument is set
                // from the current tokenOk.
                loginHelper.updateAuthStatus(true, !LoginHelper.authStatus.tokenOk, true);
                AutoLoginWorker refresher = LoginHelper.dispatcher;
                SessionOnlyCallback sessionCallback = new SessionOnlyCallback();
                // While a visa login is already running, the new callback fails at once with -1000
                // instead of starting a second request.
                if (refresher.isVisaLoggingIn) {
                    sessionCallback.onStatus(-1000, "drop session request, already refreshing");
                } else {
                    refresher.doAutoLoginByVisa(sessionCallback);
                }
            } else {
                LogFacade.infoWithTag("W3CLogin/LoginHelper", "autoLoginOnlySession status is fresh, drop this request");
            }
            // Once needsRelogin is true, the result is true whether the status was fresh, a
            // request was started or the request was dropped.
            result = true;
        }
        return result;
    }

    @Override
    public boolean onBusinessTokenExpire() {
        LogFacade.warnWithTag("W3CLogin/LoginHelper", "onBusinessTokenExpire, before: " + LoginHelper.authStatus);
        // The first argument is the inverse of sessionOk as it was before this update.
        LoginHelper.INSTANCE.updateAuthStatus(!LoginHelper.authStatus.sessionOk, true, true);
        // The status is read again after the update so that the check below sees the new values.
        SessionState state = LoginHelper.authStatus;
        // A token refresh starts only when the session is OK and bit 0 of flags is clear. The
        // method returns true in every case.
        if (state.sessionOk && (state.flags & 1) == 0) {
            LoginHelper.dispatcher.refreshToken(new TokenRefreshCallback());
        }
        return true;
    }

    @Override
    public void autoLogin(final Context ctx, final Reporter<Info> callback) {
        LogFacade.debugWithTag("W3CLogin/LoginHelper", "start autoLogin");
        AutoLoginWorker refresher = LoginHelper.dispatcher;
        // AutoLoginCallback wraps the caller's reporter with the worker, and AutoLoginRequest
        // pairs the same worker with that callback before doAutoLoginByVisa receives it.
        AutoLoginCallback autoLoginCallback = new AutoLoginCallback(callback, refresher);
        refresher.doAutoLoginByVisa(new AutoLoginRequest(refresher, autoLoginCallback));
    }

    @Override
    public void refreshConfig(final Context context) {
        RtcConfigSource configSource = RoomUtils.sdkInstance;
        // With no SDK config source set, the refresh is skipped without any report.
        if (configSource != null) {
            configSource.refreshConfig();
        }
    }

    @Override
    public void showAgreementUpdateDialog(final Activity acty) {
        AgreementConfig agreementConfig = LoginManager.agreementConfig;
        // The four dialog texts are written into the shared config before the agreement check, so
        // they are set even when no dialog follows.
        String titleCn = acty.getString(R.string.lib_active_agreement_update_dialog_title_cn);
        agreementConfig.setDialogTitleResCn(titleCn);
        String titleEn = acty.getString(R.string.lib_active_agreement_update_dialog_title_en);
        agreementConfig.setDialogTitleResEn(titleEn);
        String contentCn = acty.getString(R.string.lib_active_agreement_update_content_cn);
        agreementConfig.setDialogContentTxtResCn(contentCn);
        String contentEn = acty.getString(R.string.lib_active_agreement_update_content_en);
        agreementConfig.setDialogContentTxtResEn(contentEn);
        AgreementUpdateListener updateListener = new AgreementUpdateListener(acty);
        // When the agreement was already accepted before login, only a log entry is written and no
        // remote version is fetched.
        if (AgreementUtils.agreedFlag) {
            LoginLog.log("\u9690\u79c1\u534f\u8bae\uff1a\u767b\u5f55\u524d\u5df2\u7ecf\u6388\u6743\uff0c\u672c\u6b21\u4e0d\u68c0\u6d4b");
        } else {
            // The fetch result goes to UpdateDialogCallback, which is given the activity and the
            // update listener.
            AgreementManager.INSTANCE.fetchRemoteVersion(new UpdateDialogCallback(acty, updateListener));
        }
    }

    @Override
    public void showPrivacyPolicy(final Context ctx) {
        AgreementConfig agreementConfig = LoginManager.agreementConfig;
        AgreementMeta privacyMeta = agreementConfig.getUserPrivacyMata();
        LoginCallback uiHandler = LoginManager.loginHandler;
        // A registered handler can take over. The built-in web view opens only when no handler
        // exists or handleLogin returns false.
        if (uiHandler == null || !uiHandler.handleLogin(ctx, privacyMeta, SkyProcessor.isSkyReady(), null)) {
            try {
                Intent intent = new Intent(ctx, AgreementWebViewActivity.class);
                intent.putExtra("stock_commom_name", privacyMeta.getAgreeTitle());
                intent.putExtra("stock_commom_url", privacyMeta.getUrlWithLang());
                // setPackage restricts the intent to this app's own package.
                intent.setPackage(ctx.getPackageName());
                intent.putExtra("isShowCancelAgree", SkyProcessor.isSkyReady());
                ctx.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addListener(AccountNavigator.Listener listener) {}

    @Override
    public void removeListener(AccountNavigator.Listener listener) {}

    @Override
    public void startIntent(Context context, Intent intent) {
        NavigationUtils.route(this, context, intent);
    }

    /**
     * Signs out through LoginHelper; SkyProcessor's logout notice then clears the account and
     * relaunches the app.
     */
    @Override
    public void logout(Context context) {
        LoginHelper.INSTANCE.logout();
    }
}
