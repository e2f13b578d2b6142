/*
 * Handles the submit button on the reset-password screen: it reads the new password and its
 * confirmation from the host fragment, validates them, and then sends the reset in one of two ways
 * chosen by the account login config. With local checking on, the password must pass length,
 * all-digit and character-mix rules before the view model's resetPassword is called with the
 * account id, the ticket_key value and the fragment's encryptPassword result. With it off, only
 * presence and matching are checked locally, and the password is RSA-encrypted and posted to a
 * server strength-check endpoint whose reply goes to a BindResultCallback. Both paths read the
 * fragment's loginParams bundle and LoginManager's static config.
 */
package app.login.fragment;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.login.function.LoginUserAction;

import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import app.core.common.util.net.NetUtils;
import login.res.LoginManager;
import login.res.LoginStringIds;
import login.core.Language;
import login.config.LoginSupportConfig;
import app.login.LoginParams;
import app.login.viewmodel.BindResultCallback;
import app.login.viewmodel.LoginRequestCallback;
import app.login.viewmodel.LoginViewModel;
import app.login.widget.LoginLog;
import app.login.widget.LoginToast;
import app.sky.session.LocalStorage;
import app.login.site.SkyServerHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Built with the fragment it serves; onClick reads that fragment's password fields, loginParams
 * and helpers afresh on every click instead of holding copies.
 */
public final class PasswordSubmitListener implements View.OnClickListener {
                public final ResetPasswordFragment host;

                public PasswordSubmitListener(ResetPasswordFragment resetPasswordFragment) {
                                this.host = resetPasswordFragment;
                }

                @Override // android.view.View.OnClickListener
                public final void onClick(View it) {
                                ResetPasswordFragment fragment = this.host;
                                int defaultCode = ResetPasswordFragment.defaultCode;
                                // Throws at once when the listener was built without a fragment,
                                // before any config or field is read.
                                Intrinsics.checkNotNullParameter(fragment, "this$0");
                                LoginSupportConfig loginSupportConfig = LoginManager.loginSupportConfig;
                                // LoginManager.loginSupportConfig must be set before the first
                                // click; the Kotlin helper always throws
                                // UninitializedPropertyAccessException, and the throw null after
                                // it only marks the branch as ending for the compiler. Every later
                                // guard on a config, field or context read works the same way.
                                if (loginSupportConfig == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("loginSupportConfig");
                                                throw null;
                                }
                                // This flag picks the flow: true runs the full local password
                                // rules and resets through the view model, false only checks
                                // presence and matching and leaves strength to the server.
                                if (loginSupportConfig.accountLoginConfig.passwordCheckEnabled) {
                                                // Both password fields must already be bound by the
                                                // fragment; a null field throws instead of being
                                                // treated as empty input.
                                                EditText editText = fragment.passwordTxt1;
                                                if (editText != null) {
                                                                String pwd = editText.getText().toString();
                                                                EditText editText2 = fragment.passwordTxt2;
                                                                if (editText2 != null) {
                                                                                String pwd2 = editText2.getText().toString();
                                                                                // valid starts true only for an empty first field,
                                                                                // which the else branch below turns into a prompt
                                                                                // and false; for a non-empty field it starts false
                                                                                // and becomes true only when every rule below
                                                                                // passes.
                                                                                boolean valid = pwd.length() == 0;
                                                                                if (!valid) {
                                                                                                // The rules run in order and stop at the first
                                                                                                // failure, so one click shows at most one toast:
                                                                                                // missing confirmation, mismatch, too short, too
                                                                                                // long, all digits, then character mix.
                                                                                                if (pwd2.length() == 0) {
                                                                                                                LoginToast.showResToast(LoginStringIds.login_ps_input_new_pwd_again);
                                                                                                } else if (!Intrinsics.areEqual(pwd, pwd2)) {
                                                                                                                LoginToast.showResToast(LoginStringIds.login_pwd_not_same_tips);
                                                                                                } else if (!TextUtils.isEmpty(pwd)) {
                                                                                                                // Accepted lengths are 8 to 20 characters inclusive:
                                                                                                                // a 7-character password gets the short toast and a
                                                                                                                // 21-character one the long toast.
                                                                                                                if (pwd.length() < 8) {
                                                                                                                                LoginToast.showResToast(LoginStringIds.login_pwd_be_less_than_six);
                                                                                                                } else if (pwd.length() > 20) {
                                                                                                                                LoginToast.showResToast(LoginStringIds.login_pwd_be_more_than_20);
                                                                                                                } else if (Pattern.matches(new StringBuilder("\\d{").append(pwd.length()).append(",}").toString(), pwd)) {
                                                                                                                                LoginToast.showResToast(LoginStringIds.login_pwd_be_only_number);
                                                                                                                } else {
                                                                                                                                LoginSupportConfig checkConfig = LoginManager.loginSupportConfig;
                                                                                                                                if (checkConfig == null) {
                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("loginSupportConfig");
                                                                                                                                                throw null;
                                                                                                                                }
                                                                                                                                Objects.requireNonNull(checkConfig.accountLoginConfig);
                                                                                                                                // The character-mix test below is skipped when
                                                                                                                                // passwordSafeLevel is 0 or negative, leaving only
                                                                                                                                // the length and digit rules.
                                                                                                                                LoginSupportConfig levelConfig = LoginManager.loginSupportConfig;
                                                                                                                                if (levelConfig == null) {
                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("loginSupportConfig");
                                                                                                                                                throw null;
                                                                                                                                }
                                                                                                                                // a positive level requires at least two kinds of characters
                                                                                                                                if (levelConfig.accountLoginConfig.passwordSafeLevel <= 0
                                                                                                                                                || Pattern.matches("^(?:(?=.*[A-Za-z])(?=.*[0-9])|(?=.*[A-Za-z])(?=.*[~!@#$%^&*()_+-={}:\";'<>?,./|\\[\\]`])|(?=.*[0-9])(?=.*[~!@#$%^&*()_+-={}:\";'<>?,./|\\[\\]`])).+$",
                                                                                                                                                pwd)) {
                                                                                                                                                // With a positive level, "abcdefgh" holds only
                                                                                                                                                // letters, fails the pattern and gets the contain
                                                                                                                                                // toast, while "abcd1234" or "abcd!xyz" mixes two
                                                                                                                                                // kinds and sets valid.
                                                                                                                                                valid = true;
                                                                                                                                } else {
                                                                                                                                                LoginToast.showResToast(LoginStringIds.login_pwd_be_contain_s);
                                                                                                                                }
                                                                                                                }
                                                                                                }
                                                                                } else {
                                                                                                // An empty first field is reported before the
                                                                                                // confirmation is looked at, even if that is empty
                                                                                                // as well.
                                                                                                LoginToast.showResToast(LoginStringIds.login_ps_input_new_pwd);
                                                                                                valid = false;
                                                                                }
                                                                                // Every failed rule has already shown its toast, so
                                                                                // the click simply ends when valid is false.
                                                                                if (valid) {
                                                                                                // The analytics event is sent as soon as the
                                                                                                // password passes, before the bundle is checked for
                                                                                                // a ticket_key value.
                                                                                                LoginUserAction.Companion.sendEvent("restPwdAction");
                                                                                                LoginParams jumpParam = fragment.loginParams;
                                                                                                if (jumpParam == null) {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("jumpParam");
                                                                                                                throw null;
                                                                                                }
                                                                                                Bundle bundle = jumpParam.bundle;
                                                                                                // The reset request needs the value stored under
                                                                                                // ticket_key in the loginParams bundle; without it
                                                                                                // no request is made.
                                                                                                String ticket = bundle.getString("ticket_key");
                                                                                                if (ticket != null) {
                                                                                                                EditText editText3 = fragment.passwordTxt1;
                                                                                                                if (editText3 != null) {
                                                                                                                                // The password is read from the field again and
                                                                                                                                // passed through the fragment's encryptPassword
                                                                                                                                // before finishLoginFlow runs and the view model is
                                                                                                                                // asked to reset.
                                                                                                                                String pwdMD5 = fragment.encryptPassword(editText3.getText().toString());
                                                                                                                                fragment.getLoginHost().finishLoginFlow();
                                                                                                                                LoginViewModel loginViewModel = fragment.getLoginViewModel();
                                                                                                                                LoginParams accountParam = fragment.loginParams;
                                                                                                                                if (accountParam != null) {
                                                                                                                                                // account_id comes from the same bundle;
                                                                                                                                                // Bundle.getLong yields 0 when the key is absent, so
                                                                                                                                                // a missing id is sent as 0 and nothing fails here.
                                                                                                                                                loginViewModel.resetPassword(accountParam.bundle.getLong("account_id"), ticket, pwdMD5);
                                                                                                                                                return;
                                                                                                                                }
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("jumpParam");
                                                                                                                                throw null;
                                                                                                                }
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("passwordTxt1");
                                                                                                                throw null;
                                                                                                }
                                                                                                return;
                                                                                }
                                                                                return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("passwordTxt2");
                                                                throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("passwordTxt1");
                                                throw null;
                                }
                                // Server-check flow: the ticket_key value is required first, so a
                                // missing one shows the reset-failed toast before either field is
                                // validated.
                                LoginParams ticketParam = fragment.loginParams;
                                if (ticketParam == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("jumpParam");
                                                throw null;
                                }
                                Bundle ticketBundle = ticketParam.bundle;
                                String resetTicket = ticketBundle.getString("ticket_key");
                                if (resetTicket == null) {
                                                LoginToast.showResToast(LoginStringIds.login_reset_pwd_fail);
                                                return;
                                }
                                EditText newPwdInput = fragment.passwordTxt1;
                                if (newPwdInput != null) {
                                                // Both fields are read once here, and these same
                                                // strings are used for the checks, the encryption
                                                // and the request.
                                                String newPwd = newPwdInput.getText().toString();
                                                EditText confirmPwdInput = fragment.passwordTxt2;
                                                if (confirmPwdInput != null) {
                                                                String confirmPwd = confirmPwdInput.getText().toString();
                                                                // Only presence and equality are checked here, in
                                                                // that order; length and character rules are left to
                                                                // the server, which is sent the configured level.
                                                                if (newPwd.length() == 0) {
                                                                                LoginToast.showResToast(LoginStringIds.login_ps_input_new_pwd);
                                                                } else if (confirmPwd.length() == 0) {
                                                                                LoginToast.showResToast(LoginStringIds.login_ps_input_new_pwd_again);
                                                                } else if (!Intrinsics.areEqual(newPwd, confirmPwd)) {
                                                                                LoginToast.showResToast(LoginStringIds.login_pwd_not_same_tips);
                                                                } else {
                                                                                // finishLoginFlow runs before the strength request
                                                                                // is even built, so it happens whatever the server
                                                                                // later answers.
                                                                                fragment.getLoginHost().finishLoginFlow();
                                                                                String newPwdMd5 = fragment.encryptPassword(newPwd);
                                                                                LoginViewModel resetViewModel = fragment.getLoginViewModel();
                                                                                // Each check throws on a null argument, so a null
                                                                                // from encryptPassword stops the click here before
                                                                                // any network call.
                                                                                Intrinsics.checkNotNullParameter(newPwd, "password");
                                                                                Intrinsics.checkNotNullParameter(newPwdMd5, "passwordMd5");
                                                                                Intrinsics.checkNotNullParameter(resetTicket, "ticket");
                                                                                LoginSupportConfig strengthConfig = LoginManager.loginSupportConfig;
                                                                                if (strengthConfig == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("loginSupportConfig");
                                                                                                throw null;
                                                                                }
                                                                                // The configured passwordSafeLevel is forwarded
                                                                                // unchanged as the request's level field.
                                                                                int level = strengthConfig.accountLoginConfig.passwordSafeLevel;
                                                                                // The callback is given the view model, the
                                                                                // encryptPassword result and the ticket_key value;
                                                                                // the raw password itself is not handed to it.
                                                                                BindResultCallback callback = new BindResultCallback(resetViewModel, newPwdMd5, resetTicket);
                                                                                Intrinsics.checkNotNullParameter(newPwd, "password");
                                                                                Intrinsics.checkNotNullParameter(callback, "callback");
                                                                                String params;
                                                                                try {
                                                                                                // The raw password, not the encryptPassword result,
                                                                                                // is RSA-encrypted by NetUtils with the key string
                                                                                                // given here and sent as the pwd field.
                                                                                                String encryptedPwd = NetUtils.rsaEncrypt(newPwd,
                                                                                                                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAookOz7c7ru0diGfyld3Its2G9AiEb6ujYlDxdGWEpJdqVRg66yRnT1pH6MqCv+geqDzElu/M1EIDz33F1zRrpfWFGW9VbfAzzm3UzvrPRz3G1PKjqnOrMwF6L2Pc3UCc1zTw5aBDkyfSdPyKKQ0N8m76vayI7/C8mUn+EVnevELqEWkuNlym3CW++3R6G4U8GiMuRUJh+sx7bk96GX/iEzahyEG6mrBOCJJHlXxrmsqG7fTAzyQmYb35PkvbJg3vomu07Ku8Gi3htsMqnudUczk7251PeBwqOkG8zD5/03iO7bQzE+n6cETofeYaM4nOTtiuHe3mLpthpP4Rixe+rQIDAQAB");
                                                                                                JSONObject json = new JSONObject();
                                                                                                // language is 1 only when Language.code is exactly
                                                                                                // "en" and 0 for every other code, including
                                                                                                // regional forms such as "en-US".
                                                                                                json.put("language", Intrinsics.areEqual(Language.code, "en") ? 1 : 0);
                                                                                                json.put("level", level);
                                                                                                StringBuilder builder = new StringBuilder();
                                                                                                Application context = LoginManager.context;
                                                                                                // This guard sits inside the try, so an unset
                                                                                                // LoginManager.context is caught below instead of
                                                                                                // crashing the click.
                                                                                                if (context == null) {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                                                                                                throw null;
                                                                                                }
                                                                                                // source is the app package name, a hyphen and a
                                                                                                // fresh random UUID, so two presses with the same
                                                                                                // password still send different source values.
                                                                                                json.put("source",
                                                                                                                builder.append(context.getPackageName()).append('-').append(UUID.randomUUID())
                                                                                                                .toString());
                                                                                                json.put("pwd", encryptedPwd);
                                                                                                // The request body is the JSON text of the four
                                                                                                // fields language, level, source and pwd.
                                                                                                params = json.toJSONString();
                                                                                                Intrinsics.checkNotNullExpressionValue(params, "json.toJSONString()");
                                                                                } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                params = "";
                                                                                }
                                                                                // A server URL stored locally overrides the
                                                                                // defaults. Null or an empty string falls back to
                                                                                // the test or production host, depending on the
                                                                                // environment (the setting midavex.server, when
                                                                                // set, points the production one at this machine).
                                                                                String serverHost = LocalStorage.getInstance().getString(LocalStorage.KEY_SERVER_URL);
                                                                                if (serverHost == null || Intrinsics.areEqual(serverHost, "")) {
                                                                                                if (SkyServerHelper.INSTANCE.isTestSite()) {
                                                                                                                serverHost = "https://test.service.example";
                                                                                                } else {
                                                                                                                // System.getProperty is called on each click, so the
                                                                                                                // property is looked up afresh for every request.
                                                                                                                serverHost = System.getProperty("midavex.server", "https://service.example");
                                                                                                }
                                                                                }
                                                                                // The check path begins with a slash, so a stored
                                                                                // host is expected without a trailing slash.
                                                                                String serverUrl = Intrinsics.stringPlus(serverHost, "/wftaccount/common/check/pwd");
                                                                                // Only the URL is logged, not params, so the
                                                                                // encrypted password does not reach the log.
                                                                                LoginLog.log("checkPasswordStrength: serverUrl=" + serverUrl);
                                                                                // Reply handling lives in LoginRequestCallback,
                                                                                // which wraps the BindResultCallback built above;
                                                                                // nothing later in this method reads the response.
                                                                                NetUtils.postJson(serverUrl, params, new LoginRequestCallback(callback));
                                                                }
                                                                return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("passwordTxt2");
                                                throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("passwordTxt1");
                                throw null;
                }
}
