/*
 * Handles the string produced by checking a finished download: null or empty is reported as a file
 * error; anything else becomes the local path and is forwarded as success.
 */
package app.renrirel.download

import app.callback.Reporter
import app.log.LogFacade

class FileDownloadCallback(
    private val presenter: LiveDigestPresenter,
    private val callback: Reporter<String>?,
    private val taskId: String
) : Reporter<String> {
    override fun call(result: String?) {
        if (result.isNullOrEmpty()) {
            LogFacade.errorWithTag("AMTG/AMTGFileRepo", "Download error: file error")
            // The same failure goes to the reporter as -3 but to the presenter as -4.
            callback?.onStatus(-3, "Download error: file error")
            presenter.notifyError(taskId, -4, "Download error: file error")
        } else {
            presenter.viewModel.setLocalPath(result)
            callback?.call(result)
            presenter.notifyFinished(taskId, result)
        }
    }
}
