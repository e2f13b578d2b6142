/*
 * Reacts to a successful VerifyState on VerifyFragment by building an SmsMessage28236 request and
 * sending it through the view model's loginRepository. The fragment's showPhoneVerify flag picks
 * the channel: true gives sendType 2 with the email template codes, and false gives sendType 1
 * with the SMS template codes. The same flag also picks the analytics event name. Template codes
 * and code length come from LoginManager's SMS config, or from a default SmsCustomConfig when none
 * is set. The reply goes to a NewDeviceCodeCallback that gets the account, session key and mode
 * flag. Failed states do nothing.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import app.account.verify.VerifyState;
import app.login.ui.VerifyCodeView;
import app.login.viewmodel.LoginViewModel;
import app.login.viewmodel.NewDeviceCodeCallback;
import com.selmetix.login.constant.model.SmsCustomConfig;
import com.selmetix.login.function.LoginUserAction;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.loginhelper.data.SmsMessage28236;
import login.core.Language;
import login.res.LoginManager;
import kotlin.jvm.internal.Intrinsics;

public final class SendSmsCodeObserver implements Observer {
    public final VerifyFragment owner;

    public SendSmsCodeObserver(VerifyFragment verifyFragment) {
        this.owner = verifyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VerifyFragment verifyFragment = this.owner;
        VerifyState verifyState = (VerifyState) obj;
        int i = VerifyFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
        if (verifyState.isSuccess) {
            LoginViewModel loginViewModel = verifyFragment.getLoginViewModel();
            boolean z = verifyFragment.showPhoneVerify;
            VerifyCodeView verifyCodeView = verifyFragment.phoneVerifyViewHelper;
            if (verifyCodeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
            String inputAccount = verifyCodeView.getInputAccount();
            // The session key from the verify step is sent as captchaParams and is also handed to
            // the reply callback.
            String str = verifyState.sessionKey;
            Intrinsics.checkNotNullParameter(inputAccount, "phoneOrEmail");
            SmsMessage28236 smsMessage28236 = new SmsMessage28236();
            smsMessage28236.verifyCodeType = "02";
            // getSmsConfig is called again for each field read. Each null result is replaced with
            // a new default SmsCustomConfig, so every value falls back to defaults when no config
            // is set.
            SmsCustomConfig smsCustomConfig = LoginManager.INSTANCE.getSmsConfig();
            if (smsCustomConfig == null) {
                smsCustomConfig = new SmsCustomConfig();
            } else {
                Intrinsics.checkNotNull(smsCustomConfig);
            }
            smsMessage28236.verifyCodeLength = smsCustomConfig.getVerifyCodeLength();
            if (z) {
                smsMessage28236.sendType = 2;
                SmsCustomConfig smsCustomConfig2 = LoginManager.INSTANCE.getSmsConfig();
                if (smsCustomConfig2 == null) {
                    smsCustomConfig2 = new SmsCustomConfig();
                } else {
                    Intrinsics.checkNotNull(smsCustomConfig2);
                }
                String emailTypeCn = smsCustomConfig2.getEmailTypeCn();
                SmsCustomConfig smsCustomConfig3 = LoginManager.INSTANCE.getSmsConfig();
                if (smsCustomConfig3 == null) {
                    smsCustomConfig3 = new SmsCustomConfig();
                } else {
                    Intrinsics.checkNotNull(smsCustomConfig3);
                }
                String emailTypeEn = smsCustomConfig3.getEmailTypeEn();
                Intrinsics.checkNotNullParameter(emailTypeCn, "msgCn");
                Intrinsics.checkNotNullParameter(emailTypeEn, "msgEn");
                // Language.code selects the template. Only an exact "cn" picks the Cn variant, and
                // any other value, including null, picks the En one, because areEqual is
                // null-safe. The same rule applies in the SMS branch below.
                smsMessage28236.templateCode = Intrinsics.areEqual("cn", Language.code) ? emailTypeCn : emailTypeEn;
            } else {
                smsMessage28236.sendType = 1;
                SmsCustomConfig smsCustomConfig4 = LoginManager.INSTANCE.getSmsConfig();
                if (smsCustomConfig4 == null) {
                    smsCustomConfig4 = new SmsCustomConfig();
                } else {
                    Intrinsics.checkNotNull(smsCustomConfig4);
                }
                String smsTypeCn = smsCustomConfig4.getSmsTypeCn();
                SmsCustomConfig smsCustomConfig5 = LoginManager.INSTANCE.getSmsConfig();
                if (smsCustomConfig5 == null) {
                    smsCustomConfig5 = new SmsCustomConfig();
                } else {
                    Intrinsics.checkNotNull(smsCustomConfig5);
                }
                String smsTypeEn = smsCustomConfig5.getSmsTypeEn();
                Intrinsics.checkNotNullParameter(smsTypeCn, "msgCn");
                Intrinsics.checkNotNullParameter(smsTypeEn, "msgEn");
                smsMessage28236.templateCode = Intrinsics.areEqual("cn", Language.code) ? smsTypeCn : smsTypeEn;
            }
            // formatPhoneNumber also receives the mode flag, so how the send target is formatted
            // depends on the mode.
            smsMessage28236.sendTo = loginViewModel.formatPhoneNumber(z, inputAccount);
            // SkyInitApi.config must be set before a code can be sent. When it is null this throws
            // UninitializedPropertyAccessException, and neither the request nor the analytics
            // event is sent.
            if (SkyInitApi.config != null) {
                // The terminal type is fixed, and the template parameters are an empty JSON
                // object.
                smsMessage28236.terminalType = "310";
                smsMessage28236.templateParams = "{}";
                smsMessage28236.captchaParams = str;
                // The user id is converted to a String before it is attached to the request.
                smsMessage28236.setExtraUserId(String.valueOf(SkyProcessor.InstanceHolder.instance.getUserId()));
                loginViewModel.loginRepository.sendVerifyCode(smsMessage28236, new NewDeviceCodeCallback(loginViewModel, inputAccount, str, z));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
            // The event fires as soon as sendVerifyCode returns, before any reply arrives. It
            // reads showPhoneVerify again instead of using z.
            LoginUserAction.Companion.sendEvent(verifyFragment.showPhoneVerify ? "emailSendVerifyCode" : "phoneSendVerifyCode");
        }
    }
}
