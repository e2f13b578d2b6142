/*
 * Applies a playability check for a local media file through a LiveDigestPresenter: a null or
 * empty result deletes the file and falls back to the item's localPath, otherwise the file becomes
 * source text and local path.
 */
package app.renrirel.download

import app.callback.Reporter
import live.amtg.download.model.DownloadItem
import java.io.File

class DownloadedFileCallback(
    private val file: File,
    private val model: DownloadItem,
    private val presenter: LiveDigestPresenter
) : Reporter<String> {

    override fun call(t: String?) {
        if (t.isNullOrEmpty()) {
            file.delete()
            if (model.localPath.isNullOrEmpty().not()) {
                presenter.viewModel.setSourceText(model.localPath)
            }
            return
        }
        presenter.viewModel.setSourceText(file.absolutePath)
        presenter.viewModel.setLocalPath(file.absolutePath)
    }
}
