/*
 * Handles the result of the final reset-password request, and hides the host's loading indicator
 * first on both paths. A failure shows a toast made from the localized reset-failure text followed
 * by the error code in parentheses. A success shows a success toast. It then either reports login
 * status 2 through SkyProcessor, when that is ready, or switches the host to fragment 5. The
 * params for that switch carry the account and the new password's MD5 whenever jumpParam holds an
 * account.
 */
package app.login.fragment;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.selmetix.sky.SkyProcessor;

import app.context.AppContextHolder;
import app.account.verify.VerifyState;
import login.res.LoginStringIds;
import app.login.LoginHost;
import app.login.LoginParams;
import app.login.widget.LoginToast;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPwdResultObserver implements Observer {
                /**
                 * Fragment that supplies the login host and the loginParams read on success.
                 */
                public final ResetPasswordFragment host;

                public ResetPwdResultObserver(ResetPasswordFragment resetPasswordFragment) {
                                this.host = resetPasswordFragment;
                }

                @Override // androidx.lifecycle.Observer
                public final void onChanged(Object obj) {
                                VerifyState it = (VerifyState) obj;
                                ResetPasswordFragment fragment = this.host;
                                int defaultCode = ResetPasswordFragment.defaultCode;
                                Intrinsics.checkNotNullParameter(fragment, "this$0");
                                fragment.getLoginHost().hideLoading();
                                if (!it.isSuccess) {
                                                StringBuilder builder = new StringBuilder();
                                                int resId = LoginStringIds.login_reset_pwd_fail;
                                                String message;
                                                try {
                                                                // The string is looked up through resContext first,
                                                                // with context as the fallback. If both are null,
                                                                // the uninitialized-property exception is thrown and
                                                                // the catch below handles it.
                                                                Context context = AppContextHolder.resContext;
                                                                if (context == null) {
                                                                                context = AppContextHolder.context;
                                                                                if (context == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                                                                                throw null;
                                                                                }
                                                                } else {
                                                                                Intrinsics.checkNotNull(context);
                                                                }
                                                                message = context.getString(resId);
                                                                Intrinsics.checkNotNullExpressionValue(message, "Bridge.getResContext().getString(resId)");
                                                } catch (Exception e) {
                                                                // Any lookup failure, including a missing resource,
                                                                // leaves an empty message, and the toast still shows
                                                                // the code. For example, error code 12 with a failed
                                                                // lookup gives "(12)".
                                                                e.printStackTrace();
                                                                message = "";
                                                }
                                                // For a message X and errorCode 7 the toast reads
                                                // X(7), with no space before the parenthesis.
                                                LoginToast.showToast(builder.append(message).append('(').append(it.errorCode).append(')').toString());
                                                return;
                                }
                                LoginToast.showResToast(LoginStringIds.login_reset_pwd_success);
                                // When SkyProcessor is ready, the outcome is reported through it
                                // with status 2 and no fragment switch happens here.
                                if (SkyProcessor.isSkyReady()) {
                                                SkyProcessor.InstanceHolder.instance.sendLoginStatus(2, null);
                                } else {
                                                LoginHost loginHost = fragment.getLoginHost();
                                                LoginParams loginParams = new LoginParams();
                                                LoginParams jumpParam = fragment.loginParams;
                                                // jumpParam must be set, because it is the only
                                                // source of the account for the next screen.
                                                if (jumpParam == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("jumpParam");
                                                                throw null;
                                                }
                                                String loginAccount = jumpParam.bundle.getString("login_account");
                                                // Without a login_account in jumpParam, no fragment
                                                // type, password or account is added, and the switch
                                                // below still happens with empty params.
                                                if (loginAccount != null) {
                                                                // Fragment type 104 is set only together with the
                                                                // account and the password.
                                                                loginParams.withFragmentType(104);
                                                                String passwordMd5 = it.passwordMd5;
                                                                // passwordMd5 comes from the result state, not from
                                                                // any field on this screen.
                                                                Intrinsics.checkNotNullParameter(passwordMd5, "pwd");
                                                                loginParams.bundle.putString("password_key", passwordMd5);
                                                                loginParams.bundle.putString("login_account", loginAccount);
                                                }
                                                // Target 5 is passed with true whichever branch
                                                // above ran.
                                                loginHost.switchFragment(5, true, loginParams);
                                }
                }
}
