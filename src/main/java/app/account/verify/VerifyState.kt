/*
 * Holds the outcome of one verification or login step: success flag, error code, account id,
 * ticket, server message and the credentials used. The setters change the same instance and return
 * it, so a callback can fill every field in one chained expression. thirdCode and sessionKey have
 * no setters and are written straight through their fields. toString masks the password hash and
 * leaves out sessionKey.
 */
package app.account.verify

class VerifyState {
    @JvmField var isSuccess = false
    /**
     * Not a JvmField, so Java sees a generated getter and setter for this flag; the chained setter
     * below is exposed to Java as withEmailMode.
     */
    var isEmailMode = false
    @JvmField var errorCode = 0
    @JvmField var accountId: Long = 0L
    @JvmField var ticket = ""
    @JvmField var responseMsg = ""
    @JvmField var thirdCode = ""
    @JvmField var passwordMd5 = ""
    @JvmField var phoneOrEmail = ""
    @JvmField var sessionKey = ""

    // The login callbacks fill a state in one chain; each setter returns the state.
    fun setIsSuccess(value: Boolean) = apply { isSuccess = value }
    @JvmName("withEmailMode") fun isEmailMode(value: Boolean) = apply { isEmailMode = value }
    @JvmName("withErrorCode") fun setErrorCode(value: Int) = apply { errorCode = value }
    @JvmName("withAccountId") fun setAccountId(value: Long) = apply { accountId = value }
    @JvmName("withTicket") fun setTicket(value: String) = apply { ticket = value }
    @JvmName("withResponseMsg") fun setResponseMsg(value: String) = apply { responseMsg = value }
    @JvmName("withPasswordMd5") fun setPasswordMd5(value: String) = apply { passwordMd5 = value }
    /**
     * A null input is stored as an empty string, so the field never holds null.
     */
    @JvmName("withPhoneOrEmail") fun setPhoneOrEmail(value: String?) = apply { phoneOrEmail = value ?: "" }

    override fun toString(): String {
        val sb = StringBuilder()
        // The password hash prints as an empty string when unset and as "***" otherwise, so logs
        // show only whether it was set.
        sb.append("@VerifyState:").append("thirdCode=").append(thirdCode)
            .append(", isSuccess=").append(isSuccess)
            .append(", isEmailMode=").append(isEmailMode)
            .append(", errorCode=").append(errorCode)
            .append(",responseMsg=").append(responseMsg)
            .append(",accountId=").append(accountId)
            .append(",ticket=").append(ticket)
            .append(",phoneOrEmail=").append(phoneOrEmail)
            .append(",passwordMd5=").append(if (passwordMd5.isEmpty()) "" else "***")
        return sb.toString()
    }
}
