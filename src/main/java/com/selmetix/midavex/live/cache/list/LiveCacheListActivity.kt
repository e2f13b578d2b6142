/*
 * Shows the current user's cached live recordings in a list fed by a cursor loader. It also offers
 * an edit mode for selecting and deleting entries, and a fragment that plays the chosen recording.
 * On create it finds unfinished download rows that the downloader service no longer holds and sets
 * them to status 2 in one batch. Only then does it register the loader, whose cursors arrive
 * through onCursorLoaded and are swapped into the adapter. Edit-mode and playback changes go
 * through the view model's LiveData to observer objects that get the activity. A "liveId" extra
 * from the launching or a new intent is posted to the handler as a load task.
 */
package com.selmetix.midavex.live.cache.list

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.selmetix.lib.common.base.MidavexSimpleActivity
import j.k.e.c.database.DatabaseSchema
import com.selmetix.lib.common.download.W3CDownloaderService
import app.log.LogFacade
import app.prirobex.FloatWindowManager
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.midavex.live.R
import j.k.h.e.cacheplay.LifecycleDispatcher
import com.selmetix.midavex.live.cache.LiveCachePlayFragment
import j.k.h.e.cacheplay.LiveMediaRepository
import app.live.cache.list.listeners.*
import com.selmetix.midavex.live.cache.LiveMedia
import app.live.cache.detail.listeners.FullscreenPlayerCache
import app.common.CommonUtils
import midavex.api.RoomUtils

/**
 * @Description 直播下载列表
 */
class LiveCacheListActivity : MidavexSimpleActivity(), CursorCallback,
    LifecycleDispatcher.HandleProvider {

    /**
     * Stays true only until the first onStart, so the dispatcher's onAccept runs on later restarts
     * and never on the first start.
     */
    private var firstStart = true

    /**
     * Registered in onCreate and removed from the repository's listeners in onDestroy.
     */
    val cacheHelper: LiveCacheCursorLoader by lazy { LiveCacheCursorLoader(this) }

    val cacheListAdapter: LiveMediaCacheListAdapter by lazy { LiveMediaCacheListAdapter(this) }

    val liveCacheViewModel: LiveCacheViewModel by viewModels()

    /**
     * Returns the lazily built dispatcher, created on the first call and then reused.
     */
    override fun getHandle(): LifecycleDispatcher {
        return _handle
    }

    private val _handle: LifecycleDispatcher by lazy { LifecycleDispatcher(this) }

    companion object

    /**
     * The positive button reuses the delete title string, and only it gets a listener, built with
     * the given media, which may be null; cancel only closes the dialog.
     */
    fun showDeleteConfirm(media: LiveMedia?) {
        val title = R.string.lib_pui_delete
        DialogFactory.showMessageDialog(
            this,
            getString(title),
            getString(R.string.lib_live_media_download_delete_confirm_tip),
            getString(title),
            DeleteConfirmListener(this, media),
            getString(R.string.rtc_cancel),
            null
        )
    }

    /**
     * 刷新已选择数目，全选/非全选
     */
    fun updateSelectionState() {
        // 已选择数目
        val count = findViewById<ListView>(R.id.lv_cache)?.checkedItemCount ?: 0
        // For example, 3 checked of 3 rows marks check-all as selected and 2 of 3 clears it; an
        // empty list gives 0 == 0, so it counts as all selected.
        val allSelected = count == cacheListAdapter.count
        findViewById<TextView>(R.id.check_all)?.isSelected = allSelected
        // Resets the check-all view's tag to false on every refresh.
        findViewById<TextView>(R.id.check_all)?.setTag(false)
        // The same select_count view also serves as the batch-delete button (see onCreate).
        findViewById<TextView>(R.id.select_count)?.text =
            getString(R.string.lib_live_media_download_select_count, count)
    }

    /**
     * Swaps the cursor in first. A non-empty cursor only shows the edit button; an empty or null
     * cursor hides both the edit button and the bottom selection area.
     */
    override fun onCursorLoaded(cursor: Cursor?) {
        cacheListAdapter.swapCursor(cursor)
        cursor?.run {
            if (count > 0) {
                this@LiveCacheListActivity.findViewById<TitleBar>(R.id.title_bar)?.rightBtn1?.visibility = View.VISIBLE
            } else {
                this@LiveCacheListActivity.findViewById<TitleBar>(R.id.title_bar)?.rightBtn1?.visibility = View.GONE
                this@LiveCacheListActivity.findViewById<ConstraintLayout>(R.id.bottom_selection_area)?.visibility = View.GONE
            }
        } ?: run {
            this@LiveCacheListActivity.findViewById<TitleBar>(R.id.title_bar)?.rightBtn1?.visibility = View.GONE
            this@LiveCacheListActivity.findViewById<ConstraintLayout>(R.id.bottom_selection_area)?.visibility = View.GONE
        }
    }

    /**
     * Only request code 8448 is handled: the player view cached under the current media's liveId
     * is put back into the play fragment's container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            8448 -> {
                val fragment = supportFragmentManager.findFragmentByTag(
                    "LiveCachePlayFragment"
                ) as? LiveCachePlayFragment
                fragment?.run {
                    val container = view?.findViewById<FrameLayout>(R.id.player_view_container)
                    if (container != null) {
                        val media = liveCacheViewModel.mediaData.value
                        if (media != null) {
                            val liveId = media.liveId
                            // Removing it from the cache means it is reattached once. It is
                            // detached from its old parent first, since a view can have only one
                            // parent, and added only when the container is empty.
                            val player = FullscreenPlayerCache.players.remove(liveId)
                            player?.run {
                                (parent as? ViewGroup)?.removeView(this)
                                if (container.childCount == 0) {
                                    container.addView(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Landscape hides the system bars and drops the top padding. Portrait shows them again and
     * pads main_content by the status bar height, because the status bar was made translucent in
     * onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowInsetsControllerCompat(this.window, this.window.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
            }
            findViewById<View>(R.id.main_content)?.setPadding(0, 0, 0, 0)
        } else {
            WindowInsetsControllerCompat(this.window, this.window.decorView).apply {
                show(WindowInsetsCompat.Type.systemBars())
            }
            LogFacade.debug("statusBar height: ${CommonUtils.getStatusBarHeight(this)}")
            findViewById<View>(R.id.main_content)?.setPadding(0, CommonUtils.getStatusBarHeight(this), 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setTranslucentStatusBar(this, true)
        setContentView(R.layout.lib_live_activity_live_cache_list)
        // Taps, long presses, the empty view and the adapter all go on the same lv_cache list.
        findViewById<ListView>(R.id.lv_cache)?.onItemClickListener = MediaItemClickListener(this)
        findViewById<ListView>(R.id.lv_cache)?.onItemLongClickListener = MediaItemLongClickListener(this)
        findViewById<ListView>(R.id.lv_cache)?.emptyView = findViewById<LinearLayout>(R.id.empty)
        findViewById<ListView>(R.id.lv_cache)?.adapter = cacheListAdapter
        // 初始化标题
        findViewById<TitleBar>(R.id.title_bar)?.setRightBtn1Text(getString(R.string.lib_live_media_download_list_edit))
        // The edit button is restyled as small grey text on a transparent background.
        findViewById<TitleBar>(R.id.title_bar)?.rightBtn1?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        findViewById<TitleBar>(R.id.title_bar)?.rightBtn1?.setTextColor(
            ContextCompat.getColor(this, R.color.color_99)
        )
        findViewById<TitleBar>(R.id.title_bar)?.rightBtn1?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<TitleBar>(R.id.title_bar)?.setRightBtn1OnclickListener(EditToggleClickListener(this))

        findViewById<TextView>(R.id.check_all)?.setOnClickListener(SelectAllClickListener(this))

        // Tapping the selection count starts a batch delete.
        findViewById<TextView>(R.id.select_count)?.setOnClickListener(BatchDeleteClickListener(this))
        // Edit mode and the media to play are driven only by these LiveData observers.
        liveCacheViewModel.editMode.observe(this, EditModeObserver(this))
        liveCacheViewModel.mediaData.observe(this, PlayerFragmentObserver(this))
        // 未在下载中的未完成任务，状态改为 2
        val context: Context = LiveMediaRepository.getContext()
        // Rows are filtered by user_id equal to RoomUtils.getStatusCode() as a string.
        val projection = arrayOf("live_download_task_id", "live_download_status")
        val operations = ArrayList<ContentProviderOperation>()
        val cursor = context.contentResolver.query(
            CommonUtils.getLiveMediaUri(context),
            projection,
            "user_id=?",
            arrayOf(RoomUtils.getStatusCode().toString()),
            null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Walks every row. getColumnIndex returns -1 for a missing column, so such rows
                // are skipped.
                while (!cursor.isAfterLast) {
                    val taskIdIndex = cursor.getColumnIndex("live_download_task_id")
                    if (taskIdIndex >= 0) {
                        val taskId = cursor.getString(taskIdIndex)
                        val statusIndex = cursor.getColumnIndex("live_download_status")
                        if (statusIndex >= 0) {
                            val status = cursor.getInt(statusIndex)
                            // Statuses -1, 0 and 1 count as unfinished. For example, a status-1
                            // row whose task id the service does not hold gets an update to 2 with
                            // the current time, matched by task id.
                            if (status == -1 || status == 0 || status == 1) {
                                if (!W3CDownloaderService.hasTask(taskId)) {
                                    val values = ContentValues()
                                    values.put("live_download_status", 2)
                                    values.put("live_download_update_time", System.currentTimeMillis())
                                    val operation = ContentProviderOperation
                                        .newUpdate(CommonUtils.getLiveMediaUri(context))
                                        .withSelection("live_download_task_id=?", arrayOf(taskId))
                                        .withValues(values).build()
                                    operations.add(operation)
                                }
                            }
                        }
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
        }
        // The batch is applied only when at least one row needs changing.
        if (operations.isNotEmpty()) {
            context.contentResolver.applyBatch(DatabaseSchema.getAuthority(context), operations)
        }
        // Registered after the synchronous batch, so loads started here read the updated statuses.
        cacheHelper.register()
        cacheHelper.listener = this
        // onDestroy clears this only while it still points at this instance, so a newer activity's
        // entry is not wiped.
        FullscreenPlayerCache.cachedValue = this
        FloatWindowManager.SingletonHolder.INSTANCE.dismiss()
        // A missing extra gives liveId 0. Posting makes the load run after onCreate returns.
        intent?.let {
            handler.post(MediaLoadTask(it.getIntExtra("liveId", 0), this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveMediaRepository.listeners.remove(this.cacheHelper)
        if (FullscreenPlayerCache.cachedValue == this) {
            FullscreenPlayerCache.cachedValue = null
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val liveId = intent.getIntExtra("liveId", 0)
            handler.post(
                MediaLoadTask(liveId, this)
            )
        }
    }

    /**
     * The first start is skipped, and each later start notifies the dispatcher.
     */
    override fun onStart() {
        super.onStart()
        if (firstStart) {
            firstStart = false
        } else {
            _handle.onAccept()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * While media with a positive liveId is set, back publishes EMPTY to close it and consumes the
     * press; otherwise the default back handling goes on.
     */
    override fun interceptBackPress(): Boolean {
        val media = liveCacheViewModel.mediaData.value
        if (media != null && media.liveId > 0) {
            liveCacheViewModel.publishMedia(LiveMedia.EMPTY())
            return true
        }
        return false
    }
}
