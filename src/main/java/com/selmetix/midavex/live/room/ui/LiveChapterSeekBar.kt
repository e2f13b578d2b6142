/*
 * A player seek bar that draws a weighted progress segment for each chapter beneath its inner
 * SeekBar. Chapters arrive through setChapters, the duration through setDuration and the seek
 * range through setMax; once chapters exist and the duration is positive, the segments are built a
 * single time. Each progress change is passed on to the external listener first. The progress is
 * then converted to a play second, currentChapter is updated and the callback fires when the
 * chapter changes, and each segment is filled as before, after or within that second. Touch
 * tracking and buffering events make the active segment thicker; a touch release or onEnd makes
 * every segment thin again. setMax should be called before any progress change or build, because
 * seconds are computed by dividing by maxProgress, which starts at -1.
 */
package com.selmetix.midavex.live.room.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem

import app.player.core.PlayerEventListener
import app.log.LogFacade
import app.shared.module.live.R

/**
 * 直播章节的进度条
 */
class LiveChapterSeekBar : ConstraintLayout, SeekBar.OnSeekBarChangeListener,
    PlayerEventListener {

    /**
     * 进度后使用时间判断是否需要更新章节信息
     */
    private var currentChapter: LiveDigestItem? = null
    /**
     * Ordered chapter list, which may begin with a synthetic chapter starting at 0. Segment views
     * are tagged with these items and are looked up again by that tag.
     */
    private val chapters = arrayListOf<LiveDigestItem>()
    /**
     * Range of the inner seek bar and the divisor for progress-to-seconds conversion: with a max
     * of 1000 and a duration of 3600, a progress of 250 gives 250*3600/1000 = 900 seconds.
     */
    private var maxProgress: Int = -1
    private var duration = 0
    private var seekCallback: ChapterChangeCallback? = null
    private var dragging: Boolean = false

    /**
     * Set the first time segments are built and never cleared by this class, so later setChapters
     * or setDuration calls do not rebuild them.
     */
    private var chaptersBound = false

    private val progressNormalHeight: Int by lazy {
        SizeUtils.dp2px(2f)
    }

    private val progressBoldHeight: Int by lazy {
        SizeUtils.dp2px(4f)
    }

    private var externalSeekListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * The bar's tag caches the last height state, so repeated calls with the same flag skip the
     * layout request; an untagged bar always gets its height applied.
     */
    private fun updateBarHeight(flag: Boolean, prbChapter: ProgressBar) {
        val tag = prbChapter.tag
        if (tag as? Boolean == flag) {
            return
        }
        prbChapter.tag = flag
        val layoutParams = prbChapter.layoutParams
        layoutParams?.run {
            height = if (flag) progressBoldHeight else progressNormalHeight
            prbChapter.layoutParams = this
        }
    }

    constructor(ctx: Context) : super(ctx) {
        LayoutInflater.from(context)
            .inflate(R.layout.lib_live_view_live_chapter_seek_bar, this)
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.setOnSeekBarChangeListener(this)
    }

    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set) {
        LayoutInflater.from(context)
            .inflate(R.layout.lib_live_view_live_chapter_seek_bar, this)
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.setOnSeekBarChangeListener(this)
    }

    constructor(ctx: Context, set: AttributeSet?, i: Int) : super(ctx, set, i) {
        LayoutInflater.from(context)
            .inflate(R.layout.lib_live_view_live_chapter_seek_bar, this)
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.setOnSeekBarChangeListener(this)
    }

    /**
     * A buffering report is treated like a drag, so the active segment stays thick until onEnd or
     * a touch release clears the flag.
     */
    override fun onBufferProgress(start: Long, end: Long) {
        dragging = true
    }

    override fun onEnd() {
        dragging = false
        resetChapterBars()
    }

    /**
     * Makes every segment thin without changing its progress.
     */
    fun resetChapterBars() {
        val container = findViewById<LinearLayout>(R.id.live_chapter_container)
        container?.run {
            val childCount = container.childCount
            (0 until childCount).forEach { index ->
                val childAt: View? = container.getChildAt(index)
                (childAt?.findViewById<View>(R.id.current_chapter_progress) as? ProgressBar)?.let { chapterBar ->
                    updateBarHeight(false, chapterBar)
                }
            }
        }
    }

    /**
     * With no chapters, the plain progress drawable is restored even if segments were bound
     * earlier; otherwise the build happens only once.
     */
    fun rebuildChapterViews() {
        if (chapters.isEmpty()) {
            findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.layer_seek_progress)
            return
        }
        if (chaptersBound) {
            return
        }
        chaptersBound = true
        LogFacade.warnWithTag(TAG, "data->$chapters")
        bindChapter()
    }

    private fun bindChapter() {
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progressDrawable =
            ContextCompat.getDrawable(context, R.drawable.lib_live_layer_list_chapter_seek_progress)
        findViewById<LinearLayout>(R.id.live_chapter_container)?.apply {
            removeAllViews()
            // The container copies the seek bar's horizontal padding so the segments line up with
            // the track.
            val leftPadding = this@LiveChapterSeekBar.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.paddingLeft
                ?: 0
            val rightPadding =
                this@LiveChapterSeekBar.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.paddingRight ?: 0
            setPadding(leftPadding, 0, rightPadding, 0)
            val inflater = LayoutInflater.from(context)
            val progress = this@LiveChapterSeekBar.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress ?: 0
            // Integer arithmetic: a progress of 250, a duration of 3600 and a max of 1000 give a
            // play second of 900.
            val playSecond = progress * duration / maxProgress
            chapters.forEachIndexed { index, item ->
                val view = inflater.inflate(R.layout.lib_live_item_chapter_progress, this, false)
                view.tag = item
                if (index == chapters.size - 1) {
                    // The last chapter item itself is changed so that it ends exactly at the
                    // duration.
                    item.timeEndSecond = duration
                }
                val timeDiff = item.timeEndSecond - item.timeStartSecond
                // The weight is the chapter's share of the duration; a 600-second chapter in 3600
                // seconds gets about 0.167.
                val widthPercent: Float = timeDiff.toFloat() / duration
                (view.layoutParams as? LinearLayout.LayoutParams)?.weight = widthPercent
                val prbChapter =
                    view.findViewById<ProgressBar>(R.id.current_chapter_progress)
                        .apply {
                            // Because the max is the chapter length in seconds, progress counts
                            // the seconds played inside the chapter.
                            max = timeDiff
                        }
                this.addView(view)
                // Chapters that are wholly ahead stay empty and chapters that are wholly behind
                // are full; only the chapter containing playSecond is partly filled and may be
                // thick.
                if (playSecond < item.timeStartSecond) {
                    //判定小于起始时间
                    if (prbChapter.progress != 0) {
                        prbChapter.progress = 0
                    }
                    updateBarHeight(false, prbChapter)
                } else if (playSecond > item.timeEndSecond) {
                    //进度条大于结束时间
                    if (prbChapter.progress != prbChapter.max) {
                        prbChapter.progress = prbChapter.max
                    }
                    updateBarHeight(false, prbChapter)
                } else {
                    prbChapter.progress = (playSecond - item.timeStartSecond)
                    if (dragging) {
                        updateBarHeight(true, prbChapter)
                    } else {
                        updateBarHeight(false, prbChapter)
                    }
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        externalSeekListener?.onProgressChanged(seekBar, progress, fromUser)

        // Uses the same conversion as bindChapter, so segments and chapter detection agree on the
        // current second.
        val playSecond = progress * duration / maxProgress
        currentChapter?.let { chapter ->
            //当前章节时间大于播放时间 || 章节结束时间小于播放时间
            if (chapter.timeEndSecond < playSecond || chapter.timeStartSecond > playSecond) {
                currentChapter =
                    chapters.find { it.timeStartSecond <= playSecond && it.timeEndSecond >= playSecond }
                        .apply {
                            // The callback receives null when no chapter covers playSecond.
                            seekCallback?.onChapterChanged(this)
                        }
            }
        } ?: let {
            // While currentChapter is null, this search and the callback run on every progress
            // change, possibly passing null again.
            currentChapter =
                chapters.find { it.timeStartSecond <= playSecond && it.timeEndSecond >= playSecond }
                    .apply {
                        seekCallback?.onChapterChanged(this)
                    }
        }
        // Before the segments are built no tagged views exist, so this loop updates nothing.
        findViewById<LinearLayout>(R.id.live_chapter_container)?.apply {
            chapters.forEach { item ->
                this.findViewWithTag<View>(item)?.findViewById<ProgressBar>(R.id.current_chapter_progress)
                    ?.let { prbChapterBar ->
                        if (playSecond < item.timeStartSecond) {
                            //判定小于起始时间
                            if (prbChapterBar.progress != 0) {
                                prbChapterBar.progress = 0
                            }
                            updateBarHeight(false, prbChapterBar)
                        } else if (playSecond > item.timeEndSecond) {
                            //进度条大于结束时间
                            if (prbChapterBar.progress != prbChapterBar.max) {
                                prbChapterBar.progress = prbChapterBar.max
                            }
                            updateBarHeight(false, prbChapterBar)
                        } else {
                            prbChapterBar.progress = (playSecond - item.timeStartSecond)
                            if (dragging) {
                                updateBarHeight(true, prbChapterBar)
                            } else {
                                updateBarHeight(false, prbChapterBar)
                            }
                        }
                    }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        externalSeekListener?.onStartTrackingTouch(seekBar)
        // Marks a drag so the segment under the thumb grows to the thick height on the next
        // progress change.
        dragging = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        externalSeekListener?.onStopTrackingTouch(seekBar)
        dragging = false
        // Ending a touch makes every segment thin again, even when buffering had set the dragging
        // flag.
        resetChapterBars()
    }

    fun setChapters(digestList: List<LiveDigestItem>?) {
        // A null list leaves the chapters empty, which later restores the plain drawable.
        this.chapters.clear()
        digestList?.let {
            this.chapters.addAll(it)
            var firstChapter = this.chapters.firstOrNull()
            // If the first chapter starts after 0, a lead-in chapter is inserted; a first chapter
            // starting at 120 gives a synthetic 0–120 chapter with an empty subtitle and a zero
            // time label.
            if (firstChapter != null && firstChapter.timeStartSecond != 0) {
                //第一个章节起始时间大于0则插入
                val insertChapter = LiveDigestItem().apply {
                    time = "${"00"}:${"00"}:${"00"}"
                    subTitle = ""
                    timeStartSecond = 0
                    timeEndSecond = firstChapter.timeStartSecond
                }
                chapters.add(0, insertChapter)
            }
        }
        // Building waits for a positive duration, since segment weights divide by it.
        if (duration > 0) {
            rebuildChapterViews()
        }
    }

    fun setDuration(duration: Int) {
        this.duration = duration
        // Because of chaptersBound, only the first call that finds chapters actually builds
        // segments.
        if (chapters.isNotEmpty()) {
            rebuildChapterViews()
        }
    }

    fun setMax(max: Int) {
        // The stored max and the bar's max are set together, so conversions match the bar's range.
        this.maxProgress = max
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.max = max
    }

    fun setOnLiveChapterSeekCallback(cb: ChapterChangeCallback?) {
        this.seekCallback = cb
    }

    fun setOnSeekBarChangeListener(externalSeekListener: SeekBar.OnSeekBarChangeListener?) {
        this.externalSeekListener = externalSeekListener
    }

    fun setProgress(progress: Int) {
        // Setting progress from code still reaches onProgressChanged when the value changes, with
        // fromUser false, so the segments follow playback.
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = progress
    }

    fun setSecondaryProgress(progress: Int) {
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress = progress
    }

    /**
     * Functional interface, so callers can pass a lambda; the chapter is null when playback is
     * outside every chapter.
     */
    fun interface ChapterChangeCallback {
        fun onChapterChanged(chapter: LiveDigestItem?)
    }

    companion object {
        private const val TAG = "LiveChapterSeekBar"
    }
}
