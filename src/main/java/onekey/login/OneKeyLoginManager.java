/*
 * Wraps the one-key login SDK behind a lazily created singleton whose constructor initialises the
 * SDK once from the static LoginManager configuration. startLogin takes one of two paths. If the
 * SDK is ready, or no retries remain, it builds the authorization page from two custom overlay
 * views, theme colours, privacy clause text and language, then requests a token. Otherwise it
 * re-registers and reschedules itself through RetryLoginTask. The SDK's JSON result becomes a
 * listener call, either token data or one of the notifier runnables, posted to the UI thread.
 */
package onekey.login;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OLLanguageType;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.selmetix.login.constant.model.AgreementConfig;
import com.selmetix.login.constant.model.ThemeConfig;
import com.selmetix.login.ui.widget.OneKeyOtherLoginView;
import com.selmetix.login.ui.widget.OneKeyTopView;

import app.store.ResourceHelper;
import app.res.common.LoginColors;
import login.res.LoginManager;
import login.res.LoginStringIds;
import login.core.Language;
import login.config.LoginSupportConfig;
import app.login.LoginHost;
import app.login.widget.LoginLog;
import app.util.callback.ResultListener;

import org.json.JSONObject;

import java.util.HashMap;

public class OneKeyLoginManager {
    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation runs that creation once even across threads, so the SDK init in the
     * constructor happens once.
     */
    public static class SingletonHolder {
        public static final OneKeyLoginManager instance = new OneKeyLoginManager();
    }
    /**
     * 确定亿美SDK可以用，避免一直判等，浪费性能
     */
    public boolean sdkAvailable = false;
    public static OneKeyLoginManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Only a positive result is cached. A failed lookup is not remembered, so each later call
     * while the class is absent repeats Class.forName and logs again.
     */
    public boolean isSdkAvailable() {
        if (sdkAvailable == true) {
            return true;
        }
        //自动判断是否导入了一键登录SDK
        try {
            Class.forName("com.geetest.onelogin.OneLoginHelper");
            sdkAvailable = true;
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LoginLog.logWithTag("YiMeiLogin", "不支持亿美SDK，请编译时添加依赖");
        }
        return false;
    }


    /**
     * When the SDK class is missing it returns before reading LoginManager, so getInstance still
     * succeeds but no SDK initialisation takes place.
     */
    private OneKeyLoginManager() {
        if (!isSdkAvailable()) {
            return;
        }
        Application context = LoginManager.context;
        // loginSupportConfig and its oneKeyLoginConfig must be non-null before the first
        // getInstance call. appId is read only here, so later changes to it are not picked up.
        String appId = LoginManager.loginSupportConfig.oneKeyLoginConfig.appId;
        // A null or empty appId skips init and is only logged; callers of startLogin get no error
        // from this.
        if (TextUtils.isEmpty(appId)) {
            LoginLog.logWithTag(" YiMeiLogin", "initAuth(login) 初始化失败 appId 为空");
        } else {
            OneLoginHelper.with()
                    .setLogEnable(true)
                    .init(context, appId)
                    .setRequestTimeout(3000, 3000);
        }

    }

    /**
     * 关闭授权页面
     */
    public void dismissAuth() {
        if (!isSdkAvailable()) {
            return;
        }
        // Any Exception from closing the page is printed and swallowed, so it does not reach the
        // caller.
        try {
            OneLoginHelper.with().dismissAuthActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * retryCount bounds how many times this method reschedules itself while the SDK is not ready.
     * On success the listener receives token, processid and authcode; on failure it receives an
     * error or progress call.
     */
    public final void startLogin(LoginHost host, @NonNull final ResultListener<HashMap<String, String>> listener, int retryCount) {
        // Because && binds tighter than ||, the page is built when the SDK reports both a
        // successful init and a valid pre-fetched token, or once retryCount is 0 or below.
        // Example: with retryCount 3 and the SDK never ready, the calls run with 3, 2, 1 and 0.
        // The call with 0 requests the token after three 200 ms delays, about 600 ms in total.
        if (OneLoginHelper.with().isInitSuccess() && OneLoginHelper.with().isPreGetTokenResultValidate()
                || retryCount <= 0) {
            // Bottom overlay; it gets an OneKeyPrivacyListener so its actions can read the SDK's
            // own privacy checkbox state.
            RelativeLayout otherView = new OneKeyOtherLoginView(host, new OneKeyPrivacyListener());
            RelativeLayout.LayoutParams dimenUI = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // ALIGN_PARENT_BOTTOM plus a 28 dp bottom margin keeps it just above the bottom edge
            // at full width.
            dimenUI.setMargins(0, 0, 0, SizeUtils.dp2px(28));
            dimenUI.addRule(RelativeLayout.CENTER_IN_PARENT);
            dimenUI.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            otherView.setLayoutParams(dimenUI);

            // Custom views are registered under string keys before requestToken. Every call that
            // reaches this branch registers freshly built views under the same two keys.
            OneLoginHelper.with().addOneLoginRegisterViewConfig(
                    "others_login",
                    new AuthRegisterViewConfig.Builder()
                            .setView(otherView)
                            .setRootViewId(0)
                            .build());


            OneKeyTopView topView = new OneKeyTopView(host);
            RelativeLayout.LayoutParams topViewParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top overlay uses ALIGN_PARENT_TOP with a 35 dp top margin and is registered the
            // same way under its own key.
            topViewParams.setMargins(0, SizeUtils.dp2px(35), 0, 0);
            topViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            topViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            topView.setLayoutParams(topViewParams);
            OneLoginHelper.with().addOneLoginRegisterViewConfig(
                    "others_top",
                    new AuthRegisterViewConfig.Builder()
                            .setView(topView)
                            .setRootViewId(0)
                            .build());

            String logoResName = LoginManager.loginSupportConfig.oneKeyLoginConfig.logoResName;
            AgreementConfig agreementConfig = LoginManager.agreementConfig;
            LoginSupportConfig loginSupportConfig = LoginManager.loginSupportConfig;
            // Colours and drawable names are read from the current ThemeConfig at call time, so a
            // theme change applies from the next startLogin.
            ThemeConfig theme = ThemeConfig.getTheme();

            int backgroundColor = ThemeConfig.getBgColor();
            int loginTxtColor = ThemeConfig.getResColor(theme.getLoginTxtColorResId(), LoginColors.login_white);
            int numberColor = ThemeConfig.getNormalTxtColor();
            int hintPlusTxtColor = ThemeConfig.getHintPlusTxtColor();
            int clauseNameColor = ThemeConfig.getResColor(theme.getAgreementClickColorResId(), LoginColors.login_color_00aec7);
            // A white theme selects LIGHT for the status bar text scheme and any other theme
            // selects DARK. isWhiteTheme is also passed as the third setStatusBar argument.
            UserInterfaceStyle statusBarTextColorScheme = ThemeConfig.isWhiteTheme() ? UserInterfaceStyle.LIGHT : UserInterfaceStyle.DARK;
            String oneKeyCheckBoxDrawableId = ThemeConfig.getTheme().getOneKeyCheckBoxDrawableResName();
            String oneKeyFilledCheckBoxDrawableId = ThemeConfig.getTheme().getOneKeyFilledCheckBoxDrawableResName();

            OneLoginThemeConfig.Builder builder = new OneLoginThemeConfig.Builder();
            // The login button and privacy area widths are the screen width converted to dp, minus
            // 52. Example: a 1080 px screen at density 3 is 360 dp, so 308 is passed. The button
            // is not disabled while the privacy box is unchecked, and the unchecked-toast text
            // comes from LoginStringIds.
            builder.setDialogTheme(false, 300, 500, 0, 0, false, false)
                    .setStatusBar(backgroundColor, statusBarTextColorScheme, ThemeConfig.isWhiteTheme())
                    //授权页logo区域
                    .setLogoImgView(logoResName, 55, 55,
                            false, 130, 0, 0)

                    //授权页背景
                    .setAuthBGImgPath(theme.getLoginPageBgDrawableResName())
                    .setAuthNavLayout(0xFF3973FF, 50, true, true)
                    .setAuthNavTextView("", ColorUtils.getColor(LoginColors.login_black), 17, false,
                            "", ColorUtils.getColor(LoginColors.login_black), 17)
                    .setAuthNavReturnImgView("back", 20,
                            20, false, 8)
                    .setBlockReturnEvent(false, false)


                    //手机号码
                    .setNumberView(numberColor, 24, 215, 0, 0)
                    .setNumberText(null)
                    .setNumberViewTypeface(Typeface.DEFAULT_BOLD)

                    //切换登录
                    .setSwitchView(" ", hintPlusTxtColor, 14, false, 0, 0, 0)
                    .setSwitchViewLayout("", 120, 25)
                    .setSwitchViewTypeface(Typeface.DEFAULT)

                    //登录按钮
                    .setLogBtnLayout(ThemeConfig.getTheme().getLoginBtnBgDrawableResName(),
                            ThemeConfig.getTheme().getLoginBtnBgDrawableResName(),
                            SizeUtils.px2dp(ScreenUtils.getScreenWidth()) - 52, 43, 310, 0, 0)
                    .setLogBtnTextView(loginSupportConfig.getLoginButtonText(), loginTxtColor, 16)
                    .setLogBtnTextViewTypeface(Typeface.DEFAULT)
                    .setLogBtnDisableIfUnChecked(false)
                    .setLogBtnLoadingView("umcsdk_load_dot_white", 20, 20, 12)
                    //slogan
                    .setSloganView(0xFFFF0000, 10, 300, 0, 40)
                    .setSlogan(false)
                    .setSloganViewTypeface(Typeface.DEFAULT)

                    //未勾选隐私条款弹框
                    .setPrivacyUnCheckedToastText(ResourceHelper.getString(LoginStringIds.login_local_mobile_agreement))
                    //协议区域
                    .setPrivacyLayout(SizeUtils.px2dp(ScreenUtils.getScreenWidth()) - 52, 370, 0,
                            0, true);

        // User agreement and privacy metadata are dereferenced without a check, so both must be
        // non-null. A null disclaimer passes an empty title and URL instead. Only the exact code
        // en selects English; every other Language.code falls back to simplified Chinese.
        builder.setPrivacyCheckBox(oneKeyCheckBoxDrawableId, oneKeyFilledCheckBoxDrawableId, false,17, 17, 0)
                .setPrivacyClauseView(hintPlusTxtColor, clauseNameColor, 12)
                .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL),
                        Typeface.defaultFromStyle(Typeface.NORMAL))
                .setPrivacyClauseText(agreementConfig.getAgreementTxt(), agreementConfig.getUserAgreementMata().getUrlWithLang(),
                        agreementConfig.getUserPrivacyTxt(), agreementConfig.getUserPrivacyMata().getUrlWithLang(),
                        agreementConfig.getDisclaimerMata()  != null ? agreementConfig.getDisclaimerMata().getTitle() : "",
                        agreementConfig.getDisclaimerMata() != null ?agreementConfig.getDisclaimerMata().getUrlWithLang() : "")
                .setPrivacyAddFrenchQuotes(false)
                .setLanguageType("en".equals(Language.code) ? OLLanguageType.ENGLISH : OLLanguageType.SIMPLIFIED_CHINESE)
        .setPrivacyTextGravity(Gravity.START | Gravity.TOP)
        .setPrivacyLineSpacing(0.8F,1.0F);

            // The connector strings depend on whether the agreement text contains the 《 character.
            // If it does, and_start and and_end are used; if not, and_start1 with an empty end
            // string.
            if (agreementConfig.getAgreementTxt().contains("《")) {
                builder.setPrivacyTextView(ResourceHelper.getString(LoginStringIds.login_agreement_agreetxt), "、"
                        , ResourceHelper.getString(LoginStringIds.login_agreement_and_start)
                        , ResourceHelper.getString(LoginStringIds.login_agreement_and_end));

            } else {
                builder.setPrivacyTextView(ResourceHelper.getString(LoginStringIds.login_agreement_agreetxt), "、"
                        , ResourceHelper.getString(LoginStringIds.login_agreement_and_start1)
                        , "");
            }


            OneLoginHelper.with().requestToken(builder.build(), new AbstractOneLoginListener() {

                @Override
                public void onResult(JSONObject jsonObject) {
                    try {
                        // getInt throws when status is missing or not numeric; the catch below
                        // then reports a parse error.
                        int statusResult = jsonObject.getInt("status");
                        LoginLog.log(" YiMeiLogin login statusResult =" + statusResult
                                + (statusResult != 200 ? ", msg = " + jsonObject : ""));

                        // Any status other than 200 fails. An errorCode that is present and
                        // non-zero goes to FailureNotifier, one that is present but 0 goes to
                        // ErrorCodeZeroNotifier, and a missing one goes to
                        // MissingErrorCodeNotifier.
                        if (statusResult != 200) {
                            if (jsonObject.has("errorCode")) {
                                // optInt yields 0 for a non-numeric value, so an errorCode such as
                                // "abc" also takes the zero branch.
                                int errorCode = jsonObject.optInt("errorCode");
                                if (errorCode != 0) {
                                    ThreadUtils.runOnUiThread(new FailureNotifier(listener, errorCode));
                                } else {
                                    ThreadUtils.runOnUiThread(new ErrorCodeZeroNotifier(listener));
                                }
                            } else {
                                ThreadUtils.runOnUiThread(new MissingErrorCodeNotifier(listener));
                            }
                            return;
                        }
                        String token = "";
                        // getString throws when token is absent, which sends control to the catch.
                        // An empty string gets through here and is handled by the check below.
                        token = jsonObject.getString("token");
                        if (TextUtils.isEmpty(token)) {
                            ThreadUtils.runOnUiThread(new TokenEmptyNotifier(listener));
                            LoginLog.log(" YiMeiLogin login失败token为空");
                            return;
                        }
                        HashMap<String, String> data = new HashMap<>();
                        data.put("token", token);
                        // process_id is stored under the key processid. A missing process_id or
                        // authcode throws before anything is posted, so the listener then gets
                        // only the parse error.
                        data.put("processid", jsonObject.getString("process_id"));
                        data.put("authcode", jsonObject.getString("authcode"));
                        Runnable brokerTask = () -> listener.call(data);
                        ThreadUtils.runOnUiThread(brokerTask);
                        LoginLog.log(" YiMeiLogin login 获取token成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Exceptions from any of the JSON reads above are reported through
                        // ParseErrorNotifier with the exception message.
                        ThreadUtils.runOnUiThread(new ParseErrorNotifier(listener, e));
                        LoginLog.log(" YiMeiLogin login 失败 statusResult =" + e.getMessage());
                    }
                }
            });
        } else {
            //重新注册后延时重试
            OneLoginHelper.with().register("");
            // Re-registers with an empty string, then after 200 ms RetryLoginTask calls startLogin
            // on the UI thread with retryCount - 1.
            ThreadUtils.runOnUiThreadDelayed(new RetryLoginTask(this, host, listener, retryCount), 200L);
        }
    }

}
