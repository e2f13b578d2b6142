/*
 * Holds one process-wide mutable boolean switch, false until set.
 */
package app.flags

object GlobalFlags {
    var enabled: Boolean = false
}
