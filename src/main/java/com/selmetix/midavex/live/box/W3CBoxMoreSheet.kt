/*
 * Bottom action sheet with a speed entry and a background-play entry. It sizes both entries from
 * the screen's shorter side, sets click handlers for cancel and for each entry, and keeps the
 * entry icons in step with the speedOption and playInBackground values of the view model it shares
 * with the activity.
 */
package com.selmetix.midavex.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.common.live.module.R
import app.live.box.BackgroundPlayIconObserver
import app.live.box.MoreSheetDismissClick
import app.live.box.MoreSheetOpenClick
import app.live.box.MoreSheetReportClick
import app.live.box.SpeedIconObserver
import app.live.footer.LiveViewModel
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.utils.UITools

/**
 * 远程回放底部菜单
 * 显示背景播放开关, 播放倍速调节
 *
 */
class W3CBoxMoreSheet : ActionSheet() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * A 70dp cap in pixels, computed once on first use.
     */
    val maxActionSizeWidth by lazy { SizeUtils.dp2px(70f) }

    /** 与宿主 Activity 共享的 ViewModel */
    val sheetViewModel: LiveViewModel by activityViewModels()

    override fun buildContent(layout: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.lib_live_sheet_box_more, layout, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(R.id.bottom_cancel)?.setOnClickListener(MoreSheetDismissClick(this))

        // Width is the shorter screen side minus 24dp, divided into six slots and capped. For
        // example, at 1080x2340 px and density 3 this gives (1080 - 72) / 6 = 168 px, under the
        // 210 px cap.
        var w = UITools.getScreenSize(activity).let { if (it.width > it.height) it.height else it.width }
        w -= SizeUtils.dp2px(24f)
        w /= 6
        if (w > maxActionSizeWidth) w = maxActionSizeWidth
        // The params are assigned back so the new width takes effect; a view without layout params
        // keeps its size.
        this.view?.findViewById<View>(R.id.sheet_speed)?.apply { layoutParams?.let { it.width = w; layoutParams = it } }
        this.view?.findViewById<View>(R.id.sheet_background_play)?.apply { layoutParams?.let { it.width = w; layoutParams = it } }

        // region 更多菜单: 倍速

        this.view?.findViewById<LinearLayout>(R.id.sheet_speed)?.setOnClickListener(MoreSheetOpenClick(this))
        // Bound to viewLifecycleOwner, like the observer below, so both stop when the sheet's view
        // is destroyed.
        sheetViewModel.speedOption.observe(viewLifecycleOwner, SpeedIconObserver(this))

        // endregion

        // region 更多菜单: 后台播放

        this.view?.findViewById<LinearLayout>(R.id.sheet_background_play)?.setOnClickListener(MoreSheetReportClick(this))
        sheetViewModel.playInBackground.observe(viewLifecycleOwner, BackgroundPlayIconObserver(this))

        // endregion
    }
}
