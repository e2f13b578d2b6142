/*
 * Receives the checked path of a finished download: a null or empty path is reported as error -4
 * to the caller and to all listeners, otherwise it becomes the view model's local path and is
 * reported as finished.
 */
package app.renrirel.download

import app.callback.Reporter
import app.log.LogFacade

class CaptionFileCallback(private val repo: AMTGAiMeetingRepo, private val callback: Reporter<String>?, private val taskId: String) :
    Reporter<String> {

    override fun call(localPath: String?) {
        if (localPath.isNullOrEmpty()) {
            LogFacade.errorWithTag(TAG, "Download error: file error")
            callback?.onStatus(-4, "Download error: file error")
            repo.notifyError(taskId, -4, "Download error: file error")
        } else {
            repo.viewModel.setLocalPath(localPath)
            callback?.call(localPath)
            repo.notifyFinished(taskId, localPath)
        }
    }

    companion object {
        private const val TAG = "AMTG/AMTGAiMeetingRepo"
    }
}
