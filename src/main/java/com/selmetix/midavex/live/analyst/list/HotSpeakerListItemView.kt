/*
 * Renders one speaker row and sends follow requests for it. The constructor inflates the layout
 * and attaches click listeners, each built with this view. setData then fills every child from a
 * Speaker and stores the Speaker, or parts of it, in view tags that code holding this view can
 * read back. The mode field must be set before setData, because it decides how the hot label is
 * drawn. requestSubscribe posts the follow action off the main thread, and when the response code
 * is 0 it announces the new state through CommonUtils.
 */
package com.selmetix.midavex.live.analyst.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.media.MediaHelper
import app.analyst.speaker.list.listener.HotBoardItemClick
import app.analyst.speaker.list.listener.HotFollowToggleClick
import app.analyst.speaker.list.listener.HotItemDoneRunnable
import app.analyst.speaker.list.listener.HotItemLoadingConsumer
import app.analyst.speaker.list.listener.HotSpeakerDetailClick
import app.analyst.speaker.list.listener.HotSpeakerLiveClick
import app.common.CommonUtils
import com.blankj.utilcode.util.SizeUtils
import app.calendar.DateUtils
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.R
import j.k.h.e.speaker.api.SpeakerApi
import com.selmetix.midavex.live.analyst.api.data.Speaker
import app.net.NetworkManager
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.base.thread.ErrorSubscriber
import app.cache.ActionKeySource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

class HotSpeakerListItemView(ctx: Context, attr: AttributeSet?) :
    ConstraintLayout(ctx, attr) {
    /**
     * Set once, by the HotSpeakerListAdapter holder, when the row is created.
     */
    var pageSource: ActionKeySource? = null
    /**
     * Expected to be SCORE, LATEST or INCREMENT, and read only by setData.
     */
    var mode = "INCREMENT"

    init {
        inflate(context, R.layout.lib_live_view_hot_speaker, this)
        // The whole row, the follow button, the live line and the board label each get their own
        // listener.
        setOnClickListener(HotSpeakerDetailClick(this))
        findViewById<TextView>(R.id.analyst_follow_btn)?.setOnClickListener(HotFollowToggleClick(this))
        findViewById<TextView>(R.id.analyst_recommend_live)?.setOnClickListener(
            HotSpeakerLiveClick(this)
        )
        findViewById<TextView>(R.id.board)?.setOnClickListener(HotBoardItemClick(this))
        // The name may take 3/5 of the width left beside the fixed 180dp of the row
        val maxWidth = (UITools.getScreenSize(context).width - SizeUtils.dp2px(180F))*3/5
        // Example: on a screen 1080px wide at density 3, 180dp is 540px, so the name gets (1080 -
        // 540) * 3 / 5 = 324px, and integer division drops any remainder.
        findViewById<TextView>(R.id.analyst_name)?.maxWidth = maxWidth
    }

    /**
     * Only onNext is overridden, so errors go to ErrorSubscriber's own handling.
     */
    class FollowSubscriber(private val speaker: Speaker, private val subscribeAction: Boolean) :
        ErrorSubscriber<Any>() {
        override fun onNext(t: Any) {
            // An emitted value that is not a ResponseBody would throw ClassCastException here.
            val body = t as ResponseBody<*>
            // Only code 0 announces the change, with the speaker id and the requested action. Any
            // other code leaves the follow state unchanged here.
            if (body.code == 0) {
                CommonUtils.notifySpeakerSubscribed(speaker.speakerId, subscribeAction)
            }
        }
    }

    fun requestSubscribe(speaker: Speaker, subscribeAction: Boolean) {
        val params = mapOf("speakerId" to speaker.speakerId, "subscribeAction" to subscribeAction)
        // A new client is built on every call. The trailing slash lets Retrofit resolve relative
        // endpoint paths against the base URL. Retrofit tries converter factories in the order
        // they are added. The request runs on the io scheduler and delivers on the main thread.
        // The loading consumer runs on subscribe, and the done runnable runs after success, error
        // or disposal, so the two wrap every request.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SpeakerApi::class.java)
            .subscribeSpeakerAction(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(HotItemLoadingConsumer(this))
            .doFinally(HotItemDoneRunnable(this))
            .subscribe(FollowSubscriber(speaker, subscribeAction))
    }

    fun setData(item: Speaker) {
        // The row's own tag holds the Speaker, so listeners built with this view can find which
        // speaker the row shows.
        tag = item
        MediaHelper.loadTopCornerImage(findViewById<ImageView>(R.id.analyst_head), item.icon, 8F, R.drawable.default_member_b, R.drawable.default_member_b)
        findViewById<TextView>(R.id.analyst_name)?.text = item.name
        findViewById<TextView>(R.id.analyst_position_title)?.text = item.title
        // Every branch below sets both text and visibility, because rows are recycled. Skipping an
        // else branch would leave the previous speaker's values on screen.
        if (item.anchorDisplayName?.isNotEmpty() == true) {
            findViewById<TextView>(R.id.analyst_anchor_name)?.text = item.anchorDisplayName
            findViewById<TextView>(R.id.analyst_anchor_name)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.analyst_anchor_name)?.text = ""
            findViewById<TextView>(R.id.analyst_anchor_name)?.visibility = View.GONE
        }
        // The logo shows if either an icon id or a display name exists. So a name with no icon
        // still shows the logo view, loaded with a null or empty id.
        if (item.anchorIconId?.isNotEmpty() == true || item.anchorDisplayName?.isNotEmpty() == true) {
            findViewById<ImageView>(R.id.analyst_anchor_logo)?.visibility = View.VISIBLE
            MediaHelper.loadCornerImage(findViewById<ImageView>(R.id.analyst_anchor_logo), item.anchorIconId, 2F, R.drawable.default_member_b, R.drawable.default_member_b)
        } else {
            findViewById<ImageView>(R.id.analyst_anchor_logo)?.visibility = View.GONE
        }
        // The board label shows only when a label object exists with specialListId above 0. In
        // every other case its tag is cleared, so the tag never keeps an earlier row's label.
        if(item.specialListLabelVo?.let { it.specialListId > 0 } == true) {
            findViewById<TextView>(R.id.board)?.tag = item.specialListLabelVo
            findViewById<TextView>(R.id.board)?.text = item.specialListLabelVo?.labelName
            findViewById<TextView>(R.id.board)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.board)?.text = ""
            findViewById<TextView>(R.id.board)?.tag = null
            findViewById<TextView>(R.id.board)?.visibility = View.GONE
        }


        // The tag depends on liveId alone, so a live with an empty title keeps its tag even though
        // the line is hidden.
        findViewById<TextView>(R.id.analyst_recommend_live)?.tag = if(item.liveId > 0) item else null
        if (item.liveTitle?.isNotEmpty() == true && item.liveId > 0) {
            // currentState picks the prefix: 2 uses the live string, 1 the upcoming string and 3
            // the hot string. Any other state hides the line, as does a missing title or a liveId
            // of 0 or below.
            when (item.currentState) {
                2 -> {
                    findViewById<TextView>(R.id.analyst_recommend_live)?.text = getContext().getString(R.string.lib_live_column_item_prefix_live, item.liveTitle)
                    findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.VISIBLE
                }
                1 -> {
                    findViewById<TextView>(R.id.analyst_recommend_live)?.text = getContext().getString(R.string.lib_live_column_item_prefix_upcoming, item.liveTitle)
                    findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.VISIBLE
                }
                3 -> {
                    findViewById<TextView>(R.id.analyst_recommend_live)?.text = getContext().getString(R.string.lib_live_column_item_prefix_hot, item.liveTitle)
                    findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.VISIBLE
                }
                else -> {
                    findViewById<TextView>(R.id.analyst_recommend_live)?.text = ""
                    findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.GONE
                }
            }
        } else {
            findViewById<TextView>(R.id.analyst_recommend_live)?.text = ""
            findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.GONE
        }
        // The button shows the followed text in color_c6 with no icon when isSubscribe is true.
        // Otherwise it shows the follow text in red with a leading follow icon.
        findViewById<TextView>(R.id.analyst_follow_btn)?.tag = item
        findViewById<TextView>(R.id.analyst_follow_btn)?.let {
            if(item.isSubscribe) {
                it.setText(R.string.anchor_followed)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.color_c6))
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                it.setText(R.string.anchor_follow_new)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.midavex_common_red))
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_live_ic_follow, 0, 0, 0)
            }
        }
        when (mode) {
            "SCORE" -> {
                // Example: a score of 0 hides the label, while a positive score goes through
                // CommonUtils.formatCount into the hot string.
                if(item.score > 0L) {
                    findViewById<TextView>(R.id.speaker_hot)?.text = getContext().getString(R.string.lib_live_speaker_hot, CommonUtils.formatCount(item.score))
                    findViewById<TextView>(R.id.speaker_hot)?.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.speaker_hot)?.text = ""
                    findViewById<TextView>(R.id.speaker_hot)?.visibility = View.GONE
                }
                findViewById<TextView>(R.id.speaker_hot)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            "LATEST" -> {
                findViewById<TextView>(R.id.speaker_hot)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // The relative time is computed only if the label exists. A missing label leaves
                // text null, which takes the hidden branch.
                val text = findViewById<TextView>(R.id.speaker_hot)?.let {
                    DateUtils.formatRelativeTime(
                        it.context,
                        item.latestTime
                    )
                }
                if(!text.isNullOrEmpty()) {
                    // This branch is reached only when the label was found above, so the non-null
                    // assertions hold.
                    findViewById<TextView>(R.id.speaker_hot)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.speaker_hot)!!.text = getContext().getString(R.string.lib_live_anchor_update, text)
                } else {
                    findViewById<TextView>(R.id.speaker_hot)?.visibility = View.GONE
                }
            }
            "INCREMENT" -> {
                if(item.scoreIncrement > 0L) {
                    val text = getContext().getString(R.string.lib_live_speaker_hot, CommonUtils.formatCount(item.scoreIncrement))
                    findViewById<TextView>(R.id.speaker_hot)?.setText(text)
                    findViewById<TextView>(R.id.speaker_hot)?.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.speaker_hot)?.text = ""
                    findViewById<TextView>(R.id.speaker_hot)?.visibility = View.GONE
                }
                // Only INCREMENT puts the hot icon at the end of the label, and it sets the icon
                // even when the label is hidden.
                findViewById<TextView>(R.id.speaker_hot)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lib_active_ic_hot, 0)
            }
            else -> {
                // Unknown modes clear the text and icons but leave visibility as the previous bind
                // set it.
                findViewById<TextView>(R.id.speaker_hot)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<TextView>(R.id.speaker_hot)?.text = ""
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
