/*
 * Rotates through a list of links in a two-view switcher, sliding each new entry up from below
 * while the old one leaves through the top. A Handler delivering message 1 drives the rotation:
 * each delivery advances currentIndex, fills the hidden child through showLink and schedules the
 * next delivery a minute later. linkList, currentIndex and playHandler are public and are also
 * driven by LiveLinkView, which may stop the timer or set the index to -1 before the next tick.
 */
package com.selmetix.midavex.live.room.link

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.weldatec.data.LinkData
import live.link.click.PlayLinkClickListener
import java.util.concurrent.TimeUnit

class AutoPlayLinkView(context: Context, attrs: AttributeSet) : ViewSwitcher(context, attrs),
    ViewSwitcher.ViewFactory, Handler.Callback {

    /**
     * Handler(this) routes every message to handleMessage; what = 1 is the only message this code
     * sends or handles.
     */
    val playHandler = Handler(this)

    /**
     * Filled in place by callers; startAutoPlay and handleMessage read it, and an empty list ends
     * the rotation at the next tick.
     */
    val linkList = mutableListOf<LinkData>()

    /**
     * 正在显示第几个的索引值
     */
    var currentIndex = 0

    init {
        setFactory(this)
        // Offsets are fractions of the parent: the incoming view starts one parent height below (Y
        // 1 to 0) and the outgoing view moves one full height up (0 to -1), so entries scroll
        // upwards, each over 1000 ms.
        val inAnim: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f
        )
        inAnim.duration = 1000
        inAnim.interpolator = AccelerateInterpolator()
        inAnimation = inAnim

        val outAnim: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f
        )
        outAnim.duration = 1000
        outAnim.interpolator = AccelerateInterpolator()
        outAnimation = outAnim
        // The first display of the switcher is not animated.
        animateFirstView = false
    }

    /**
     * 最大宽度
     */
    private val normalMaxWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(180f)

    /**
     * new 的标识占用空间需要额外减掉
     */
    private val newBadgeMaxWidth = normalMaxWidth - SizeUtils.dp2px(30f)

    /**
     * 开始重新轮播
     */
    fun startAutoPlay() {
        // Clearing pending ticks first keeps a restart from stacking a second timer loop on the
        // old one.
        playHandler.removeMessages(1)
        currentIndex = 0
        if (linkList.size > 0) {
            showLink(linkList[currentIndex], false)
            // A single link is shown once, with no timer.
            if (linkList.size > 1) {
                playHandler.sendMessageDelayed(playHandler.obtainMessage(1), TimeUnit.MINUTES.toMillis(1))
            }
        }
    }

    /**
     * 展示一个链接
     * @param link 要展示的链接
     * @param isTop 是否为新置顶的链接（显示 new 标识）
     */
    fun showLink(link: LinkData, isTop: Boolean) {
        // Data goes into the hidden child (nextView) before showNext, so the view that slides in
        // already carries the new icon, title and tag, and currentView.tag then returns the link
        // on screen.
        val nextChild: View? = nextView
        if (nextChild != null) {
            nextChild.findViewById<ImageView>(IdRes2.link_logo).setImageResource(
                LinkData.typeToImgId(link.contentType)
            )
            val linkNameView = nextChild.findViewById<TextView>(IdRes2.link_name)
            linkNameView.text = link.title
            val linkNewView = nextChild.findViewById<View>(IdRes2.link_new)
            // With the badge visible the title loses another 30dp of width; e.g. a 1080 px screen
            // at density 3 gives 1080 - 540 = 540 px normally and 450 px with the badge.
            if (isTop) {
                linkNewView.visibility = VISIBLE
                linkNameView.maxWidth = newBadgeMaxWidth
            } else {
                linkNewView.visibility = GONE
                linkNameView.maxWidth = normalMaxWidth
            }
            /* 点击跳转详情页会用到这个link */
            nextChild.tag = link
        }
        showNext()
    }

    /**
     * 获取正在展示的链接
     */
    val currentData: LinkData?
        get() = if (currentIndex in linkList.indices) linkList[currentIndex] else null

    /**
     * 自动轮播消息
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                if (linkList.size > 0) {
                    // Wraps around: with 3 links, index 2 becomes 0, and an index of -1 set by
                    // LiveLinkView becomes 0, so the first link follows a displayed top link.
                    currentIndex = (++currentIndex) % linkList.size
                    // These bounds checks guard the index before it is used to read linkList.
                    if (currentIndex < 0) {
                        currentIndex = 0
                    }
                    if (currentIndex >= linkList.size) {
                        currentIndex = linkList.size - 1
                    }
                    showLink(linkList[currentIndex], false)
                    // The next tick is scheduled only when the list is non-empty, so emptying
                    // linkList stops the loop.
                    playHandler.sendMessageDelayed(playHandler.obtainMessage(1), TimeUnit.MINUTES.toMillis(1))
                }
            }
        }
        // Returning true marks every message as handled, including unknown what values.
        return true
    }

    /**
     * ViewSwitcher内部会缓存两个View，这个方法被调用两次，创建两个独立的链接View
     */
    override fun makeView(): View {
        val view: View = LayoutInflater.from(context).inflate(
            LayoutRes2.lib_live_item_auto_play_link, this, false
        )
        // The listener is built with the view itself, so it reads whichever link showLink last
        // tagged on that view.
        view.setOnClickListener(PlayLinkClickListener(view))
        return view
    }

    /**
     * 停止轮播
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending ticks are dropped on detach; nothing here restarts them on reattach, so
        // startAutoPlay or LiveLinkView.refreshLinks has to run again.
        playHandler.removeMessages(1)
    }

}
