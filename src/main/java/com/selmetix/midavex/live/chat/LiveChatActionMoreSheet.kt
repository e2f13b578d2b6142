/*
 * Shows a bottom action sheet with two tappable frames, one for sending a picture and one for
 * starting a vote. Each frame's click listener is given the sheet itself. Once the sheet's view is
 * attached, the bottom container is padded by the navigation bar height, so that bar does not
 * cover the actions.
 */
package com.selmetix.midavex.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.footer.LiveContentProvider
import app.live.listener.ImageSendClickListener
import app.live.listener.VoteClickListener
import j.k.h.e.o0.liveroom.LiveRoomView
import com.selmetix.lib.pui.sheet.ActionSheet

class LiveChatActionMoreSheet : ActionSheet() {

    // 用于传递事件
    val actionHandler: LiveRoomView? by lazy {
        (activity as? LiveContentProvider)?.getPresenter()
    }

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutRes2.lib_live_sheet_chat_action_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Root window insets are only available once the view is attached. doOnAttach runs the
        // block right away if the view is already attached, and otherwise waits until it is.
        view.doOnAttach { applyBottomInsets(it) }
        // actionHandler is null when the host activity is not a LiveContentProvider; the listeners
        // then find no chat case.
        this.view?.findViewById<FrameLayout>(IdRes2.chat_more_pic_frame)?.setOnClickListener(ImageSendClickListener(this))
        this.view?.findViewById<FrameLayout>(IdRes2.chat_more_vote_frame)?.setOnClickListener(VoteClickListener(this))
    }

    // 底部留出导航栏的高度
    fun applyBottomInsets(view: View) {
        // The padding is the navigation bar's bottom inset minus its top inset. For example,
        // bottom 48 and top 0 gives 48. A result of zero or less leaves the padding untouched.
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())
            ?.let { it.bottom - it.top }
            ?.takeIf { it > 0 }
            ?.let { bottomInset ->
                val rootView = this.view?.findViewById<LinearLayout>(IdRes2.bottom_more_view)
                // This call also sets the left, top and right padding to 0, which replaces any
                // padding the layout declared.
                rootView?.setPadding(
                    0,
                    0,
                    0,
                    bottomInset
                )
            }
    }
}
