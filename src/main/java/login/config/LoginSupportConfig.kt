/*
 * Holds the login page setup: which login methods are offered, the first tab, the retry limit,
 * feature flags, nested per-method configs and the login button text. Methods added through
 * addLoginType are kept in loginTypeMap, keyed by type. When none were added, getLoginTypes
 * returns a built-in set of three, and hasLoginType reads through it. getLoginButtonText fills
 * empty button texts from a string resource on first use and picks one by Language.code.
 */
package login.config

import androidx.collection.ArrayMap
import app.context.AppContextHolder
import login.res.Drawable2
import login.res.LoginStringIds
import login.core.Language

class LoginSupportConfig {
    @JvmField public var isCrmAccount: Boolean = false;

    //已支持登录方式集合
    val loginTypeMap: ArrayMap<Int, LoginTypeItem> = ArrayMap();

    //第一个展示的tab的MODEEL_TYPE值
    @JvmField public var defaultPage = 5;

    //最多重试次数
    @JvmField public var maxLoginRetry = 5;

    //是否展示验证码登录
    @JvmField public var isSupportCodeLogin = true;
    @JvmField public var isSupportEmailVerify = true;
    @JvmField public var skipAreaCode = false;

    @JvmField public val oneKeyLoginConfig = OneKeyLoginConfig();
    @JvmField public val accountLoginConfig = AccountLoginConfig();
    public val weiXinConfig = WeiXinConfig();

    //登录按钮文案重写，中文
    var loginButtonTextCn = "";
    var loginButtonTextEn = "";

    public fun addLoginType(item: LoginTypeItem) {
        // The map key is the item's type, so adding a second item with the same type replaces the
        // earlier one.
        loginTypeMap.put(item.type, item);
    }

    public fun getLoginButtonText(): String {
        // Empty means not set. The lookup prefers AppContextHolder.resContext over context. Any
        // exception, including a null context at the !!, stores an empty string, so the lookup is
        // tried again on the next call.
        if (loginButtonTextCn.isEmpty()) {
            loginButtonTextCn = try {
                val context = AppContextHolder.resContext ?: AppContextHolder.context
                context!!.getString(LoginStringIds.login_login);

            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        var loginButtonTextEn2 = "";
        // The English text is filled from the same login_login resource. Unless a caller sets
        // loginButtonTextEn, both languages therefore show that resource string.
        if (loginButtonTextEn.isEmpty()) {
            loginButtonTextEn2 = try {
                val context = AppContextHolder.resContext ?: AppContextHolder.context
                context!!.getString(LoginStringIds.login_login);

            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            loginButtonTextEn = loginButtonTextEn2;
        }

        val loginButtonTextCn = loginButtonTextCn;
        val loginButtonTextEn = loginButtonTextEn;
        // Any Language.code other than "cn" selects the English text; for example "en" returns
        // loginButtonTextEn.
        return if (Language.code != "cn") loginButtonTextEn else loginButtonTextCn;
    }

    public fun getLoginTypes(): ArrayMap<Int, LoginTypeItem> {
        //未进行配置，则由SDK自行设置默认值
        if (loginTypeMap.size == 0) {

            // Built fresh on every call and never stored, so edits to the returned defaults are
            // lost and loginTypeMap stays empty. index gives the display order one-key 0, password
            // 1, code 2, independent of map order.
            val loginTypeMap = ArrayMap<Int, LoginTypeItem>();

            //一键登录
            val onekeyitem = LoginTypeItem();
            onekeyitem.nameCn = "一键登录"
            onekeyitem.iconIdWhite = Drawable2.login_onekey_login_b;
            onekeyitem.iconIdBlack = Drawable2.login_onekey_login_w;
            onekeyitem.type = 2;
            onekeyitem.index = 0;
            loginTypeMap.put(2, onekeyitem);

            //验证码登录
            val codeItem = LoginTypeItem();
            codeItem.nameCn = "手机验证码"
            codeItem.iconIdWhite = Drawable2.login_code_login_b;
            codeItem.iconIdBlack = Drawable2.login_code_login_w;
            codeItem.type = 1;
            codeItem.index = 2;
            loginTypeMap.put(1, codeItem);

            //密码登录
            val passwordItem = LoginTypeItem();
            passwordItem.nameCn = "密码账号"
            passwordItem.iconIdWhite = Drawable2.login_auth_login_b;
            passwordItem.iconIdBlack = Drawable2.login_auth_login_w;
            passwordItem.type = 5;
            passwordItem.index = 1;
            loginTypeMap.put(5, passwordItem);

            return loginTypeMap;
        }


        return loginTypeMap;
    }

    fun hasLoginType(type: Int): Boolean {
        // With nothing added, hasLoginType(5) is true from the defaults while hasLoginType(3) is
        // false. Once any type is added, only the added types count.
        return getLoginTypes().get(type) != null
    }

    /**
     * Prints the stored loginTypeMap, which is empty while only the defaults are in use.
     */
    override fun toString(): String {

        return StringBuilder("@")
            .append("LoginSupportConfig:")
            .append("defaultPage=").append(defaultPage)
            .append(", isCrmAccount=").append(isCrmAccount)
            .append(", wx=").append(weiXinConfig)
            .append(" isSupportEmailVerify=").append(isSupportEmailVerify)

            .append(", oneKeyLoginConfig=").append(oneKeyLoginConfig)
            .append(", accountLoginConfig=").append(accountLoginConfig)
            .append(", loginMap=").append(loginTypeMap)
            .toString()
    }
}
