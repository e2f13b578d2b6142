/*
 * Shows either a blank placeholder or a link area holding a rotating AutoPlayLinkView, depending
 * on the links passed to refreshLinks. refreshLinks copies the list into the player and chooses
 * what it shows: a link already flagged top in the list, else a given topLink with a badge for
 * five minutes, else the normal one-minute rotation. It then switches between the "..." sheet
 * button and a detail button by the role in liveRoomInfo, which has to be set before refreshLinks
 * for the role check to take effect.
 */
package com.selmetix.midavex.live.room.link

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import com.selmetix.lib.active.weldatec.data.LinkData
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo
import live.link.click.LiveLinkPlayClickListener
import live.link.click.LiveLinkPutTopClickListener
import live.link.click.LiveLinkSheetClickListener

class LiveLinkView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Read only by refreshLinks for the role check; null counts as not a viewer, so "..." stays
     * shown.
     */
    var liveRoomInfo: LiveRoomInfo? = null

    /**
     * Starts in the empty state; every click listener receives this view.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutRes2.lib_live_view_live_link, this, true)
        findViewById<TextView>(IdRes2.blank_area)?.visibility = VISIBLE
        findViewById<LinearLayout>(IdRes2.link_area)?.visibility = GONE
        findViewById<ImageView>(IdRes2.link_more)?.setOnClickListener(LiveLinkSheetClickListener(this))
        findViewById<TextView>(IdRes2.blank_area)?.setOnClickListener(LiveLinkPutTopClickListener(this))
        findViewById<TextView>(IdRes2.link_go_detail)?.setOnClickListener(LiveLinkPlayClickListener(this))
    }

    /**
     * A null or empty list shows the placeholder and leaves the player's list and timer unchanged.
     */
    fun refreshLinks(linkList: List<LinkData>?, topLink: LinkData?) {
        if (linkList != null) {
            if (linkList.isNotEmpty()) {
                findViewById<AutoPlayLinkView>(IdRes2.link_play_view)?.apply {
                    this.linkList.clear()
                    this.linkList.addAll(linkList)
                    if (this.linkList.size > 0) {
                        // The first link with isTop wins; its timer stays stopped, so it stays on
                        // screen until a later refresh.
                        var link = this.linkList.firstOrNull { data -> data.isTop }
                        if (link != null) {
                            /* 列表中已有置顶的链接 */
                            playHandler.removeMessages(1)
                            showLink(link, false)
                        } else if (topLink != null) {
                            /* 列表中没有置顶的链接，显示传入的 topLink */
                            playHandler.removeMessages(1)
                            // The badge is shown because this link is not in the list. Index -1
                            // makes the next tick show linkList[0]; e.g. with 3 links: topLink for
                            // 5 minutes, then links 0, 1 and 2 a minute each.
                            showLink(topLink, true)
                            /* 让topLink的展示时间为5分钟 */
                            currentIndex = -1 /* 下次轮播从第一个开始 */
                            playHandler.sendMessageDelayed(
                                playHandler.obtainMessage(1), 5 * 60 * 1000L
                            )
                        } else {
                            /* 没有置顶，如果轮播消息循环中，且正在轮播的链接 id 在列表中已经不存在了，那么重新从头轮播 */
                            if (playHandler.hasMessages(1) && currentView != null) {
                                link = currentView.tag as? LinkData
                                if (link != null) {
                                    val find = this.linkList.firstOrNull { it.linkId == link.linkId }
                                    if (find == null) {
                                        startAutoPlay()
                                    }
                                }
                            } else {
                                /* 没有轮播的情况重新开始轮播 */
                                startAutoPlay()
                            }
                        }
                    } else {
                        playHandler.removeMessages(1)
                    }
                }
                findViewById<TextView>(IdRes2.blank_area)?.visibility = GONE
                findViewById<LinearLayout>(IdRes2.link_area)?.visibility = VISIBLE
                // 观众端只有一个条目时，隐藏“...”按钮改为“查看详情”，否则显示“...”
                if (liveRoomInfo?.isSpeakerRole == false && linkList.size == 1) {
                    findViewById<ImageView>(IdRes2.link_more)?.visibility = GONE
                    findViewById<TextView>(IdRes2.link_go_detail)?.visibility = VISIBLE
                } else {
                    findViewById<ImageView>(IdRes2.link_more)?.visibility = VISIBLE
                    findViewById<TextView>(IdRes2.link_go_detail)?.visibility = GONE
                }
            } else {
                findViewById<TextView>(IdRes2.blank_area)?.visibility = VISIBLE
                findViewById<LinearLayout>(IdRes2.link_area)?.visibility = GONE
            }
        } else {
            findViewById<TextView>(IdRes2.blank_area)?.visibility = VISIBLE
            findViewById<LinearLayout>(IdRes2.link_area)?.visibility = GONE
        }
    }
}
