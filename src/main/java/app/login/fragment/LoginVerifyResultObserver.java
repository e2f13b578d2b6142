/*
 * Handles each VerifyState result on VerifyFragment, hiding the host's loading indicator first. On
 * success it reads the pending login metadata from SkyProcessor's login cache. A LoginUserInfo at
 * level 5 finishes the login flow and starts a type-5 login for that user's phone with a
 * PhoneBindCallback. Anything else, including no cached data, switches the host to fragment 5.
 * Either way an AuthResultObserver is then subscribed to loginResult. On failure, attempts are
 * counted in the fragment's pageStyle field and an error toast matching the current mode is shown.
 */
package app.login.fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.account.verify.VerifyState;
import app.login.LoginParams;
import app.login.callback2.SingleEventLiveData;
import app.login.state.Store;
import app.login.state.LoginUserInfo;
import app.login.ui.CountdownButton;
import app.login.widget.LoginToast;
import app.store.ResourceHelper;
import com.selmetix.sky.SkyProcessor;
import login.res.LoginManager;
import login.res.LoginStringIds;
import kotlin.jvm.internal.Intrinsics;

public final class LoginVerifyResultObserver implements Observer {
    public final VerifyFragment owner;

    public LoginVerifyResultObserver(VerifyFragment verifyFragment) {
        this.owner = verifyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VerifyFragment verifyFragment = this.owner;
        VerifyState verifyState = (VerifyState) obj;
        int i = VerifyFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
        verifyFragment.getLoginHost().hideLoading();
        if (verifyState.isSuccess) {
            // pendingLoginMeta may be null, and getAs may also yield null, so both cases fall
            // through to the fragment-5 switch.
            Store store = SkyProcessor.InstanceHolder.instance.loginManager.loginCache.pendingLoginMeta;
            LoginUserInfo userInfo2;
            if (store == null) {
                userInfo2 = null;
            } else {
                userInfo2 = store.getAs(LoginUserInfo.class);
            }
            if (userInfo2 != null && userInfo2.getLevel() == 5) {
                verifyFragment.getLoginHost().finishLoginFlow();
                LoginManager loginManager = LoginManager.INSTANCE;
                PhoneBindCallback phoneBindCallback = new PhoneBindCallback(verifyFragment, userInfo2);
                LoginParams loginParams = new LoginParams();
                loginParams.withAccount(userInfo2.getPhone());
                loginManager.startLogin(phoneBindCallback, 5, loginParams);
            } else {
                verifyFragment.getLoginHost().switchFragment(5, true, null);
            }
            // The observer is tied to viewLifecycleOwner, so LiveData drops it when the fragment's
            // view is destroyed.
            SingleEventLiveData loginResult = verifyFragment.getLoginViewModel().loginResult;
            LifecycleOwner viewLifecycleOwner = verifyFragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            loginResult.observe(viewLifecycleOwner, new AuthResultObserver(verifyFragment));
            return;
        }
        // After three failed attempts, lock the action button for a minute.
        int i2 = verifyFragment.pageStyle + 1;
        // pageStyle serves as the failed-attempt counter. For example, starting from 0, the third
        // failure raises it to 3, which resets it to 0 and starts the lock, so the next failure
        // counts from 1 again.
        verifyFragment.pageStyle = i2;
        if (i2 >= 3) {
            verifyFragment.pageStyle = 0;
            CountdownButton countdownButton = verifyFragment.loginButtonHelper;
            if (countdownButton != null) {
                // The countdown runs for 60000 ms, and its label comes from a format string
                // resource.
                countdownButton.startCountdown(ResourceHelper.getString(LoginStringIds.login_reset_one_freeze_format), 60000L);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionButtonHelper");
                throw null;
            }
        }
        // When showPhoneVerify is true the email-or-code error is shown, otherwise the
        // phone-or-code error. This runs on every failure, including the one that starts the lock.
        if (verifyFragment.showPhoneVerify) {
            LoginToast.showResToast(LoginStringIds.login_input_email_or_verify_code_error);
        } else {
            LoginToast.showResToast(LoginStringIds.login_input_phone_or_verify_code_error);
        }
    }
}
