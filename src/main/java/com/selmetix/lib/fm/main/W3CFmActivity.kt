/*
 * Shows the FM screen: it sets up the status bar, hides the floating player, wires the close
 * button, requests the album list and loads programs. When back is pressed while the bottom play
 * fragment is playing, it passes the current program and its player to the floating window and
 * `MediaPlayerService`, so audio continues after the screen closes.
 */
package com.selmetix.lib.fm.main

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import app.common.CommonUtils
import app.prirobex.FloatWindowManager
import app.core.lib.fm.R
import app.fm.config.ServerUrls
import app.fm.listeners.AlbumListCallback
import app.fm.listeners.BackClickListener
import app.fm.listeners.FmViewModel as W3CFmViewModel
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.active.data.AudioFloatData
import com.selmetix.lib.common.base.MidavexSimpleActivity
import app.http.ApiClient

class W3CFmActivity : MidavexSimpleActivity() {
    var backPressed = false

    private val viewModel: W3CFmViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_fm_activity_main)
        CommonUtils.setStatusBarColor(this,-1)
        CommonUtils.setStatusBarLightMode(this,true)
        // Hides the floating player while this screen is open, since playback happens in the
        // embedded play area.
        FloatWindowManager.SingletonHolder.INSTANCE.dismiss()

        //关闭按钮
        findViewById<ImageView?>(R.id.fm_pop_close_btn)?.apply {
            setOnClickListener(BackClickListener(this@W3CFmActivity))
        }

        //获取栏目列表
        ApiClient().getText(String.format("%s%s", ServerUrls.expoHttpUrl, 10009001), AlbumListCallback(viewModel))

        //加载节目
        viewModel.loadPrograms(-1, 0L)
    }

    companion object {
        private const val initialValue = 0
    }

    override fun onBackPressed() {
        // Set before the fragment check, so it is true whether or not playback is handed off.
        backPressed = true

        //FM播放中时交给悬浮窗继续播放
        val f = supportFragmentManager.findFragmentById(R.id.w3c_bottom_play_area)
        (f as? W3CFmPlayFragment)?.apply {
            if(playerView?.isPlaying() == true){ //播放状态
                // With no current program, the source id falls back to -1.
                val p = viewModel.currentProgram.value
                val id = p?.id ?: -1
                val audioFloatData = AudioFloatData().apply {
                    src = CommonUtils.playUrl(p)
                    // The title is set only while the fragment is attached to an activity.
                    activity?.let { title = it.getString(R.string.lib_fm_module_name) }
                    sourceId = id
                    from = 1
                }
                // Both `pendingData` and `data` receive the same object.
                FloatWindowManager.SingletonHolder.INSTANCE.pendingData = audioFloatData
                FloatWindowManager.SingletonHolder.INSTANCE.data = audioFloatData

                //更新服务中的播放器
                playerView?.apply{
                    // The live player object is passed on, so it keeps playing after the activity
                    // finishes.
                    MediaPlayerService.setMediaPlayer(player)
                }
            }
        }

        super.onBackPressed()
    }
}
