/*
 * Shows the user's live drafts in a swipeable list. The user can pick one to hand back to the
 * caller, or delete one draft or all of them. onCreate wires up the list, the adapter's item and
 * delete actions and the title bar's clear button, then posts a query whose reply goes to a
 * DraftJsBridge built on this activity. Picking a draft and pressing back both finish with
 * RESULT_OK and a JSON "draft" extra, and a picked draft also adds its id. Delete confirmations
 * end in deleteDraft, which posts to the clear endpoint and, on a zero code, runs RemoveDraftTask
 * on the UI thread.
 */
package com.selmetix.midavex.live.draft

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.CommonUtils
import app.callback.Reporter
import app.live.nav.ColorRes2
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import j.k.h.e.draft.ClearConfirmClick
import j.k.h.e.draft.DraftClickListener
import j.k.h.e.draft.DraftJsBridge
import j.k.h.e.draft.RemoveDraftTask
import app.draft.model.DraftItem
import app.draft.ui.DraftListAdapter
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.dialog.RtcTipsDialog
import com.selmetix.lib.pui.slide.SlideRecyclerView
import com.selmetix.lib.pui.widget.SimpleEmptyView
import app.media.MediaHelper
import org.json.JSONException
import org.json.JSONObject
import app.site.config.SiteConfig
import app.cache.ActionReporter

class LiveDraftActivity : MidavexSimpleActivity() {
    /**
     * lateinit and set in onCreate, so reading it earlier throws; the JvmName fixes the JVM getter
     * name as getAdapter().
     */
    @get:JvmName("getAdapter")
    lateinit var mAdapter: DraftListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_live_draft)
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)
        val layoutManager = LinearLayoutManager(this)
        findViewById<SlideRecyclerView>(IdRes2.list).layoutManager = layoutManager
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(
            this, DrawableRes2.midavex_divider
        )?.let { decoration.setDrawable(it) }
        findViewById<SlideRecyclerView>(IdRes2.list).addItemDecoration(decoration)
        // The adapter starts with an empty list, and nothing in onCreate adds items to it.
        mAdapter = DraftListAdapter(this, ArrayList())
        mAdapter.actionListener = object : DraftListAdapter.DraftActionListener {
            override fun onItemClick(itemView: View, position: Int, itemData: DraftItem) {
                val intent = Intent()
                val page = JSONObject()
                // The result extra is a JSON string such as {"page":2,"id":<number of the tapped
                // draft>}.
                page.put("page", 2)
                page.put("id", itemData.number)
                intent.putExtra("draft", page.toString())
                setResult(Activity.RESULT_OK, intent)
                // finish() only schedules the close, so the action report after it still runs.
                finish()
                ActionReporter.saveAction(
                    "922603190105", mapOf("Page" to "路演草稿箱页")
                )
            }

            override fun onDeleteClick(itemView: View, position: Int, itemData: DraftItem) {
                // The delete goes through a confirmation dialog, and the positive listener
                // receives the row position and the draft so the later removal knows which row and
                // id to use.
                val confirm = getString(StringResources.lib_live_draft_delete_confirm)
                val positiveText = getString(StringResources.rtc_ok)
                val navigateText = getString(StringResources.rtc_cancel)
                val dialog = RtcTipsDialog(
                    this@LiveDraftActivity, confirm, positiveText, navigateText
                )
                dialog.setPositiveListener(DraftClickListener(this@LiveDraftActivity, position, itemData))
                dialog.show()
            }
        }
        findViewById<SlideRecyclerView>(IdRes2.list).adapter = mAdapter
        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2.setText(StringResources.lib_live_draft_box_clear)
        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2.setTextColor(ContextCompat.getColor(this, ColorRes2.rtc_red))
        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // The clear button starts hidden; nothing in this file makes it visible.
        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2.visibility = View.INVISIBLE
        // The clear-all confirmation listener receives this activity.
        findViewById<TitleBar>(IdRes2.title_bar).setRightBtn2OnclickListener(ClearConfirmClick(this))
        findViewById<SimpleEmptyView>(IdRes2.empty_view).withText(CommonUtils.getString(this, StringResources.lib_live_draft_empty))
            .withImg(DrawableRes2.base_icon_empty)
        val bridge = DraftJsBridge(this)
        try {
            // The query body is {"changeOrder":false,"liveState":3,"pageNum":0,"pageSize":99},
            // asking for page 0 with a page size of 99.
            val page = JSONObject()
            page.put("changeOrder", false)
            page.put("liveState", 3)
            page.put("pageNum", 0)
            page.put("pageSize", 99)
            MediaHelper.postForm(
                bridge, SiteConfig.getApiUrl("/live/queryMyLiveList"), page.toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ActionReporter.saveAction(
            "922603190104", mapOf("Page" to "路演草稿箱页")
        )
    }

    override fun onBackPressed() {
        // Back returns RESULT_OK with {"page":2} and no id, unlike an item tap, and the extra is
        // put on the activity's launching intent rather than a new one.
        val page = JSONObject()
        page.put("page", 2)
        intent.putExtra("draft", page.toString())
        setResult(Activity.RESULT_OK, intent)
        //落点行为统计
        ActionReporter.saveAction(
            "922603190106", mapOf("Page" to "路演草稿箱页")
        )
        super.onBackPressed()
    }

    // A position of INVALID_POSITION clears the whole draft box; otherwise only the given draft is removed.
    fun deleteDraft(position: Int, draft: DraftItem?) {
        // AdapterView.INVALID_POSITION is -1. Position -1 gives draftId -1 and clears everything,
        // while position 3 with a null draft or a null number returns before any request is sent.
        val draftId = if (position == AdapterView.INVALID_POSITION) {
            -1
        } else {
            draft?.number
        }
        if (null == draftId) {
            return
        }
        // The reply is parsed as JSON, and only a "code" of 0 removes rows, through
        // RemoveDraftTask posted to the UI thread. Malformed replies are printed and ignored, and
        // true is returned in every case.
        val callback = object : Reporter<Any> {
            override fun isValid(msg: String): Boolean {
                try {
                    val json = JSONObject(msg)
                    if (json.getInt("code") == 0) {
                        runOnUiThread(RemoveDraftTask(position, this@LiveDraftActivity, draft))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return true
            }
        }
        val clearAll = position == AdapterView.INVALID_POSITION
        val json = JSONObject()
        // For clear-all the body stays {}; otherwise it is {"id":draftId}.
        if (!clearAll) {
            try {
                json.put("id", draftId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        MediaHelper.postForm(callback, SiteConfig.getApiUrl("/live/clearMyDraftBox"),json.toString())
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
