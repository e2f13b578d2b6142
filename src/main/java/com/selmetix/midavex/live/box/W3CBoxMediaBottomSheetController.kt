/*
 * Drives the bottom content sheets of the box media screen. openInfoMap holds one reusable
 * LiveContentOpenInfo per navigation key. openContent fills that entry's extras and an id query
 * from the activity-scoped BoxMediaViewModel and hands it to LiveContentSheetManager; this is the
 * same view model the base fragments get through activityViewModels. navigateTo toggles or
 * switches the visible sheet, and dismissSheet hides it for back presses. showTip and
 * showProcessTip put snackbar messages into the bottom_content container.
 */
package com.selmetix.midavex.live.box

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.log.LogFacade
import app.lib.live.core.R
import app.live.box.BoxMediaViewModel
import live.content.LiveContentSheetManager
import app.live.detail.listener.LiveSnackBarFragment
import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment
import com.selmetix.midavex.live.detail.hybrid.data.LiveContentOpenInfo

class W3CBoxMediaBottomSheetController(val host: AppCompatActivity) {

    /**
     * Insertion-ordered map of six entries, each with source 1 and a path equal to its key, with
     * titles read from host resources when the controller is built. The objects are reused across
     * opens, so openContent rewrites their extras and query each time.
     */
    val openInfoMap = LinkedHashMap<String, LiveContentOpenInfo>().apply {
        put(
            "AIReaderAvi",
            LiveContentOpenInfo().apply {
                source = 1
                path = "AIReaderAvi"
                title = this@W3CBoxMediaBottomSheetController.host.getString(R.string.lib_live_detail_label_ai_reader)
            }
        )
        put(
            "AIDataAvi",
            LiveContentOpenInfo().apply {
                source = 1
                path = "AIDataAvi"
                title = this@W3CBoxMediaBottomSheetController.host.getString(R.string.rtc_live_bottom_swift_data)
            }
        )
        put(
            "AISubTitlesAvi",
            LiveContentOpenInfo().apply {
                source = 1
                path = "AISubTitlesAvi"
                title = this@W3CBoxMediaBottomSheetController.host.getString(R.string.lib_live_content_title_subtitle)
            }
        )
        put(
            "AIReaderAMTG",
            LiveContentOpenInfo().apply {
                source = 1
                path = "AIReaderAMTG"
                title = this@W3CBoxMediaBottomSheetController.host.getString(R.string.lib_live_detail_label_ai_reader)
            }
        )
        put(
            "AIDataAMTG",
            LiveContentOpenInfo().apply {
                source = 1
                path = "AIDataAMTG"
                title = this@W3CBoxMediaBottomSheetController.host.getString(R.string.rtc_live_bottom_swift_data)
            }
        )
        put(
            "AISubTitlesAMTG",
            LiveContentOpenInfo().apply {
                source = 1
                path = "AISubTitlesAMTG"
                title = this@W3CBoxMediaBottomSheetController.host.getString(R.string.lib_live_content_title_subtitle)
            }
        )
    }

    val bottomSlotView by lazy {
        host.findViewById<View>(R.id.media_summary)
    }

    val viewModel: BoxMediaViewModel by host.viewModels()

    val contentManager: LiveContentSheetManager by lazy {
        LiveContentSheetManager(host)
    }

    /**
     * Looked up again on every access, so it reflects the sheet visible at that moment, or null.
     */
    val sheet: LiveContentSheetFragment?
        get() = contentManager.findVisibleSheet()

    fun openContent(navi: String, extras: Bundle?) {
        val manager = host.supportFragmentManager
        // Any snackbar is dismissed first, even when the key is unknown and the method returns
        // without opening anything.
        LiveSnackBarFragment.dismiss(manager)
        val openInfo = openInfoMap[navi] ?: return
        // Cleared before copying so extras from an earlier open of the same entry do not carry
        // over.
        openInfo.extras.clear()
        extras?.let { openInfo.extras.putAll(it) }
        // Avi keys get aviFileId from liveId and AMTG keys get amtgId from roomId, and a null id
        // becomes "0". For example, AIDataAMTG with roomId null sends amtgId=0.
        when (navi) {
            "AIReaderAvi",
            "AIDataAvi",
            "AISubTitlesAvi" -> {
                openInfo.query["aviFileId"] = (viewModel.liveId.value ?: 0).toString()
            }
            "AIReaderAMTG",
            "AIDataAMTG",
            "AISubTitlesAMTG" -> {
                openInfo.query["amtgId"] = (viewModel.roomId.value ?: 0).toString()
            }
        }
        contentManager.open(openInfo)
    }

    fun showTip(tip: String, anim: Boolean = false, action: Int = 0) {
        LiveSnackBarFragment
            .newInstance(tip, anim, action)
            .show(host.supportFragmentManager, R.id.bottom_content)
    }

    fun showProcessTip(status: Int?, errorCode: Int?) {
        // status -1 with errorCode 1 shows the error tip, and -1 with any other code shows the
        // failure tip. Status 0 or 1 shows the processing tip; any other status, null included,
        // shows nothing.
        when {
            status == -1 -> {
                when {
                    errorCode == 1 -> {
                        showTip(host.getString(R.string.lib_live_box_media_tip_error))
                    }
                    else -> {
                        showTip(host.getString(R.string.lib_live_amtg_process_fail))
                    }
                }
            }
            status == 1 || status == 0 -> {
                showTip(host.getString(R.string.lib_live_box_media_tip_processing))
            }
        }
    }

    fun dismissSheet(): Boolean {
        // Returns true only when a visible sheet existed and was told to hide.
        sheet?.let {
            it.hideSheet()
            LogFacade.w(TAG, "dismiss with navi: $it")
            return true
        }
        return false
    }

    fun navigateTo(navi: String, extras: Bundle?) {
        // Keys outside these six are ignored.
        when (navi) {
            "AIReaderAvi",
            "AIDataAMTG",
            "AIReaderAMTG",
            "AIDataAvi",
            "AISubTitlesAMTG",
            "AISubTitlesAvi" -> {
                // With no visible sheet, the content simply opens. A sheet already on the same
                // path is dismissed, so a second tap toggles it; a different path has its
                // bottom-sheet back stack entries cleared and then opens the new content.
                sheet?.let { sheet ->
                    if (sheet.getContentPath() != navi) {
                        val fragmentManager = host.supportFragmentManager
                        // 清空旧栈
                        repeat(fragmentManager.backStackEntryCount) {
                            val name = fragmentManager.getBackStackEntryAt(it).name
                            if (name?.startsWith("LIVE_BOTTOM_SHEET_STACK") == true) {
                                fragmentManager.popBackStack()
                            }
                        }
                        // The sheet's child back stack is walked from the top entry down, popping
                        // for each entry named with the bottom-sheet prefix.
                        for (i in sheet.childFragmentManager.backStackEntryCount - 1 downTo 0) {
                            val name = sheet.childFragmentManager.getBackStackEntryAt(i).name
                            if (name?.startsWith("LIVE_BOTTOM_SHEET_STACK") == true) {
                                sheet.childFragmentManager.popBackStack()
                            }
                        }
                        openContent(navi, extras)
                    } else dismissSheet()
                } ?: openContent(navi, extras)
            }
        }
    }

    companion object {

        private const val TAG = "Box/W3CBoxMediaBottomSheetController"

    }

}
