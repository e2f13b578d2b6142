/*
 * Watches binding VerifyStates on WeChatLoginFragment and logs each one. Only errorCode 2 leads to
 * action. In that case loading is hidden and the host switches to fragment 101 with the flag
 * false, given a new LoginParams that carries the state's thirdCode under the key "WeiXin_code"
 * and fragment type 20.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import app.account.verify.VerifyState;
import app.login.LoginHost;
import app.login.LoginParams;
import app.login.widget.LoginLog;
import kotlin.jvm.internal.Intrinsics;

public final class WeiXinBindObserver implements Observer {
    public final WeChatLoginFragment owner;

    public WeiXinBindObserver(WeChatLoginFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseLoginFragment fragment = this.owner;
        VerifyState verifyState = (VerifyState) obj;
        int i = WeChatLoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LoginLog.logWithTag("微信登录", Intrinsics.stringPlus(" bindingEvent verifyState=", verifyState));
        // Any other errorCode is logged and otherwise ignored.
        if (verifyState.errorCode == 2) {
            fragment.getLoginHost().hideLoading();
            LoginHost loginHost = fragment.getLoginHost();
            LoginParams loginParams = new LoginParams();
            String str = verifyState.thirdCode;
            // thirdCode must be non-null here, or checkNotNullParameter throws before the host
            // navigates.
            Intrinsics.checkNotNullParameter(str, "code");
            loginParams.bundle.putString("WeiXin_code", str);
            loginParams.withFragmentType(20);
            loginHost.switchFragment(101, false, loginParams);
        }
    }
}
