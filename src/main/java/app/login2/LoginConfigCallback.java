/*
 * Fills in a LoginSupportConfig in place when it is passed to onValue. CRM account, email verify
 * and code login are switched off. The one-key login ids and keys are set. The account page
 * becomes phone-style with password level 1, no forgotten-password option and bilingual phone
 * hints from resources. The config then gets default page 2 and a retry limit of 1, and three
 * login types are added: one-key (type 2), SMS code (type 1) and password account (type 5).
 */
package app.login2;

import android.app.Application;

import app.util.callback.ValueCallback2;
import login.config.AccountLoginConfig;
import login.config.LoginSupportConfig;
import login.config.LoginTypeItem;
import login.config.OneKeyLoginConfig;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LoginConfigCallback implements ValueCallback2 {
    public final Application application;

    public LoginConfigCallback(Application application) {
        this.application = application;
    }

    @Override
    public final void onValue(Object obj) {
        Application application = this.application;
        LoginSupportConfig it = (LoginSupportConfig) obj;
        Intrinsics.checkNotNullParameter(application, "$application");
        Intrinsics.checkNotNullParameter(it, "it");
        it.isCrmAccount = false;
        it.isSupportEmailVerify = false;
        it.isSupportCodeLogin = false;
        OneKeyLoginConfig oneKeyLoginConfig = it.oneKeyLoginConfig;
        // Each one-key assignment rereads it.oneKeyLoginConfig and throws NullPointerException if
        // it is null. The three flags above are already set by that point.
        Objects.requireNonNull(oneKeyLoginConfig);
        Intrinsics.checkNotNullParameter("YOUR_ONEKEY_APP_ID", "<set-?>");
        oneKeyLoginConfig.appId = "YOUR_ONEKEY_APP_ID";
        oneKeyLoginConfig = it.oneKeyLoginConfig;
        Objects.requireNonNull(oneKeyLoginConfig);
        Intrinsics.checkNotNullParameter("YOUR_ONEKEY_AES_KEY", "<set-?>");
        oneKeyLoginConfig.aesKey = "YOUR_ONEKEY_AES_KEY";
        oneKeyLoginConfig = it.oneKeyLoginConfig;
        Objects.requireNonNull(oneKeyLoginConfig);
        Intrinsics.checkNotNullParameter("ic_login_icon_3c", "<set-?>");
        oneKeyLoginConfig.signKey = "ic_login_icon_3c";
        AccountLoginConfig accountLoginConfig = it.accountLoginConfig;
        // accountLoginConfig is dereferenced with no null check, so a null account config throws
        // here, before any hint text is read.
        accountLoginConfig.isPhoneAccountStyle = true;
        accountLoginConfig.passwordSafeLevel = 1;
        // Both hint texts come from resources on every call, whatever the current language.
        String hintCn = application.getString(StringIds.lib_login_hit_phone_cn);
        Intrinsics.checkNotNullExpressionValue(hintCn, "application.getString(R.string.lib_login_hit_phone_cn)");
        Intrinsics.checkNotNullParameter(hintCn, "<set-?>");
        accountLoginConfig.loginAccountHintTxtCn = hintCn;
        accountLoginConfig = it.accountLoginConfig;
        String hintEn = application.getString(StringIds.lib_login_hit_phone_en);
        Intrinsics.checkNotNullExpressionValue(hintEn, "application.getString(R.string.lib_login_hit_phone_en)");
        Objects.requireNonNull(accountLoginConfig);
        Intrinsics.checkNotNullParameter(hintEn, "<set-?>");
        accountLoginConfig.loginAccountHintTxtEn = hintEn;
        it.accountLoginConfig.isSupportForgotPassword = false;
        it.defaultPage = 2;
        it.maxLoginRetry = 1;
        // Items are added in index order 0, 1, 2, one item for each type value.
        LoginTypeItem oneKeyTypeItem = new LoginTypeItem();
        oneKeyTypeItem.setNameCn("一键登录");
        oneKeyTypeItem.setNameEn("OneKey");
        // Each item pairs its _b drawable with iconIdWhite and its _w drawable with iconIdBlack.
        oneKeyTypeItem.iconIdWhite = DrawableIds.login_onekey_login_b;
        oneKeyTypeItem.iconIdBlack = DrawableIds.login_onekey_login_w;
        oneKeyTypeItem.type = 2;
        oneKeyTypeItem.index = 0;
        it.addLoginType(oneKeyTypeItem);
        LoginTypeItem codeTypeItem = new LoginTypeItem();
        codeTypeItem.setNameCn("手机验证码");
        codeTypeItem.setNameEn("Sms Code");
        codeTypeItem.iconIdWhite = DrawableIds.login_code_login_b;
        codeTypeItem.iconIdBlack = DrawableIds.login_code_login_w;
        codeTypeItem.type = 1;
        codeTypeItem.index = 1;
        it.addLoginType(codeTypeItem);
        LoginTypeItem accountTypeItem = new LoginTypeItem();
        accountTypeItem.setNameCn("密码账号");
        accountTypeItem.setNameEn("Account");
        accountTypeItem.iconIdWhite = DrawableIds.login_auth_login_b;
        accountTypeItem.iconIdBlack = DrawableIds.login_auth_login_w;
        accountTypeItem.type = 5;
        accountTypeItem.index = 2;
        it.addLoginType(accountTypeItem);
    }
}
