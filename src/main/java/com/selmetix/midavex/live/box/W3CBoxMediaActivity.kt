/*
 * Hosts the box media screen. On creation it sets up the bottom-sheet manager, reads media ids
 * from the intent into mediaHandle.loadMedia and reports a page event. onNewIntent reloads only
 * when the new ids differ from what the view model already holds, and clears its text fields
 * first. onStart and onStop call mediaHandle.onAccept and onCancel, using startedOnce and
 * activityFinished to skip the first start and the stop after finish. A BooleanState true/false
 * pair is posted on the default MessageChannel around the activity's lifetime.
 */
package com.selmetix.midavex.live.box

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.log.LogFacade
import app.lib.live.core.R
import app.live.box.PipMediaHandle
import j.k.h.e.box.state.BooleanState
import j.k.h.e.box.state.IdleState
import amtg.player.PlayerViewCache
import app.live.footer.LiveContentProvider
import j.k.h.e.o0.liveroom.LiveRoomView
import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.common.CommonUtils

class W3CBoxMediaActivity :
    MidavexSimpleActivity(),
    LiveContentProvider,
    LifecycleObserver,
    ActionKeySource {

    /**
     * Built in a field initializer, so the handle exists before onCreate runs. On O and later it
     * is a PipMediaHandle, otherwise the base W3CBoxMediaHandleImpl.
     */
    val mediaHandle: W3CBoxMediaHandleImpl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        PipMediaHandle(this)
    } else W3CBoxMediaHandleImpl(this)

    /**
     * Set by finish, so the onStop that follows does not call onCancel as if the app had gone to
     * the background.
     */
    var activityFinished = false

    /**
     * Stays false until the first onStart, so onAccept runs only when the activity starts again
     * later.
     */
    var startedOnce = false

    override fun getPresenter(): LiveRoomView? {
        return mediaHandle
    }

    override fun finish() {
        super.finish()
        activityFinished = true
    }

    override fun getPageId(): String = "AMTG-Home"

    override fun getSuffix(): String {
        // A null intent and a missing extra both reach the else branch: a missing extra reads as 0
        // and gives an empty suffix.
        val relationType = intent?.getIntExtra("relationType", 0)
        return when (relationType) {
            1 -> "FileUpload"
            2 -> "AIAttendee"
            3 -> "LinkRecorder"
            else -> ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code posts IdleState, and it does so whatever the result code is.
        if (requestCode == 0x2200) {
            MessageChannel.getDefault().post(IdleState())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MessageChannel.getDefault().post(BooleanState(true))
        CommonUtils.setStatusBarLightMode(this, true)
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_f8))
        // The container and anchor ids set below belong to this layout, so it is inflated first.
        setContentView(R.layout.lib_live_activity_box_media)
        val controller = mediaHandle.bottomSheetController
        val contentManager = controller.contentManager
        contentManager.fragmentManager = controller.host.supportFragmentManager
        contentManager.containerId = R.id.bottom_content
        contentManager.anchorViewId = R.id.media_summary
        intent?.let {
            val fileId = it.getStringExtra("fileId").orEmpty()
            val aviFileId = it.getIntExtra("aviFileId", 0)
            val amtgId = it.getIntExtra("amtgId", 0)
            val relationId = it.getIntExtra("relationId", 0)
            val relationType = it.getIntExtra("relationType", 0)
            mediaHandle.loadMedia(fileId, aviFileId, amtgId, relationId, relationType)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // page_source comes from getCategory and section from getSuffix, so the reported values
        // depend on the launching intent.
        val pageSource = getCategory()
        val section = getSuffix()
        mediaHandle.reportEvent(
            "922608150023",
            mapOf("page_source" to pageSource, "pagename" to "AMTG-Home", "section" to section)
        )
        // Registered here and cleared in onDestroy only while it still points to this instance, so
        // a newer activity that has replaced it keeps its registration.
        PlayerViewCache.holder = this
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewModel = mediaHandle.viewModel
        val host = mediaHandle.activity
        viewModel.digestSource?.bindContext(host)
        MessageChannel.getDefault().post(BooleanState(false))
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        if (PlayerViewCache.holder == this) {
            PlayerViewCache.holder = null
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogFacade.w(TAG, "onNewIntent: $intent")
        setIntent(intent)
        val it = getIntent() ?: return

        val fileId = it.getStringExtra("fileId").orEmpty()
        val aviFileId = it.getIntExtra("aviFileId", 0)
        val amtgId = it.getIntExtra("amtgId", 0)
        val relationId = it.getIntExtra("relationId", 0)
        val relationType = it.getIntExtra("relationType", 0)
        val viewModel = mediaHandle.viewModel
        // Ignore intents that point to the media already being shown
        if (fileId.isNotEmpty() && fileId == viewModel.cloudFileId.value) return
        if (aviFileId != 0 && aviFileId == viewModel.liveId.value) return
        if (amtgId != 0 && amtgId == viewModel.roomId.value) return
        // The relation check needs both values non-zero and matching. For example, relationId 5
        // with relationType 2 returns early only when liveId is 5 and loadState is 2.
        if (relationId != 0 && relationId == viewModel.liveId.value &&
            relationType != 0 && relationType == viewModel.loadState.value
        ) return
        // These fields are cleared before reset and loadMedia so the old media's text, tags,
        // summary and url are not shown for the new media. The language is set again from
        // CommonUtils.isEnglish.
        viewModel.cloudFileId.value = ""
        viewModel.text.value = ""
        viewModel.tags.value = emptyList()
        viewModel.summary.value = ""
        viewModel.url.value = ""
        viewModel.language.value = if (CommonUtils.isEnglish()) "en" else "zh"
        mediaHandle.reset()
        mediaHandle.loadMedia(fileId, aviFileId, amtgId, relationId, relationType)
    }

    override fun onStart() {
        super.onStart()
        if (startedOnce) {
            LogFacade.d("ALPT/$TAG", "onAppForeground")
            mediaHandle.onAccept()
        } else {
            startedOnce = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (!activityFinished) {
            LogFacade.d("ALPT/$TAG", "onAppBackground")
            mediaHandle.onCancel()
        }
    }

    override fun interceptBackPress(): Boolean {
        // Back press is consumed only when a visible sheet was hidden; returning false leaves it
        // to the default handling.
        if (mediaHandle.bottomSheetController.dismissSheet()) return true
        return false
    }

    override fun getCategory(): String {
        return ActionKeys.buildKey(this)
    }

    companion object {

        private const val TAG = "W3CBoxMediaActivity"

    }
}
