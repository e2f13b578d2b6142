/*
 * A scrollable summary panel for a live room, which fills itself from setter calls and player
 * progress. The layout is inflated once in the constructor, and every setter then looks its views
 * up by id and shows, hides or rebuilds them. Rows built from data keep their data object as the
 * view tag, and each click goes to a listener built with this view. The HTML description, the AI
 * digest text and the timed digest tags share one description area, so a non-empty digest or tag
 * list hides the web view. The page height reported through setWebFinishStatus is applied later on
 * the main thread by WebHeightUpdater, which shows the web view again only while neither digest
 * source has content.
 */
package com.selmetix.midavex.live.room.ui.bottom.intro

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.widget.TextViewCompat

import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.api.data.LiveHotTag
import com.selmetix.midavex.live.api.data.LiveSummaryDigest
import com.selmetix.midavex.live.column.api.data.LiveColumnListBean
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveStatus
import com.selmetix.midavex.live.room.api.data.RoomMeta
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem

import app.player.core.superplayer.SuperPlayer
import app.calendar.DateUtils.formatSmartTime
import app.calendar.DateUtils.isSameDay
import app.log.LogFacade
import app.kit.base.text.time.formatWithPattern
import app.log2.CollectionUtils2
import app.live.nav.ArrayRes
import app.live.nav.ColorRes2
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.res.common.StyleRes
import app.common.CommonUtils
import app.media.loadImage as loadCornerImage
import app.media.loadContentCornerImage as loadCornerImageWithMargin
import app.media.loadTopCornerImage
import app.web.html.util.HtmlUtils
import app.cache.ActionKeySource

import live.room.summary.ActionClickListener
import live.room.summary.BillboardClickListener
import live.room.summary.ButtonClickListener
import live.room.summary.ColumnClickListener
import live.room.summary.DigestItemClickListener
import live.room.summary.FileClickListener
import live.room.summary.HotTagClickListener
import live.room.summary.LiveSummaryView
import live.room.summary.MoreClickListener
import live.room.summary.ReportClickListener
import live.room.summary.SpeakerCardClickListener
import live.room.summary.SpeakerClickListener
import live.room.summary.SummaryWebViewClient
import live.room.summary.TopicClickListener
import live.room.summary.ViewerCountClickListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Also registered as a SuperPlayer.RoomListener, so playback progress arrives through
 * onPlayProgress and can drive the highlighted digest tag.
 */
class LiveSummaryInfoView : LinearLayout, SuperPlayer.RoomListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
        : this(context, attrs, 0)

    /**
     * Both shorter constructors chain into this one, so the inflation and listener wiring below
     * run exactly once per instance, whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        // The layout is attached directly to this LinearLayout, and every later findViewById call
        // depends on this inflation having run first.
        LayoutInflater.from(context).inflate(
            LayoutRes2.lib_live_summary_refactor,
            this,
            true
        )
        // Line heights are set in pixels through dp2px, so the title keeps a fixed spacing of 28dp
        // on any screen density.
        findViewById<TextView>(IdRes2.tvLiveTitle)?.also {
            TextViewCompat.setLineHeight(
                it,
                SizeUtils.dp2px(28f)
            )
        }
        findViewById<TextView>(IdRes2.tvLiveAnchorName)?.apply {
            setOnClickListener(ViewerCountClickListener(this@LiveSummaryInfoView))
        }
        findViewById<TextView>(IdRes2.doc_management)?.apply {
            setOnClickListener(ButtonClickListener(this@LiveSummaryInfoView))
        }
        // The description web view only renders local HTML strings. Scripts, file access and
        // content access are all turned off, and the background is made transparent so the panel
        // colour shows through.
        findViewById<WebView>(IdRes2.live_des_web)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                javaScriptEnabled = false
                allowContentAccess = false
                allowFileAccess = false
                // Pinning text zoom at 100 keeps the description at the page's own text size
                // whatever the system font scale is.
                textZoom = 100
                defaultTextEncodingName = "UTF-8"
            }
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // Page load callbacks go to SummaryWebViewClient, which is given this view.
            webViewClient = SummaryWebViewClient(this@LiveSummaryInfoView)
        }
        findViewById<TextView>(IdRes2.live_summary_digest)?.also {
            TextViewCompat.setLineHeight(
                it,
                SizeUtils.dp2px(25f)
            )
        }
        findViewById<LinearLayout>(IdRes2.live_column_top)?.apply {
            setOnClickListener(MoreClickListener(this@LiveSummaryInfoView))
        }
        // The AI hint box gets a four-colour diagonal gradient background with 8dp corners, and
        // tapping it goes to ReportClickListener.
        findViewById<ConstraintLayout>(IdRes2.lib_live_detail_ai_hint)?.apply {
            val colorArray = intArrayOf(
                "#FFAC9CFF".toColorInt(),
                "#FF74E5FF".toColorInt(),
                "#FF3660FF".toColorInt(),
                "#FF436FFF".toColorInt()
            )
            // Stop positions for the four colours, one per entry in colorArray. They are only
            // applied on Android Q and later.
            val locationArray = floatArrayOf(0f, 0.33f, 0.68f, 1f)
            val aiGradientDrawable = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TR_BL
                // setColors with explicit offsets needs API 29. Older devices get the same colours
                // spread evenly along the gradient.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setColors(colorArray, locationArray)
                } else {
                    setColors(colorArray)
                }
                cornerRadius = SizeUtils.dp2px(8f).toFloat()
                // Drawable alpha is on a 0–255 scale, so 33 draws the gradient mostly transparent.
                alpha = 33
            }
            background = aiGradientDrawable
            setOnClickListener(ReportClickListener(this@LiveSummaryInfoView))
        }
        //ai language change
        findViewById<TextView>(IdRes2.ai_lang_change)?.apply {
            setOnClickListener(ActionClickListener(this@LiveSummaryInfoView))
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden hint takes up no space in the layout.
     */
    fun setAiHintVisible(visible: Boolean) {
        val reportHindLayout = findViewById<ConstraintLayout>(IdRes2.lib_live_detail_ai_hint)
        reportHindLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * With no files, dropdown decides what happens. If it is true, the docs section stays visible
     * with only the management button and an empty list. If it is false, the whole section is
     * hidden.
     */
    fun setDocList(info: List<LiveConvertedFile>?, dropdown: Boolean) {
        // hide begin
        if (info.isNullOrEmpty()) {
            if (dropdown) {
                findViewById<LinearLayout>(IdRes2.docs_layout)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(IdRes2.live_detail_doc_list_container)?.visibility = View.GONE
                findViewById<TextView>(IdRes2.doc_management)?.visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(IdRes2.docs_layout)?.visibility = View.GONE
            }
            return
        } else {
            findViewById<LinearLayout>(IdRes2.docs_layout)?.visibility = View.VISIBLE
            if (dropdown) {
                findViewById<TextView>(IdRes2.doc_management)?.visibility = View.VISIBLE
            }
        }
        //show doc list
        findViewById<LinearLayout>(IdRes2.live_detail_doc_list_container)?.apply {
            visibility = View.VISIBLE
            removeAllViews()
            val inflater = LayoutInflater.from(this@LiveSummaryInfoView.context)
            for (item in info) {
                val view = inflater.inflate(
                    LayoutRes2.lib_live_item_detail_doc,
                    this,
                    false
                )
                view.findViewById<TextView>(IdRes2.doc_name)?.apply {
                    text = item.fileName
                }
                // The row's tag holds its file. This is the only per-row data given to the
                // FileClickListener that every row shares.
                view.tag = item
                view.setOnClickListener(FileClickListener(this@LiveSummaryInfoView))
                addView(view)
            }
        }
    }

    /**
     * A null info changes nothing, so views keep whatever an earlier call set.
     */
    fun setLiveInfo(info: RoomMeta.LiveInfo?) {
        if (info == null) {
            return
        }
        findViewById<TextView>(IdRes2.tvLiveTitle)?.apply {
            text = info.title
            setBackgroundColor(Color.TRANSPARENT)
        }
        // startTime is parsed as a UTC "yyyy-MM-dd HH:mm:ss" string and compared with the current
        // date. The result uses the string array lib_live_time_format, which must hold at least
        // five entries. If parsing fails, the time text is set to an empty string.
        findViewById<TextView>(IdRes2.tvLiveTime)?.apply {
            val startTime = info.startTime
            val timeText = run {
                var result = ""
                // Entries 0–2 are prefixes placed before an HH:mm time. Entries 3 and 4 are full
                // date patterns for another year and for the current year.
                val mocks = this@LiveSummaryInfoView.context.resources.getStringArray(ArrayRes.lib_live_time_format)
                val startS = startTime
                // The parser reads the stored time as UTC, while both Calendar instances use the
                // device's default time zone, so the day comparison is done in local time.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                try {
                    val date = simpleDateFormat.parse(startS)
                    if (date != null) {
                        val calendar1 = Calendar.getInstance().apply {
                            setTime(date)
                        }
                        val calendar2 = Calendar.getInstance()
                        // calendar2 starts at now and is shifted to test today, then tomorrow
                        // (+1), then yesterday (−2). Example: a start one day ahead matches on the
                        // +1 step and shows prefix 1 with its HH:mm time.
                        when {
                            isSameDay(calendar2, calendar1) -> {//今日
                                result = mocks[0] + formatWithPattern("HH:mm", date)
                            }
                            else -> {
                                calendar2.add(Calendar.DATE, 1) //明日
                                if (isSameDay(calendar2, calendar1)) {
                                    result = mocks[1] + formatWithPattern("HH:mm", date)
                                } else {
                                    calendar2.add(Calendar.DATE, -2)//昨日
                                    if (isSameDay(calendar2, calendar1)) {
                                        result = mocks[2] + formatWithPattern("HH:mm", date)
                                    } else {
                                        // The +1 brings calendar2 back to today before the years
                                        // are compared. A start date in another year then uses the
                                        // pattern in entry 3 instead of entry 4.
                                        calendar2.add(Calendar.DATE, 1)
                                        result = if (calendar2.get(Calendar.YEAR) != calendar1.get(Calendar.YEAR)) {
                                            //其他
                                            formatWithPattern(mocks[3], date)
                                        } else {
                                            //本年
                                            formatWithPattern(mocks[4], date)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                result
            }
            text = timeText
            this.visibility = View.VISIBLE
        }
        // The heat count and its leading dot separator are shown or hidden together, and both stay
        // hidden when hotDegree is zero or below.
        findViewById<TextView>(IdRes2.hot_value)?.apply {
            if (info.hotDegree > 0) {
                visibility = View.VISIBLE
                this@LiveSummaryInfoView.findViewById<TextView>(IdRes2.live_info_dot_1)?.visibility = View.VISIBLE
                text = CommonUtils.formatCount(info.hotDegree)
            } else {
                visibility = View.GONE
                this@LiveSummaryInfoView.findViewById<TextView>(IdRes2.live_info_dot_1)?.visibility = View.GONE
            }
        }
        // Only the first anchor is shown. Its anchorId is stored as the name view's tag, next to
        // the ViewerCountClickListener set in the constructor. With no anchors, the name and
        // second dot are left untouched.
        info.anchors?.firstOrNull()?.apply {
            findViewById<TextView>(IdRes2.tvLiveAnchorName)?.apply {
                tag = anchorId
                text = displayName
            }
            findViewById<TextView>(IdRes2.live_info_dot_2)?.visibility = View.VISIBLE
        }
        val html = info.description
        // An empty description hides only the web view, not the surrounding description area,
        // because digest content may still be shown there.
        if (html.isNullOrEmpty()) {
            findViewById<WebView>(IdRes2.live_des_web)?.apply {
                visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(IdRes2.live_detail_des)?.apply {
                visibility = View.VISIBLE
            }
            // The web view's tag caches the last HTML that was loaded, so calling again with the
            // same description skips a full reload.
            if (html != findViewById<WebView>(IdRes2.live_des_web)?.tag) {
                findViewById<WebView>(IdRes2.live_des_web)?.apply {
                    tag = info.description
                }

                // live description html
                val pageString = HtmlUtils.wrapHtml(HtmlUtils.insertClassToHtml(
                    HtmlUtils.cleanHtml(info.description),
                    "wind-live-description"
                ))
                // The asset base URL lets relative references in the cleaned HTML resolve against
                // the app's bundled assets.
                findViewById<WebView>(IdRes2.live_des_web)?.apply {
                    loadDataWithBaseURL("file:///android_asset/", pageString, "text/html", "UTF-8", null)
                }
            }
        }
    }

    /**
     * One speaker gets the detailed single card, with its brief. Two or more get a rebuilt
     * horizontal list of compact items. An empty or null list hides the whole speaker section.
     */
    fun setSpeakers(speakers: List<RoomMeta.SpeakerInfo>?) {
        if (!speakers.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(IdRes2.speaker_layout)?.visibility = View.VISIBLE
            // If the multi-speaker container is missing from the layout, the elvis branch below
            // hides the whole speaker section instead.
            if (speakers.size > 1) {
                findViewById<ConstraintLayout>(IdRes2.single_speaker)?.visibility = View.GONE
                findViewById<LinearLayout>(IdRes2.multi_speakers)?.apply {
                    visibility = View.VISIBLE
                    removeAllViews()
                    val inflater = LayoutInflater.from(context)
                    for (item in speakers) {
                        val view = inflater.inflate(LayoutRes2.lib_live_item_linear_speaker, this, false)
                        view.tag = item
                        view.setOnClickListener(SpeakerClickListener(this@LiveSummaryInfoView))
                        view.findViewById<android.widget.ImageView>(IdRes2.item_speaker_icon)?.apply {
                            loadTopCornerImage(item.icon, 4f, DrawableRes2.default_member_b, DrawableRes2.default_member_b)
                        }
                        view.findViewById<TextView>(IdRes2.item_speaker_name)?.apply {
                            text = item.name
                        }
                        view.findViewById<TextView>(IdRes2.item_speaker_title)?.apply {
                            text = getSpeakerTitle(item)
                        }
                        addView(view)
                    }
                } ?: run {
                    findViewById<ConstraintLayout>(IdRes2.speaker_layout)?.visibility = View.GONE
                }
            } else {
                findViewById<LinearLayout>(IdRes2.multi_speakers)?.visibility = View.GONE
                findViewById<ConstraintLayout>(IdRes2.single_speaker)?.visibility = View.VISIBLE
                val speaker = speakers[0]
                findViewById<android.widget.ImageView>(IdRes2.speaker_icon)
                    .loadCornerImage(speaker.icon, 4f, DrawableRes2.default_member_speaker, DrawableRes2.default_member_speaker)
                findViewById<TextView>(IdRes2.speaker_name)?.apply {
                    text = speaker.name
                }
                findViewById<TextView>(IdRes2.speaker_title)?.apply {
                    text = getSpeakerTitle(speaker)
                }
                findViewById<TextView>(IdRes2.speaker_des)?.apply {
                    text = speaker.brief
                }
                findViewById<ConstraintLayout>(IdRes2.single_speaker)?.tag = speaker
                // setOnClickListener returns Unit, so the elvis branch runs only when the
                // single-speaker card view is missing, and then the speaker section is hidden.
                findViewById<ConstraintLayout>(IdRes2.single_speaker)
                    ?.setOnClickListener(SpeakerCardClickListener(this@LiveSummaryInfoView))
                    ?: run {
                        findViewById<ConstraintLayout>(IdRes2.speaker_layout)?.visibility = View.GONE
                    }
            }
        } else {
            findViewById<ConstraintLayout>(IdRes2.speaker_layout)?.visibility = View.GONE
            return
        }
    }

    /**
     * Joins the anchor display name and the title with two spaces, leaving out whichever is empty.
     * Example: name "A" with title "B" gives "A  B", and with no title gives "A  " with the
     * trailing spaces kept.
     */
    fun getSpeakerTitle(info: RoomMeta.SpeakerInfo): String {
        return StringBuilder().run {
            if (!info.anchorDisplayName.isNullOrEmpty()) {
                append(info.anchorDisplayName)
                append("  ")//两个space
            }
            if (!info.title.isNullOrEmpty()) {
                append(info.title)
            }
            this.toString()
        }
    }

    /**
     * Setting a RoomMeta fills the live info, rebuilds the tag board and shows or hides the column
     * section in one pass.
     */
    var roomMeta: RoomMeta? = null
        set(newValue) {
            field = newValue
            // Assigning null stores null and returns without clearing any view, so the previous
            // room's content stays on screen.
            newValue ?: return
            setLiveInfo(newValue.liveInfo)
            val hotTopic = newValue.hotTopicVo
            val speakerLabels = newValue.specialListLabelVos
            val hotTags = newValue.hotLiveTags

           // The board is rebuilt in a fixed order: first the first speaker label, then the hot
           // topic, then up to three hot tags. Each tag's text is prefixed with "#" and its data
           // object is the view's tag.
           findViewById<FlexboxLayout>(IdRes2.live_topic_board_container)?.also { container ->
                container.removeAllViews()
                val inflater = LayoutInflater.from(container.context)
                // let returns the Unit from addView when a label exists, so the comparison with
                // null is true exactly when a label chip was added.
                val hasLabel = speakerLabels?.firstOrNull()?.let { label ->
                    val view = inflater.inflate(
                        LayoutRes2.lib_live_item_flex_live_tag,
                        container,
                        false
                    )
                    view.findViewById<TextView>(IdRes2.name)?.also {
                        it.text = "#${label.labelName}"
                        it.tag = label
                        it.setOnClickListener(BillboardClickListener(this@LiveSummaryInfoView))
                    }
                    container.addView(view)
                } != null
                // A topic is added only when topicId is positive. Any other id, or no topic,
                // leaves hasTopic false.
                val hasTopic = hotTopic?.let {
                    if (it.topicId > 0) {
                        val view = inflater.inflate(
                            LayoutRes2.lib_live_item_flex_live_tag,
                            container,
                            false
                        )
                        view.findViewById<TextView>(IdRes2.name)?.also {
                            it.text = "#${hotTopic.topicName}"
                            it.tag = hotTopic
                            it.setOnClickListener(TopicClickListener(this@LiveSummaryInfoView))
                        }
                        container.addView(view)
                        true
                    } else {
                        false
                    }
                } == true
                // Only the first three hot tags are shown. Example: five tags give chips for
                // indexes 0–2, and two tags give two chips. hasTags is null when hotTags is null.
                val hasTags = hotTags?.let {
                    val list = if (it.size > 3) {
                        mutableListOf<LiveHotTag>().apply {
                            add(it[0])
                            add(it[1])
                            add(it[2])
                        }
                    } else {
                        it.toList()
                    }
                    if (list.isNotEmpty()) {
                        list.forEach { hotTag ->
                            val view = inflater.inflate(
                                LayoutRes2.lib_live_item_flex_live_tag,
                                container,
                                false
                            )
                            view.findViewById<TextView>(IdRes2.name)?.also {
                                it.text = "#${hotTag.tag}"
                                it.tag = hotTag
                                it.setOnClickListener(HotTagClickListener(this@LiveSummaryInfoView))
                            }
                            container.addView(view)
                        }
                        true
                    } else {
                        false
                    }
                }
                // The board is hidden unless at least one chip was added, so an empty room does
                // not leave a blank strip.
                if (hasTopic || hasLabel || (hasTags == true)) {
                    container.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE
                }
            }
            // The column section is shown only when livePclColumnDetail is present, and its title
            // fills the column label.
            var catalogueVisible = false
            val catalogueInfo = newValue.livePclColumnDetail
            if (catalogueInfo != null) {
                catalogueVisible = true
                findViewById<LinearLayout>(IdRes2.column_layout).visibility = View.VISIBLE
                val catalogueTitle = catalogueInfo.title
                findViewById<TextView>(IdRes2.live_column_label)?.apply {
                    text = catalogueTitle
                }
            }
            if (!catalogueVisible) {
                findViewById<LinearLayout>(IdRes2.column_layout).visibility = View.GONE
            }
        }

    var liveStatus: LiveStatus? = null

    fun setRecommendTopVisible(isVisible: Boolean) {
        findViewById<LinearLayout>(IdRes2.recommend_top)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The style is applied before the colour and size. Setting the text appearance can reset the
     * text size, so the 16dp size has to come after it. Selected and unselected tags differ only
     * in font weight and in the view's selected state.
     */
    fun setTagSelected(tagView: View, selected: Boolean) {
        tagView.isSelected = selected
        val tag = tagView.findViewById<TextView>(IdRes2.tag_content)
        if (selected) {
            tag?.apply {
                TextViewCompat.setTextAppearance(this, StyleRes.W3C_Live_HarmonyOS_sans_sc_medium)
                setTextColor(ContextCompat.getColorStateList(context, ColorRes2.lib_live_detail_info_tag_text_color))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            }
        } else {
            tag?.apply {
                TextViewCompat.setTextAppearance(this, StyleRes.W3C_Live_HarmonyOS_sans_sc_regular)
                setTextColor(ContextCompat.getColorStateList(context, ColorRes2.lib_live_detail_info_tag_text_color))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            }
        }
    }

    /**
     * Marks which digest tag matches the playback position. Nothing happens while the tag list is
     * not visible.
     */
    override fun onPlayProgress(currentTime: Long, totalTime: Long) {
        val tag = findViewById<LinearLayout>(IdRes2.live_digest_tags)
        if (tag?.visibility != View.VISIBLE) {
            return
        }
        tag?.apply {
            val count = childCount
            // Milliseconds are truncated to whole seconds to match timeStartSecond and
            // timeEndSecond. Example: 95,400 ms gives 95.
            val playProgress = (currentTime / 1000).toInt()
            if (count > 0) {
                repeat(count) {
                    val child = getChildAt(it)
                    val item = child.tag as? LiveDigestItem
                    if (item != null) {
                        // A tag is selected while start ≤ progress < end. Example: with starts 0,
                        // 90 and 180 and progress 95, only the second tag is selected.
                        if (item.timeStartSecond <= playProgress) {
                            // setLiveDigestTags never sets an end time on the last tag, so it
                            // stays selected from its start until playback ends.
                            if (it == count - 1) {
                                setTagSelected(child, true)
                            } else {
                                setTagSelected(child, item.timeEndSecond > playProgress)
                            }
                        } else {
                            setTagSelected(child, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out at most four column entries in two columns. Each entry's width comes from the
     * screen's shorter side, so rotating the screen does not change it.
     */
    fun setColumnCatalogue(columns: List<LiveColumnListBean>) {
        val screenSize = UITools.getScreenSize(context)
        val size = if (screenSize.width > screenSize.height) {
            screenSize.height
        } else {
            screenSize.width
        }
        // Example: a 1080px short side at density 3 gives (1080 − 99) / 2 = 490px per item, since
        // 33dp is 99px and integer division drops the remainder.
        val itemWidth = (size - SizeUtils.dp2px(33f)) / 2
        val list = if (columns.size > 4) {
            columns.subList(0, 4)
        } else {
            columns
        }
        val container = findViewById<FlexboxLayout>(IdRes2.live_column_live_container)
        if (container != null) {
            val inflater = LayoutInflater.from(context)
            container.removeAllViews()
            list.forEach { item ->
                val view = inflater.inflate(
                    LayoutRes2.lib_live_item_flex_live_wrap,
                    container,
                    false
                )
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = itemWidth
                }
                val liveIcon = view.findViewById<ImageView>(IdRes2.live_img)
                val liveName = view.findViewById<TextView>(IdRes2.live_anchor_name)
                val liveTitle = view.findViewById<TextView>(IdRes2.live_title)
                val liveHot = view.findViewById<TextView>(IdRes2.live_hot)
                val liveStateIcon = view.findViewById<View>(IdRes2.live_live)
                val liveStateTv = view.findViewById<TextView>(IdRes2.live_tv_state)
                val liveTime = view.findViewById<TextView>(IdRes2.live_time)
                val livePrivateTag = view.findViewById<TextView>(IdRes2.live_private_tag)
                view.setOnClickListener(ColumnClickListener(this@LiveSummaryInfoView))
                view.tag = item
                // The small icon is preferred, and the full icon is used only when the small icon
                // is empty.
                val imgUrl = if (TextUtils.isEmpty(item.smallIconId)) item.iconId else item.smallIconId
                liveIcon.loadCornerImageWithMargin(imgUrl, 4F, DrawableRes2.live_bg_default_h, DrawableRes2.live_bg_default_h)
                liveName?.apply { text = item.displayName }
                liveTitle?.apply { text = item.title }
                // State 2 shows the live icon and live text, 3 shows playback text, and 1 shows
                // not-yet-started text. Any other value hides both the state icon and the state
                // text.
                when (item.currentState) {
                    2 -> {
                        liveStateIcon?.visibility = View.VISIBLE
                        liveStateTv?.apply {
                            setText(StringResources.lib_active_live_live)
                            setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_live))
                        }
                    }
                    3 -> {
                        liveStateIcon?.visibility = View.GONE
                        liveStateTv?.apply {
                            setText(StringResources.lib_active_live_playback)
                            setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_playback))
                        }
                    }
                    1 -> {
                        liveStateIcon?.visibility = View.GONE
                        liveStateTv?.apply {
                            setText(StringResources.lib_active_live_before)
                            setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_before))
                        }
                    }
                    else -> {
                        liveStateIcon?.visibility = View.GONE
                        liveStateTv?.visibility = View.GONE
                    }
                }
                if (item.hotDegree > 0) {
                    liveHot?.visibility = View.VISIBLE
                    liveHot?.text = CommonUtils.formatCount(item.hotDegree)
                } else {
                    liveHot?.visibility = View.GONE
                }
                liveTime?.apply {
                    text = formatSmartTime(item.startTime, item.currentState)
                }
                when {
                    // The private badge takes precedence over the hot badge. An entry that is
                    // private and also ranked hot shows only the private badge.
                    item.isWhiteLogo -> livePrivateTag?.run {
                        setText(StringResources.live_private)
                        setBackgroundResource(DrawableRes2.bg_item_live_living_private)
                        visibility = View.VISIBLE
                    }
                    item.hotRanking > 0 -> livePrivateTag?.run {
                        setText(StringResources.live_hot)
                        setBackgroundResource(DrawableRes2.bg_item_live_living_hot)
                        visibility = View.VISIBLE
                    }
                    else -> livePrivateTag?.run {
                        text = ""
                        visibility = View.GONE
                    }
                }
                container.addView(view)
            }
        }
    }

    /**
     * @param language source language
     */
    fun setInnerLanguageChange(language: String?) {
        // The toggle offers the other language. Source "zh" shows the English label, "en" shows
        // the Chinese label, and an empty or any other value hides the toggle.
        if (TextUtils.isEmpty(language)) {
            findViewById<TextView>(IdRes2.ai_lang_change)?.apply {
                visibility = GONE
            }
            return
        } else {
            findViewById<TextView>(IdRes2.ai_lang_change)?.apply {
                if (language == "zh") {
                    visibility = VISIBLE
                    setText(StringResources.lib_live_alpt_ai_lang_change_en)
                } else if (language == "en") {
                    visibility = VISIBLE
                    setText(StringResources.lib_live_alpt_ai_lang_change_chn)
                } else {
                    visibility = GONE
                }
            }
        }
    }

    /**
     * Keeps the last digest list passed in. WebHeightUpdater checks it to decide whether the HTML
     * description may be shown again.
     */
    private val digestItems: MutableList<LiveDigestItem> = mutableListOf()

    /**
     * An empty list only clears the stored items and leaves the views unchanged. A non-empty list
     * hides the HTML description and rebuilds one tag row per item.
     */
    fun setLiveDigestTags(liveDigestList: List<LiveDigestItem>) {
        digestItems.clear()
        digestItems.addAll(liveDigestList)
        if (digestItems.isNotEmpty()) {
            findViewById<ConstraintLayout>(IdRes2.live_detail_des)?.apply {
                visibility = View.VISIBLE
            }
            //gone html
            findViewById<WebView>(IdRes2.live_des_web)?.apply {
                visibility = View.GONE
            }
            findViewById<LinearLayout>(IdRes2.live_digest_tags)?.apply {
                visibility = View.VISIBLE
                removeAllViews()
                val inflater = LayoutInflater.from(context)
                // The loop mutates the items passed in. Each item's start second comes from its
                // time text, and each item's start becomes the previous item's end, so the items
                // must arrive in time order for onPlayProgress to match them.
                var lastItem: LiveDigestItem? = null
                val lineHeight = SizeUtils.dp2px(20f)
                liveDigestList.forEach { info ->
                    info.timeStartSecond = CollectionUtils2.toSeconds(info.time)
                    lastItem?.apply {
                        timeEndSecond = info.timeStartSecond
                    }
                    val view = inflater.inflate(
                        LayoutRes2.lib_live_item_live_des_summary_tag,
                        this,
                        false
                    )
                    view.tag = info
                    view.setOnClickListener(DigestItemClickListener(this@LiveSummaryInfoView))
                    view.findViewById<TextView>(IdRes2.tag_time)?.apply {
                        TextViewCompat.setLineHeight(this, lineHeight)
                        text = info.time
                    }
                    view.findViewById<TextView>(IdRes2.tag_content)?.apply {
                        TextViewCompat.setLineHeight(this, lineHeight)
                        text = info.subTitle
                    }
                    addView(view)
                    lastItem = info
                }
            }
        }
    }

    /**
     * Public as a Java field and also settable through setLiveSummaryCallback.
     */
    @JvmField
    var summaryCallback: LiveSummaryView? = null
    fun setLiveSummaryCallback(callback: LiveSummaryView) {
        this.summaryCallback = callback
    }

    /**
     * Kept in a field so that WebHeightUpdater can see whether digest text is showing.
     */
    private var digest: String? = null
    fun setLiveSummaryDigest(liveDigest: LiveSummaryDigest) {
        digest = liveDigest.digest
        // A local copy of the field allows the smart cast from the null check. An empty digest
        // leaves every view unchanged, while the field is still updated.
        val digest = digest
        if (!digest.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(IdRes2.live_detail_des)?.apply {
                visibility = View.VISIBLE
            }
            //gone html
            findViewById<WebView>(IdRes2.live_des_web)?.apply {
                visibility = View.GONE
            }
            findViewById<TextView>(IdRes2.live_summary_digest)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(IdRes2.live_summary_digest)?.apply {
                text = digest
            }
        }
    }

    // show summary view
    fun setWebFinishStatus(data: Int) {
        // Posted to the main looper so that the layout change runs on the UI thread, whichever
        // thread reports the height.
        Handler(Looper.getMainLooper()).post(WebHeightUpdater(this, data))
    }

    /**
     * pageTrackInfo is a shared, fixed ActionKeySource with a constant title and suffix.
     */
    companion object {
        @JvmField
        val pageTrackInfo = object : ActionKeySource {
            override fun getTitle(): String = "3C-RoadshowSummary"

            override fun getSuffix(): String = "ColumnPage"
        }
    }

    fun setColumnCatalogueCount(num: Int) {

    }

    /**
     * Applies the reported content height to the description web view, and reveals the web view
     * only if no digest text or digest tags are present.
     */
    class WebHeightUpdater(private val view: LiveSummaryInfoView, private val height: Int) : Runnable {
        override fun run() {
            LogFacade.error("HeightJs height: $height")
            val cacheSize = ViewConfiguration.get(view.context).scaledMaximumDrawingCacheSize
            val screenSize = UITools.getScreenSize(view.context)
            // The content area is estimated as height × screen width × 4 and compared with the
            // system's maximum drawing cache size. Example: a height of 3000 on a 1080px-wide
            // screen gives 12,960,000.
            val size = height * screenSize.width * 4
            if (size > cacheSize) {
                //内容尺寸超过绘制缓存上限时，取消webView的图层
                val web = view.findViewById<WebView?>(IdRes2.live_des_web)
                web?.setLayerType(View.LAYER_TYPE_NONE, null)
            }
            // The height is assigned back through layoutParams so that the view requests a new
            // layout at the reported height.
            val layoutParams = view.findViewById<WebView?>(IdRes2.live_des_web)?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = height
                view.findViewById<WebView?>(IdRes2.live_des_web)?.layoutParams = layoutParams
            }
            // Digest content takes precedence. If either digest source has content, the web view
            // stays hidden even after its height is set.
            if ((view.digest.isNullOrEmpty()) && (view.digestItems.isEmpty())) {
                view.findViewById<WebView>(IdRes2.live_des_web)?.apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
