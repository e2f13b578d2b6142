/*
 * Draws one speaker row and runs its follow button. setData fills the row from a Speaker and
 * stores that Speaker as the tag of both the row and the follow button. subscribe2 sends a follow
 * or unfollow request and passes the reply to FollowSubscriber. On success, FollowSubscriber
 * updates the Speaker and calls applyFollowStatus. While attached to a window, the view listens on
 * MessageChannel and redraws its button when an event names its speaker.
 */
package com.selmetix.midavex.live.analyst.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import j.k.e.a.holder.SpeakerFollowEvent
import app.core.feature.live.R
import j.k.h.e.speaker.api.SpeakerApi
import app.analyst.speaker.list.listener.SpeakerFollowToggleClick
import app.analyst.speaker.list.listener.SpeakerItemDoneRunnable
import app.analyst.speaker.list.listener.SpeakerItemLoadingConsumer
import app.analyst.speaker.list.listener.SpeakerItemSelectClick
import app.analyst.speaker.list.listener.SpeakerLiveIdClick
import app.net.NetworkManager
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.midavex.live.analyst.api.data.Speaker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.media.MediaHelper
import app.net.interceptor.HttpClientFactory
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.cache.ActionKeySource
import app.cache.ActionReporter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class SpeakerListItemView(ctx: Context, set: AttributeSet?) : ConstraintLayout(ctx, set) {

    companion object {

        /**
         * Gives FollowSubscriber access to the private setFollowStatus on a particular row.
         */
        fun applyFollowStatus(view: SpeakerListItemView, speaker: Speaker) {
            view.setFollowStatus(speaker)
        }
    }

    var pageSource: ActionKeySource? = null

    @JvmField var cb: ((Speaker) -> Unit)? = null

    /**
     * Starts at -1. Only the value 1 is checked, in subscribe2, where it makes the follow tap get
     * reported.
     */
    var type: Int = -1

    /**
     * The init block sets this to true, so a new view shows the button unless a caller turns it
     * off before setData.
     */
    var showFollowBtn: Boolean = false
        set(value) {
            field = value
        }

    /**
     * The layout is inflated into this view itself. If the follow or live id is missing from the
     * layout, that view simply gets no click listener.
     */
    init {
        View.inflate(ctx, R.layout.item_analyst, this)
        setOnClickListener(SpeakerItemSelectClick(this))
        findViewById<TextView>(R.id.analyst_follow_btn)?.setOnClickListener(SpeakerFollowToggleClick(ctx, this))
        findViewById<TextView>(R.id.analyst_recommend_live)?.setOnClickListener(SpeakerLiveIdClick(this))
        showFollowBtn = true
    }

    /**
     * The text and background come only from isSubscribe, so calling this on every bind or event
     * always matches the Speaker's current flag.
     */
    private fun setFollowStatus(speaker: Speaker) {
        if (speaker.isSubscribe) {
            findViewById<TextView>(R.id.analyst_follow_btn)?.setText(R.string.anchor_followed)
            findViewById<TextView>(R.id.analyst_follow_btn)?.setBackgroundResource(R.drawable.bg_anchor_followed)
        } else {
            findViewById<TextView>(R.id.analyst_follow_btn)?.setText(R.string.anchor_follow)
            findViewById<TextView>(R.id.analyst_follow_btn)?.setBackgroundResource(R.drawable.lib_pui_selector_red_btn)
        }
    }

    /**
     * Builds a new Retrofit client on each call. Converter factories are tried in the order they
     * are added: empty-body handling first, then JSON, then scalars. The request runs on the io
     * scheduler and the result is handled on the main thread. The loading consumer runs on
     * subscribe, and the done runnable runs on success, error or dispose. Example: speakerId 42
     * with subscribe true sends the map {speakerId=42, subscribeAction=true}.
     */
    fun subscribe2(speaker: Speaker, subscribe: Boolean) {
        if (type == 1) {
            ActionReporter.saveAction("922603190430", null)
        }
        val paramMap: Map<String, Any> = mapOf(Pair("speakerId", speaker.speakerId), Pair("subscribeAction", subscribe))
        Retrofit.Builder()
            .client(HttpClientFactory.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SpeakerApi::class.java)
            .subscribeSpeakerAction(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(SpeakerItemLoadingConsumer(this))
            .doFinally(SpeakerItemDoneRunnable(this))
            .subscribe(FollowSubscriber(speaker, subscribe, this))
    }

    /**
     * Registers only while attached, so rows that have left the window stop receiving follow
     * events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MessageChannel.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Works only after setData has stored a Speaker as the tag; before that, the cast gives null
     * and the event is ignored. It changes the shared Speaker object, not a copy made by the view.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerSubscribe(event: SpeakerFollowEvent) {
        val speaker = tag as? Speaker
        if (speaker != null && speaker.speakerId == event.value) {
            speaker.isSubscribe = event.enabled
            setFollowStatus(speaker)
        }
    }

    /**
     * The tag is set first so that follow events arriving later can find this speaker. Without it,
     * onSpeakerSubscribe would ignore them.
     */
    fun setData(item: Speaker) {
        setTag(item)

        findViewById<TextView>(R.id.analyst_follow_btn).visibility = if (showFollowBtn) View.VISIBLE else View.GONE
        // Unlike the other lookups, these two findViewById calls have no null check, so they throw
        // if the layout has no follow button.
        findViewById<TextView>(R.id.analyst_follow_btn).tag = item

        MediaHelper.loadCornerImage(findViewById<ImageView>(R.id.analyst_head),
            item.icon,  2f,
            R.drawable.default_member_speaker,
            R.drawable.default_member_speaker)
        findViewById<TextView>(R.id.analyst_name)?.text = item.name

        // A null or empty anchor name hides the label and clears its text, so no leftover text
        // from an earlier bind stays on a reused view.
        if (item.anchorDisplayName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.analyst_anchor_name)?.text = ""
            findViewById<TextView>(R.id.analyst_anchor_name)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.analyst_anchor_name)?.text = item.anchorDisplayName
            findViewById<TextView>(R.id.analyst_anchor_name)?.visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.analyst_position_title)?.text = item.title

        MediaHelper.loadCornerImage(findViewById<ImageView>(R.id.analyst_anchor_logo),
            item.anchorIconId,  2f,
            R.drawable.default_member_b,
            R.drawable.default_member_b)
        // The live id is stored only when it is positive. Otherwise the tag is cleared, so an
        // earlier speaker's id cannot stay on a reused view.
        if (item.liveId > 0) {
            findViewById<TextView>(R.id.analyst_recommend_live)?.setTag(item.liveId)
        } else {
            findViewById<TextView>(R.id.analyst_recommend_live)?.setTag(null)
        }
        // An empty live title hides the label. Otherwise currentState picks the prefix resource: 2
        // uses the _live prefix, 3 the _hot prefix and 1 the _upcoming prefix. Any other state
        // hides the label.
        if (item.liveTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.analyst_recommend_live)?.setText("")
            findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.GONE
        } else {
            when(item.currentState) {
                2 -> {
                    findViewById<TextView>(R.id.analyst_recommend_live)?.setText(context.getString(R.string.lib_live_column_item_prefix_live, item.liveTitle))
                    findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.VISIBLE
                }
                3 -> {
                    findViewById<TextView>(R.id.analyst_recommend_live)?.setText(context.getString(R.string.lib_live_column_item_prefix_hot, item.liveTitle))
                    findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.VISIBLE
                }
                1 -> {
                    findViewById<TextView>(R.id.analyst_recommend_live)?.setText(context.getString(R.string.lib_live_column_item_prefix_upcoming, item.liveTitle))
                    findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.VISIBLE
                }
                else -> {
                    findViewById<TextView>(R.id.analyst_recommend_live)?.setText("")
                    findViewById<TextView>(R.id.analyst_recommend_live)?.visibility = View.GONE
                }
            }
        }
        // The follow button is set last, from the same item that was stored as the tag.
        setFollowStatus(item)
    }
}
