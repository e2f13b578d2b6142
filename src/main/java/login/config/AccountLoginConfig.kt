/*
 * Mutable settings for the account and password login page, exposed as Java fields, with a debug
 * string.
 */
package login.config

class AccountLoginConfig {

    @JvmField public var isPhoneAccountStyle: Boolean = false;
    @JvmField public var passwordSafeLevel: Int = 0x01;
    @JvmField public var loginAccountHintTxtCn = "W 账号/手机/邮箱"
    @JvmField public var loginAccountHintTxtEn = "W Account/Phone/Email"
    @JvmField public var isSupportForgotPassword = true
    public var extraOption: Boolean = false
    @JvmField public var passwordCheckEnabled = false
    @JvmField public var enabled = false

    /**
     * Prints only the style, safe level, both hint texts and the forgot-password flag;
     * extraOption, passwordCheckEnabled and enabled are left out.
     */
    override fun toString(): String {
        return StringBuilder("@")
            .append("AccountLoginConfig:")
            .append("isPhoneAccountStyle=").append(isPhoneAccountStyle)
            .append(", passwordSafeLevel=").append(passwordSafeLevel)
            .append(", loginAccountHintTxtCn=").append(loginAccountHintTxtCn)
            .append(", loginAccountHintTxtEn=").append(loginAccountHintTxtEn)
            .append(", isSupportForgotPassword=").append(isSupportForgotPassword)
            .toString()
    }
}
