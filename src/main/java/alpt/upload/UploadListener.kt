/*
 * Receives upload events for a file identified by guid: progress, error code and message, success
 * with file id, and cancellation.
 */
package alpt.upload

interface UploadListener {
    fun onUploadProgress(guid: String, progress: Int)

    fun onUploadError(guid: String, code: Int, msg: String)

    fun onUploadSuccess(guid: String, fileId: String)

    fun onUploadCancel(guid: String)
}
