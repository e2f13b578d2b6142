/*
 * Mutable task description; tag and task must be set before AppLauncher reads them.
 */
package app.launcher

internal class LazyWorker {
    var level = 0
    var isAsync = false
    @JvmField var isOptional = false
    var delayMillis = 0L
    lateinit var tag: String
    lateinit var task: ActionCallback
}
