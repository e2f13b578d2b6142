/*
 * Shows a floating share tip just below the video area and tab strip, showing the room cover in
 * its poster image. When the fragment attaches, it posts ShareTipDismissRunnable with a 5000 ms
 * delay. The close button goes to ShareTipDismissClickListener, and a tap anywhere else on the tip
 * goes to ShareTipMoreClickListener. The cover is loaded at once from the current room info and
 * again through ShareTipIconObserver whenever room info changes. dismiss removes the fragment only
 * while it is still added.
 */
package com.selmetix.midavex.live.room.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import app.paging.LoadingFragment
import app.platform.module.live.R
import app.live.footer.LiveRoomViewModel
import live.more.sheet.ShareTipDismissClickListener
import live.more.sheet.ShareTipDismissRunnable
import live.more.sheet.ShareTipIconObserver
import live.more.sheet.ShareTipMoreClickListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.utils.UITools
import app.media.MediaHelper

/**
 * 分享提示弹框
 */
class LiveShareTipFragment : LoadingFragment() {

    val roomViewModel: LiveRoomViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val delay = 5000L
        // Posted from onAttach, so the five seconds start counting when the fragment attaches,
        // before its view exists.
        Handler(Looper.getMainLooper()).postDelayed(ShareTipDismissRunnable(this), delay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.lib_live_view_share_tip, container, false)
        // The margin is set only when the inflated view has margin layout params; null or other
        // params leave the position unchanged.
        view.layoutParams.also {
            (it as? ViewGroup.MarginLayoutParams)?.also { marginLayoutParams ->
                val screenSize = UITools.getScreenSize(view.context)
                // The video is taken as 16:9 of the screen width, so a 1080 px wide screen gives
                // 607 px (integer division); the status bar and a 40 dp tab strip are added on top
                // of that.
                val videoHeight = screenSize.width * 9 / 16
                val tabHeight = SizeUtils.dp2px(40f)
                val statusBarHeight = BarUtils.getStatusBarHeight()
                marginLayoutParams.topMargin = statusBarHeight + videoHeight + tabHeight
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(ShareTipMoreClickListener(this))
        this.view?.findViewById<FrameLayout>(R.id.close)?.setOnClickListener(
            ShareTipDismissClickListener(this)
        )
        // Shows the cover right away if it is already known; the observer below covers values that
        // arrive later.
        val icon = roomViewModel.roomInfo.value?.liveMeta?.liveInfo?.iconId
        if (icon != null) {
            showPosterIcon(icon)
        }
        roomViewModel.roomInfo.observe(viewLifecycleOwner, ShareTipIconObserver(this))
    }

    /**
     * 显示海报图片
     */
    fun showPosterIcon(iconId: String) {
        this.view?.findViewById<ImageView>(R.id.live_poster)?.also {
            MediaHelper.loadImage(it, iconId)
        }
    }

    /**
     * 移除该页面
     */
    fun dismiss() {
        // Removing a fragment that is no longer added is skipped, and commitAllowingStateLoss lets
        // the removal go through even after the activity has saved its state.
        if (isAdded) {
            activity?.supportFragmentManager?.run {
                beginTransaction().apply {
                    this.remove(this@LiveShareTipFragment)
                    commitAllowingStateLoss()
                }
            }
        }
    }
}
