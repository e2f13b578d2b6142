/*
 * Runnable that posts an UploadSuccessNotifyTask for the given task and guid onto the owner's
 * activity UI thread.
 */
package alpt.upload

import android.app.Activity
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo

internal class UploadUiThreadTask(
    private val activity: Activity,
    private val owner: CloudFileUploader,
    private val task: ALPTFileUploadInfo,
    private val guid: String
) : Runnable {

    override fun run() {
        owner.activity.runOnUiThread(UploadSuccessNotifyTask(owner, task, guid))
    }
}
