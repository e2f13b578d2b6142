/*
 * Media handle that moves playback into a picture-in-picture activity. setControls first checks
 * the PiP permission. It then stores the current player view in PlayerViewCache and starts
 * AMTGPIPActivity with ids read from the view model. Finally it finishes the current activity
 * without an exit animation. The inPip flag is written by setMicEnabled and by a successful
 * launch, and isLiveStarted reports it.
 */
package app.live.box

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import app.common.CommonUtils
import app.live.R
import app.live.pip.PlayerViewCache
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.amtg.pip.AMTGPIPActivity
import com.selmetix.midavex.live.box.W3CBoxMediaHandleImpl

@RequiresApi(Build.VERSION_CODES.O)
class PipMediaHandle(activity: AppCompatActivity) : W3CBoxMediaHandleImpl(activity) {

    private var inPip = false

    override fun setMicEnabled(inPip: Boolean) {
        this.inPip = inPip
    }

    override fun isLiveStarted(): Boolean {
        return this.inPip
    }

    /*
     * 启动画中画。
     */
    override fun setControls(highDef: Boolean, userInteract: Boolean) {
        if (!CommonUtils.hasPipPermission(activity)) {
            PUIToast.showShortToast(R.string.pip_no_permission_msg)
            return
        }
        // 直接存储正在使用的playerView对象
        this.playerView?.let {
            val fileId = viewModel.cloudFileId.value ?: ""
            val amtgId = viewModel.roomId.value ?: 0
            val relationId = viewModel.liveId.value ?: 0
            val relationType = viewModel.loadState.value ?: 0
            // For relationType 1, relationId 42 sends 42. For any other type, 0 is sent.
            val aviFileId = if (relationType == 1) relationId else 0
            // The key is built from relationId and relationType, for example "42_1". Both values
            // are also passed in the intent.
            PlayerViewCache.playerViews["${relationId}_$relationType"] = it
            val intent = Intent(activity, AMTGPIPActivity::class.java)
            intent.putExtra("fileId", fileId)
            intent.putExtra("aviFileId", aviFileId)
            intent.putExtra("amtgId", amtgId)
            intent.putExtra("relationId", relationId)
            intent.putExtra("relationType", relationType)
            activity.startActivity(intent)
            inPip = true
            // Calling overridePendingTransition(0, 0) right after finish suppresses the exit
            // animation.
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }
}
