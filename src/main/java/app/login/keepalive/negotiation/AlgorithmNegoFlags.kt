package app.login.keepalive.negotiation

/** Switch for the algorithm negotiation that a Sky login starts with (on unless set). */
object AlgorithmNegoFlags {
    @JvmField
    var isDisabled = false
}
