package login.config

class OneKeyLoginConfig {
    public var appId: String = "";
    public var aesKey: String = "";
    public var signKey: String = "";

    /**
     * signKey is not part of this text.
     */
    override fun toString(): String {
        return StringBuilder("@")
            .append("OneKeyLoginConfig:")
            .append("appId=").append(appId)
            .append(", aesKey=").append(aesKey)
            .toString()
    }
}
