package com.selmetix.midavex.live.analyst.detail.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.client.live.main.R
import app.analyst.speaker.top.listener.DescriptionExpandClick
import app.analyst.speaker.top.listener.TopViewRefreshClick
import app.analyst.speaker.top.listener.UpdateListener
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.widget.AvatarLiveIcon

/**
 * Builds the speaker header from a layout inflated into this ConstraintLayout and exposes setters
 * that switch its follow button and live badge between states. The constructor sets line heights,
 * the avatar badge radius, and click handlers for the follow area and the description's more link.
 * onPreDraw decides once, from the laid-out line count, whether the description is cut short with
 * a more link and mask. eventCallback keeps the UpdateListener handed over by the host.
 */
class FamousSpeakerTopView : ConstraintLayout, ViewTreeObserver.OnPreDrawListener {

    private companion object {
        /**
         * Lines kept when a long description is collapsed.
         */
        const val DESCRIPTION_MAX_LINES = 5
    }

    /**
     * Null until setFamousSpeakerTopViewEventCallback is called, and that setter also accepts
     * null.
     */
    @JvmField
    var eventCallback: UpdateListener? = null

    /**
     * Everything is wired once here, and any view missing from the layout is simply skipped by the
     * ?.apply calls.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
            .inflate(R.layout.lib_live_layout_famous_speaker_top, this)
        findViewById<TextView>(R.id.analyst_detail_name)?.apply {
            TextViewCompat.setLineHeight(this, SizeUtils.dp2px(24F))
        }
        findViewById<TextView>(R.id.speaker_anchor_name_title)?.apply {
            TextViewCompat.setLineHeight(this, SizeUtils.dp2px(20F))
        }
        findViewById<LinearLayout>(R.id.speaker_detail_follow)?.apply {
            setOnClickListener(TopViewRefreshClick(this@FamousSpeakerTopView))
        }
        findViewById<TextView>(R.id.speaker_des_more)?.apply {
            setOnClickListener(DescriptionExpandClick(this@FamousSpeakerTopView))
        }
        findViewById<AvatarLiveIcon>(R.id.speaker_live_status)?.apply {
            setR(SizeUtils.dp2px(9F))
        }
    }

    override fun onPreDraw(): Boolean {
        findViewById<TextView>(R.id.speaker_detail_des)?.apply {
            // Removing the listener first makes this a one-shot check, even though later passes
            // redraw the text.
            viewTreeObserver.removeOnPreDrawListener(this@FamousSpeakerTopView)
            // The threshold 7 differs from the cap. At 8 lines the more link and mask appear and
            // the text is cut to 5 lines, while at 7 lines the text stays in full with both
            // hidden.
            if (lineCount > 7) {
                this@FamousSpeakerTopView.findViewById<TextView>(R.id.speaker_des_more)?.apply {
                    visibility = View.VISIBLE
                }
                this@FamousSpeakerTopView.findViewById<View>(R.id.speaker_detail_more_mask)?.apply {
                    visibility = View.VISIBLE
                }
                maxLines = DESCRIPTION_MAX_LINES
            } else {
                this@FamousSpeakerTopView.findViewById<TextView>(R.id.speaker_des_more)?.apply {
                    visibility = View.GONE
                }
                this@FamousSpeakerTopView.findViewById<View>(R.id.speaker_detail_more_mask)?.apply {
                    visibility = View.GONE
                }
            }
        }
        // Returning false cancels this draw pass so the next one uses the new maxLines and
        // visibilities.
        return false
    }

    fun setFamousSpeakerTopViewEventCallback(clickJoinCallback: UpdateListener?) {
        this.eventCallback = clickJoinCallback
    }


    fun setFollowStatus(subscribed: Boolean) {
        // Followed hides the icon and shows the followed label in color_96. Not followed restores
        // the icon with the follow label in midavex_common_red.
        if (subscribed) {
            findViewById<ImageView>(R.id.speaker_detail_follow_icon)?.apply {
                visibility = View.GONE
            }
            findViewById<TextView>(R.id.speaker_detail_follow_label)?.apply {
                setText(R.string.anchor_followed)
                setTextColor(ContextCompat.getColor(this@FamousSpeakerTopView.context, R.color.color_96))
            }
        } else {
            findViewById<ImageView>(R.id.speaker_detail_follow_icon)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.speaker_detail_follow_label)?.apply {
                setText(R.string.anchor_follow_new)
                setTextColor(ContextCompat.getColor(this@FamousSpeakerTopView.context, R.color.midavex_common_red))
            }
        }
    }

    fun setLiveState(hasData: Boolean) {
        findViewById<AvatarLiveIcon>(R.id.speaker_live_status)?.apply {
            // GONE rather than INVISIBLE, so the badge takes no space when there is no live data.
            visibility = if (hasData) View.VISIBLE else View.GONE
        }
    }
}
