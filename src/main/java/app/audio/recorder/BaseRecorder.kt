/*
 * Abstract base that joins AlptRecorder, progress reporting and MediaRecorder's info and error
 * listeners, with no members of its own.
 */
package app.audio.recorder

import android.media.MediaRecorder

abstract class BaseRecorder :
    AlptRecorder,
    ProgressCallback,
    MediaRecorder.OnInfoListener,
    MediaRecorder.OnErrorListener {
}
