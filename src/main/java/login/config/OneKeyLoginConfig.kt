/*
 * Credentials and logo name for one-key login, all empty until a caller sets them.
 */
package login.config

class OneKeyLoginConfig {
    @JvmField public var appId: String = "";
    @JvmField public var aesKey: String = "";
    @JvmField public var signKey: String = "";
    @JvmField public var logoResName: String = "";

    /**
     * Only appId and aesKey are printed.
     */
    override fun toString(): String {
        return StringBuilder("@")
            .append("OneKeyLoginConfig:")
            .append("appId=").append(appId)
            .append(", aesKey=").append(aesKey)
            .toString()
    }
}
