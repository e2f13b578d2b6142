/*
 * Receives download start, progress, the finished file path, and errors with numeric codes.
 */
package amtg.download

interface DownloadCallback {

    fun onProgress(taskId: String, progress: Int)

    fun onFinished(taskId: String, path: String)

    fun onStart(taskId: String)

    fun onError(taskId: String, errCode: Int, errMsg: String)

}
