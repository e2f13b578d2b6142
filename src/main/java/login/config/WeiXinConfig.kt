/*
 * Carries no settings; toString always returns a fixed string with empty appid and appSecret.
 */
package login.config

class WeiXinConfig {

    override fun toString(): String {
        return "@WeiXinConfig: appid=, appSecret="
    }
}
