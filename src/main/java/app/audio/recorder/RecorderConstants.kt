/*
 * Holds a process-wide, mutable minBufferSize that starts at -1 and is exposed to Java as a plain
 * static field via @JvmField.
 */
package app.audio.recorder

object RecorderConstants {

  @JvmField
  var minBufferSize = -1

}
