package app.live.verify

/**
 * Static flag indicating the current user has passed the double-element (real-name)
 * verification.
 */
object VerifyState {
    /**
     * Exposed as a static field to Java; in memory only, so false after restart.
     */
    @JvmField
    var verified: Boolean = false
}
