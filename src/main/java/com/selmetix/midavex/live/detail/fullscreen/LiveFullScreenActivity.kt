/*
 * Shows live content full screen, with edge-to-edge, bar-free, screen-on window settings, and
 * copies its launch extras into the fragment hosted in fragment_content. While no finish is
 * requested, its presenter, ViewModelStore and ViewModel factory come from
 * FullScreenLauncher.pending, so ViewModel lookups resolve against that owner's store. It
 * registers with MessageChannel for its whole life: a MAIN-thread message stops the player and
 * defers a FinishActivityRunnable, and leaving the app posts a FullScreenBackgroundEvent. The back
 * path sets a result carrying liveVideoViewKey and marks the exit as user-triggered, which decides
 * whether onDestroy stops the player.
 */
package com.selmetix.midavex.live.detail.fullscreen

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.fm.model2.ValueHolder
import app.log.LogFacade
import app.core.feature.live.R
import app.live.player.fullscreen.listeners.FinishActivityRunnable
import app.live.player.fullscreen.listeners.FullScreenLauncher
import app.live.player.fullscreen.listeners.FullScreenBackgroundEvent
import app.live.footer.LiveContentProvider
import j.k.h.e.o0.liveroom.LiveRoomView
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment
import com.selmetix.midavex.live.document.widget.DocumentFullScreenLayout
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage

class LiveFullScreenActivity : MidavexSimpleActivity(), LiveContentProvider {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by finish() and interceptBackPress(); once true, the ViewModel store and factory
     * overrides stop delegating to the pending owner.
     */
    private var finishRequested = false
    /**
     * Set only on the back path; when false at destroy time, onDestroy calls play() and then
     * stopPlayback() on the player.
     */
    private var userTriggeredBack = false

    /**
     * Read lazily from the launch intent and returned in the back result; an absent extra becomes
     * an empty string.
     */
    private val liveVideoKey by lazy {
        intent?.getStringExtra("liveVideoViewKey").orEmpty()
    }

    /**
     * Returns null when FullScreenLauncher.pending is not a LiveContentProvider.
     */
    override fun getPresenter(): LiveRoomView? {
        val provider =
            (FullScreenLauncher.pending as? LiveContentProvider) ?: return null
        return provider.getPresenter()
    }

    override fun finish() {
        finishRequested = true
        val videoFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_content) as? LivePlayerFullScreenFragment
        // A missing fileId argument reads as 0, so the document-close message below is sent only
        // for a positive id with the document layout present.
        val fileId = videoFragment?.arguments?.getInt("fileId") ?: DEFAULT_VALUE
        if (videoFragment != null && fileId > 0) {
            val isFullScreenDocument =
                videoFragment.view?.findViewById<DocumentFullScreenLayout>(R.id.document_full_screen) != null
            if (isFullScreenDocument) {
                val documentFragment =
                    videoFragment.childFragmentManager.findFragmentByTag("land_document") as? LiveDocumentLandscapeFragment
                if (documentFragment != null) {
                    val page = documentFragment.currentPosition
                    // The close message carries the landscape document fragment's current page and
                    // is posted before super.finish().
                    val msg = DocumentEventMessage("CLOSE")
                    msg.page = page
                    MessageChannel.getDefault().post(msg)
                }
            }
        }
        super.finish()
        // Passing 0 for both animations makes the activity close without a transition.
        overridePendingTransition(0, 0)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        if (finishRequested) {
            return super.getDefaultViewModelProviderFactory()
        }
        val provider =
            (FullScreenLauncher.pending as? HasDefaultViewModelProviderFactory)
                ?: return super.getDefaultViewModelProviderFactory()
        return provider.defaultViewModelProviderFactory
    }

    /**
     * With the activity's own store returned after finishRequested, the destroy-time clear done by
     * the AndroidX base class applies to that store rather than the pending owner's.
     */
    override fun getViewModelStore(): ViewModelStore {
        if (finishRequested) {
            return super.getViewModelStore()
        }
        val provider =
            (FullScreenLauncher.pending as? ViewModelStoreOwner)
                ?: return super.getViewModelStore()
        return provider.viewModelStore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Short-edges cutout mode lets content extend into display cutouts on API 28 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window?.decorView?.let {
            ViewCompat.getWindowInsetsController(it)
                ?.hide(WindowInsetsCompat.Type.systemBars())
        }
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility =
                (decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window?.setNavigationBarColor(android.graphics.Color.BLACK)
        setContentView(R.layout.lib_live_activity_live_full_screen)
        // The hosted fragment gets a fresh Bundle holding all launch extras, such as fileId and
        // liveVideoViewKey; with no extras its arguments are left as they are.
        intent?.extras?.let {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_content)
            fragment?.arguments = Bundle().also { bundle ->
                bundle.putAll(it)
            }
        }
        // Registration makes the @Receiver method below receive messages; onDestroy unregisters
        // it.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroy() {
        LogFacade.d("LiveFullScreenActivity", "userTriggerBack: $userTriggeredBack")
        if (!userTriggeredBack) {
            val player = getPlayer()
            if (player != null) {
                LogFacade.d("LiveFullScreenActivity", "onDestroy find player")
                player.play()
                player.stopPlayback()
            }
        }
        super.onDestroy()
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread; after stopping playback the runnable is posted to the handler, so
     * it runs after the current message has been handled.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onNewLiveDetailWillOpenMsg(msg: ValueHolder) {
        LogFacade.d("LiveFullScreenActivity", "onNewLiveDetailWillOpenMsg")
        val player = getPlayer()
        if (player != null) {
            player.play()
            player.stopPlayback()
        }
        val finishRunnable =
            FinishActivityRunnable(this)
        handler.post(finishRunnable)
    }


    override fun onResume() {
        super.onResume()
        // Re-adds the keep-screen-on flag each time the activity resumes.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        // Leave full screen as soon as the activity is no longer visible
        onBackPressed()
    }

    /**
     * Called when the user leaves via actions such as Home, and posts FullScreenBackgroundEvent
     * for other MessageChannel receivers.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        MessageChannel.getDefault().post(FullScreenBackgroundEvent())
    }

    /**
     * Marks the exit as user-triggered and returns the video key as an OK result; this path also
     * runs from onStop.
     */
    override fun interceptBackPress(): Boolean {
        finishRequested = true
        userTriggeredBack = true
        val intent = Intent()
        intent.putExtra("liveVideoViewKey", liveVideoKey)
        setResult(RESULT_OK, intent)
        return false
    }

    /**
     * Returns null when fragment_content holds no LivePlayerFullScreenFragment, in which case
     * callers skip the player calls.
     */
    fun getPlayer(): W3CPlayerView? {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_content)
        LogFacade.d("LiveFullScreenActivity", "find fragment $fragment")
        val videoFragment = fragment as? LivePlayerFullScreenFragment
        val player = videoFragment?.playerView
        LogFacade.d("LiveFullScreenActivity", "getPlayer: $player")
        return player
    }

}
