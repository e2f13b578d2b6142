/*
 * Process-wide mutable language code, default "cn", which getLoginButtonText compares against.
 */
package login.core

/**
 * 语言code
 */
object Language {
    @JvmField var code = "cn"
}
