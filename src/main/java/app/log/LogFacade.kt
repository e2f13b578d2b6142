/*
 * Sends every log call to one shared AndroidLogger, or drops it while logging is off. Each public
 * method ends in write with one of four priorities. The short aliases map onto those priorities,
 * and the one-argument forms use the default tag.
 */
package app.log

/**
 * The app's log entry point. Lines go to [logger] while [enabled] is set (every site but main,
 * see DebugToolsInitializer).
 */
object LogFacade {

    private const val DEFAULT_TAG = "LogFacade"

    /**
     * Starts false, so no line reaches logcat or the log file until it is set.
     */
    @JvmField
    var enabled: Boolean = false

    /**
     * Replacing this sends later lines to the new instance; writes already queued stay on the old
     * one's executor.
     */
    @JvmField
    var logger: AndroidLogger = AndroidLogger()

    val isEnable: Boolean
        get() = enabled

    @JvmStatic
    fun getLogger(): AndroidLogger = logger

    /**
     * Checks enabled on each call, so a toggle takes effect at once. A null tag becomes
     * "LogFacade" and a null message "null": d(null, null) logs "LogFacade: null" at DEBUG.
     */
    private fun write(priority: Int, tag: String?, msg: String?) {
        if (enabled) {
            logger.log(priority, tag ?: DEFAULT_TAG, msg ?: "null")
        }
    }

    @JvmStatic
    fun debugWithTag(tag: String?, msg: String?) = write(android.util.Log.DEBUG, tag, msg)

    @JvmStatic
    fun infoWithTag(tag: String?, msg: String?) = write(android.util.Log.INFO, tag, msg)

    @JvmStatic
    fun warnWithTag(tag: String?, msg: String?) = write(android.util.Log.WARN, tag, msg)

    @JvmStatic
    fun errorWithTag(tag: String?, msg: String?) = write(android.util.Log.ERROR, tag, msg)

    @JvmStatic
    fun logWithTag(tag: String?, msg: String?) = debugWithTag(tag, msg)

    @JvmStatic
    fun tagD(tag: String?, msg: String?) = debugWithTag(tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = debugWithTag(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = infoWithTag(tag, msg)

    @JvmStatic
    fun w(tag: String?, msg: String?) = warnWithTag(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = errorWithTag(tag, msg)

    @JvmStatic
    fun errore(tag: String?, msg: String?) = errorWithTag(tag, msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = debugWithTag(tag, msg)

    @JvmStatic
    fun log(msg: String?) = debugWithTag(DEFAULT_TAG, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = debugWithTag(tag, msg)

    @JvmStatic
    fun debug(msg: String?) = debugWithTag(DEFAULT_TAG, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = infoWithTag(tag, msg)

    @JvmStatic
    fun info(msg: String?) = infoWithTag(DEFAULT_TAG, msg)

    @JvmStatic
    fun warn(tag: String?, msg: String?) = warnWithTag(tag, msg)

    @JvmStatic
    fun warn(msg: String?) = warnWithTag(DEFAULT_TAG, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = errorWithTag(tag, msg)

    @JvmStatic
    fun error(msg: String?) = errorWithTag(DEFAULT_TAG, msg)
}
