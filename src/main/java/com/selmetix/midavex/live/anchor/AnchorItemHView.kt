/*
 * Shows one anchor search result as a row with its name, fan count, description, avatar and follow
 * button. It also keeps that button in step with follow changes made elsewhere. setData fills the
 * views and stores the item in mData. While the view is attached it is registered on the default
 * MessageChannel, so onAnchorSubscribe updates mData and redraws the button when an event names
 * the same anchor. updateFollowButton alone maps the item's state to the button's look.
 */
package com.selmetix.midavex.live.anchor

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.StringUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.search.data.SearchAll
import com.selmetix.midavex.network.IData

import account.Session

import app.common.client.live.R
import app.common.client.live.anchor.FollowClickListener
import app.common.lib.event.anchor.AnchorSubscribeEvent

import media.image.loader.loadRoundImage

/**
 * View属于原始的View
 * 也就是Java、Kotlin中的一种View，而不是DataBinding的view。
 * */
class AnchorItemHView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    /**
     * Set only by setData; reading it earlier throws because it is lateinit, for example when an
     * event arrives after attach but before any setData.
     */
    lateinit var mData: SearchAll.Anchor

    init {
        View.inflate(context, R.layout.item_anchor_h, this)
    }

    private fun setAttentionToast(isAttention: Boolean) {
        if (isAttention) {
            PUIToast.showShortToast(R.string.live_anchor_followed)
        } else {
            PUIToast.showShortToast(R.string.live_anchor_unfollowed)
        }
    }

    /** 更新关注按钮 */
    fun TextView.updateFollowButton(item: SearchAll.Anchor) {
        // The own-channel case is checked first, so the user's own anchor hides the button even
        // when isSubscribe is true.
        when {
            item.anchorId == Session.instance.getUserId() -> {
                visibility = GONE /** 自己的频道，不能关注自己 */
            }
            item.isSubscribe -> {
                visibility = VISIBLE
                setBackgroundResource(R.drawable.bg_rtc_gray_fill_2_uncheck)
                setText(R.string.anchor_followed)
            }
            else -> {
                visibility = VISIBLE
                setBackgroundResource(R.drawable.lib_pui_selector_red_btn)
                setText(R.string.anchor_follow)
            }
        }
    }

    /** 主播关注状态变化 */
    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorSubscribe(event: AnchorSubscribeEvent) {
        // Events for other anchors are ignored; the stored item is changed so that later redraws
        // see the new state.
        if (mData.anchorId == event.anchorId) {
            mData.isSubscribe = event.isSubscribe
            findViewById<TextView>(R.id.item_anchor_h_follow_btn).apply {
                updateFollowButton(mData)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister on detach, so rows removed from the window stop receiving events.
        MessageChannel.getDefault().register(this@AnchorItemHView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MessageChannel.getDefault().unregister(this@AnchorItemHView)
    }

    fun setData(data: IData) {
        //异类数据中相同类型的数据要进行强转。
        val item = when (data) {
            is SearchAll.Anchor -> data
            else -> null
        }
        // Non-anchor data returns early and leaves the views showing the previous item.
        item ?: return
        mData = item

        findViewById<TextView>(R.id.item_anchor_h_text_title).setText(item.displayName)
        // Joins the localized fans label and fansNum with one space.
        findViewById<TextView>(R.id.item_anchor_h_text_parts).setText(
            String.format(
                "%s %d",
                StringUtils.getString(R.string.live_anchor_fans),
                item.fansNum
            )
        )
        findViewById<TextView>(R.id.item_anchor_h_text_subtitle).setText(item.description)
        // An empty or null iconId shows the default avatar directly; otherwise the loader gets
        // that same drawable as both fallback arguments.
        if (TextUtils.isEmpty(item.iconId)) {
            findViewById<ImageView>(R.id.item_anchor_h_img_head)
                .setImageResource(R.drawable.default_member_b)
        } else {
            findViewById<ImageView>(R.id.item_anchor_h_img_head)
                .loadRoundImage(
                    item.iconId,
                    2f,
                    R.drawable.default_member_b,
                    R.drawable.default_member_b
                )
        }
        // A new listener is set on every bind, so a click acts on the current item rather than one
        // from an earlier bind.
        findViewById<TextView>(R.id.item_anchor_h_follow_btn)
            .setOnClickListener(FollowClickListener(item, this))
        findViewById<TextView>(R.id.item_anchor_h_follow_btn)
            .updateFollowButton(item)
    }

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun AnchorItemHView.showAttentionToast(isAttention: Boolean) {
            setAttentionToast(isAttention)
        }
    }
}
