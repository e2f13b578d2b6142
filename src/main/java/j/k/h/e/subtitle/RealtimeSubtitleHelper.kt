/*
 * Shows live captions from a CaptionRepository in the player's subtitle view, limited to two
 * lines. Incoming captions wait in items until they are final. refreshText then moves them into
 * the committed text and trims that text from the front. Each added item restarts a five-second
 * hideTask. pause drops captions until resume is called.
 */
package j.k.h.e.subtitle

import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.style.BackgroundColorSpan
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.player.subtitle.AbsSubtitleHelper
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem

class RealtimeSubtitleHelper(private val repository: CaptionRepository) :
    AbsSubtitleHelper(),
    CaptionListener {

    private val hideTask: Runnable = ClearSubtitleTask(this)
    /**
     * Uses the main looper, so hideTask runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val layoutFactory: TextLayoutFactory
    /**
     * Committed text already taken out of items. refreshText adds to its end and cuts from its
     * front.
     */
    @JvmField var text: String = ""
    /**
     * Pending captions, kept in sentenceId order by addItem.
     */
    @JvmField val items: MutableList<RealtimeCaptionItem> = mutableListOf()

    init {
        // StaticLayout.Builder exists only from API 23, so older devices use DefaultLayoutFactory.
        layoutFactory = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DefaultLayoutFactory()
        } else {
            BuilderLayoutFactory()
        }
    }

    private var paused = false

    override fun onItemAdded(index: Int, item: RealtimeCaptionItem) {
        if (!paused) {
            addItem(item)
        }
    }

    override fun onItemUpdated(index: Int, item: RealtimeCaptionItem) {
        if (!paused) {
            addItem(item)
        }
    }

    override fun onItemsInserted(index: Int, items: List<RealtimeCaptionItem>) {
        // 不关注这里
    }

    override fun onLanguageChanged(language: String) {
        // Committed text is dropped. Each pending sentence is looked up again in the new language,
        // and any that are missing there are removed.
        text = ""
        val clone = items.toList()
        items.clear()
        clone.forEach {
            repository.findCaption(language, it.sentenceId)?.let { item ->
                items.add(item)
            }
        }
        refreshText()
    }

    override fun enable() {
        repository.addListener(this)
    }

    override fun disable() {
        repository.removeListener(this)
        text = ""
        items.clear()
        getSubtitleTv()?.visibility = View.GONE
    }

    private fun refreshText() {
        var sum = 0
        val builder = StringBuilder()
        // Example: pending [final 4, final 5, interim 6] moves 4 and 5 into text and leaves only
        // 6.
        while (items.isNotEmpty() && items[0].isFinal) {
            // 稳定结果消化
            val remove = items.removeAt(0)
            text = text + remove.text
        }
        // Example: with eight interim items, the oldest three are committed even though none is
        // final.
        if (items.size > 5) {
            // 如果没有稳定的结果，取最后5个
            while (items.size > 5) {
                items.removeAt(0).let {
                    text = text + it.text
                }
            }
        }
        val subtitleTv = getSubtitleTv()
        if (subtitleTv != null) {
            // An unmeasured view has width 0, so the screen width minus 48dp is used instead.
            sum = if (subtitleTv.width != 0) {
                (subtitleTv.width - subtitleTv.paddingLeft
                        - subtitleTv.paddingRight)
            } else {
                (UITools.getScreenSize(subtitleTv.context).width - SizeUtils.dp2px(48f))
            }
        }
        if (subtitleTv != null) {
            builder.append(text)
            items.forEach {
                builder.append(it.text)
            }
            var shownText = builder.toString()
            val layout: StaticLayout = layoutFactory.createLayout(
                shownText,
                0,
                shownText.length,
                subtitleTv.paint,
                sum
            )
            if (layout.lineCount > 2) {
                // 最多只显示2行
                val startLine = layout.getLineStart(layout.lineCount - 2)
                text = if (startLine >= text.length) {
                    ""
                } else {
                    text.substring(startLine)
                }
                shownText = shownText.substring(startLine)
            }

            val spannableString = SpannableString(shownText).apply {
                val span = BackgroundColorSpan(Color.parseColor("#7F000000"))
                setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // An empty result hides the view instead of setting its text.
            if (shownText.isEmpty()) {
                subtitleTv.visibility = View.GONE
            } else {
                subtitleTv.visibility = View.VISIBLE
                subtitleTv.text = spannableString
            }
        }
    }

    /**
     * 实时字幕不展示、不接收
     */
    fun pause() {
        if (!paused) {
            // Clears what is showing. Captions that arrive while paused are ignored, not queued.
            paused = true
            text = ""
            items.clear()
            getSubtitleTv()?.visibility = View.GONE
        }
    }

    fun resume() {
        if (paused) {
            paused = false
        }
    }

    private fun addItem(item: RealtimeCaptionItem) {
        when {
            items.isEmpty() -> {
                items.add(item)
            }
            else -> items.firstOrNull { it.sentenceId == item.sentenceId }
                ?.apply {
                    // 新增了识别句子，非最终时更新原有的识别文字
                    if (!isFinal) {
                        // A caption that is already final is never overwritten. An interim one
                        // takes the newer text and finality.
                        isFinal = item.isFinal
                        text = item.text
                    }
                }
                ?: items.add(item).also {
                    // A new sentenceId is appended and then sorted, so a sentence 7 that arrives
                    // after 8 still goes before it.
                    if (items.size > 1) {
                        items.sortWith(SentenceIdComparator())
                    }
                }
        }
        refreshText()
        // Restarting the timer means hideTask runs five seconds after the latest caption update.
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, 5000)
    }

    /**
     * Unlike disable, this leaves the subtitle view's visibility unchanged.
     */
    override fun release() {
        text = ""
        items.clear()
        repository.removeListener(this)
    }
}
