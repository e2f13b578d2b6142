/*
 * Applies the playability check that resolvePlayUrl starts: a null or empty result deletes the
 * file and falls back to a non-empty localPath, otherwise the file's path is shown and stored.
 */
package app.renrirel.download

import app.callback.Reporter
import live.amtg.download.model.DownloadItem
import java.io.File

class PlayUrlCallback(private val file: File, private val model: DownloadItem, private val repo: AMTGAiMeetingRepo) :
    Reporter<String> {
    override fun call(t: String?) {
        if (t.isNullOrEmpty()) {
            file.delete()
            if (model.localPath.isNullOrEmpty().not()) {
                repo.viewModel.setSourceText(model.localPath)
            }
            return
        }
        repo.viewModel.setSourceText(file.absolutePath)
        repo.viewModel.setLocalPath(file.absolutePath)
    }
}
