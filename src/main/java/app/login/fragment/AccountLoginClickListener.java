/*
 * Handles the submit tap on the password login screen of its fragment. It checks in turn that the
 * agreement box is ticked and that both account and password are non-empty, and it shows a toast
 * and stops at the first failure. When the checks pass, it may cache the typed account in
 * LiteCache, ends the host's current flow, and starts a login of type 5 through LoginManager, with
 * a PasswordLoginCallback bound to the same fragment. Every input comes from the fragment's
 * accountPwdViewHelper and agreementItemHelper, which must be set before the first click, or the
 * click throws.
 */
package app.login.fragment;

import android.text.TextUtils;
import android.view.View;

import com.selmetix.login.ui.widget.AgreementItemHelper;

import java.util.Objects;
import java.util.regex.Pattern;

import login.res.LoginManager;
import login.res.LoginStringIds;
import login.config.LoginSupportConfig;
import app.login.LoginParams;
import app.login.ui.LoginInputHolder;
import app.login.widget.LoginToast;
import app.store.LiteCache;
import app.store.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AccountLoginClickListener implements View.OnClickListener {
    /**
     * Fragment whose helpers are read on every click; the constructor sets it once.
     */
    public final /* synthetic */ PasswordLoginFragment accountFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PasswordLoginFragment this$0 = this.accountFragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AgreementItemHelper agreementItemHelper = this$0.agreementItemHelper;
        if (agreementItemHelper != null) {
            // The agreement check comes first, so an unticked box blocks the login even when both
            // fields are filled.
            if (!agreementItemHelper.isChecked()) {
                LoginToast.showToast(ResourceHelper.getString(LoginStringIds.login_local_mobile_agreement));
                return;
            }
            LoginInputHolder loginInputHolder = this$0.accountPwdViewHelper;
            if (loginInputHolder != null) {
                String account = loginInputHolder.getAccount();
                LoginInputHolder loginInputHolder2 = this$0.accountPwdViewHelper;
                if (loginInputHolder2 != null) {
                    String password = loginInputHolder2.getPassword();
                    // Both fields must be non-empty. For example, a filled account with an empty
                    // password falls through to the shared input-empty toast at the end and never
                    // reaches the password check.
                    if (!(account.length() == 0) && !(password.length() == 0)) {
                        LoginInputHolder loginInputHolder3 = this$0.accountPwdViewHelper;
                        if (loginInputHolder3 != null) {
                            Intrinsics.checkNotNullParameter(password, "pwd");
                            // passwordValid starts true, and only the empty-password branch clears
                            // it. The other branch only requires the config and its
                            // accountLoginConfig to be present, and throws if either is missing.
                            boolean passwordValid = true;
                            if (TextUtils.isEmpty(password)) {
                                LoginToast.showToast("密码格式未校验通过");
                                passwordValid = false;
                            } else {
                                LoginSupportConfig loginSupportConfig = LoginManager.loginSupportConfig;
                                if (loginSupportConfig == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loginSupportConfig");
                                    throw null;
                                }
                                Objects.requireNonNull(loginSupportConfig.accountLoginConfig);
                            }
                            if (passwordValid) {
                                LoginInputHolder loginInputHolder4 = this$0.accountPwdViewHelper;
                                if (loginInputHolder4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("accountPwdViewHelper");
                                    throw null;
                                }
                                // The config is read again here. The typed account is cached only
                                // while accountLoginConfig.enabled is false.
                                LoginSupportConfig loginSupportConfig = LoginManager.loginSupportConfig;
                                if (loginSupportConfig == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loginSupportConfig");
                                    throw null;
                                } else if (!loginSupportConfig.accountLoginConfig.enabled) {
                                    // remember the typed account as e-mail or mainland mobile number
                                    String accountText = loginInputHolder4.accountInput.getText().toString();
                                    if (StringsKt.contains(accountText, "@", false)) {
                                        // Any text containing '@' is stored as an e-mail. This
                                        // test runs before the number pattern, so it wins even
                                        // when the rest of the text is digits.
                                        LiteCache.putString("email_number", accountText);
                                    } else if (Pattern.compile("^1\\d{10}$").matcher(accountText).matches()) {
                                        // The pattern needs exactly 11 digits with a leading 1.
                                        // For example, 12345678901 is stored and the 10-digit
                                        // 2345678901 is not. Text that matches neither test is not
                                        // cached.
                                        LiteCache.putString("phone_number", accountText);
                                    }
                                }
                                // The host's flow is ended only after every check has passed and
                                // before startLogin is called.
                                this$0.getLoginHost().finishLoginFlow();
                                LoginManager loginManager = LoginManager.INSTANCE;
                                PasswordLoginCallback passwordLoginCallback = new PasswordLoginCallback(this$0);
                                LoginParams loginParams = new LoginParams();
                                LoginInputHolder loginInputHolder5 = this$0.accountPwdViewHelper;
                                if (loginInputHolder5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("accountPwdViewHelper");
                                    throw null;
                                }
                                // Only the account goes into the bundle, under login_account. The
                                // password read above is not put into LoginParams here.
                                loginParams.bundle.putString("login_account", loginInputHolder5.getAccount());
                                // Type 5 is passed to LoginManager unchanged, and the result goes
                                // to PasswordLoginCallback, which holds the same fragment.
                                loginManager.startLogin(passwordLoginCallback, 5, loginParams);
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("accountPwdViewHelper");
                        throw null;
                    }
                    // This one toast covers both an empty account and an empty password.
                    LoginToast.showResToast(LoginStringIds.login_ps_input_empty);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("accountPwdViewHelper");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("accountPwdViewHelper");
            throw null;
        }
        // Reached when agreementItemHelper was never assigned. It throws the
        // uninitialized-property exception instead of returning quietly.
        Intrinsics.throwUninitializedPropertyAccessException("agreementItemHelper");
        throw null;
    }

    public /* synthetic */ AccountLoginClickListener(PasswordLoginFragment passwordLoginFragment) {
        this.accountFragment = passwordLoginFragment;
    }
}
