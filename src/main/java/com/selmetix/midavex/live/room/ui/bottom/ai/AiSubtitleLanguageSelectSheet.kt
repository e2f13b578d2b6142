/*
 * Shows a bottom sheet that lets the viewer pick an AI subtitle language for a live room, or turn
 * subtitles off. The caption list comes from a view model shared with the activity: it is drawn
 * once from the current value and redrawn whenever the observer fires. Each row keeps its
 * LiveCaptionDTO in its tag, and selectCaption turns a chosen caption into view-model state or a
 * request to the host presenter. Bottom padding for the navigation bar is applied once the view
 * has window insets.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.midavex.live.R
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import live.room.subtitle.listener.AiSubtitleViewModel
import live.room.ai.*

class AiSubtitleLanguageSelectSheet : ActionSheet() {

    private val subtitleViewModel by activityViewModels<AiSubtitleViewModel>()
    val captionViewModel by activityViewModels<LiveViewModel>()
    private val liveViewModel by activityViewModels<LiveRoomViewModel>()
    // Lazy, so the activity cast runs once on first access and that result is kept; it is null
    // when the activity is not a LiveContentProvider.
    val hostCallback by lazy {
        (activity as? LiveContentProvider)?.presenter
    }

    // Inflated with attachToRoot false, so the container only supplies layout params and the
    // returned view is not yet attached.
    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.lib_live_sheet_subtitle_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(R.id.close_subtitle)?.setOnClickListener(SubtitleDisableListener(this))
        this.view?.findViewById<TextView>(R.id.cancel)?.setOnClickListener(SubtitleSheetDismissListener(this))
        subtitleViewModel.liveCaptions.observe(viewLifecycleOwner, SubtitleListObserver(this))
        // Counts as "off" when subtitleEnabled is false or still null.
        this.view?.findViewById<TextView>(R.id.close_subtitle)?.isSelected =
            captionViewModel.subtitleEnabled.value != true
        // Rows are drawn right away from any value already loaded; a later observer delivery
        // rebuilds them, which is why showCaptionOptions clears the container first.
        subtitleViewModel.liveCaptions.value?.let {
            showCaptionOptions(it)
        }
        // 添加导航栏适配
        if (view.isAttachedToWindow) {
            applyNavigationBarPadding(view)
        } else {
            // Root insets are unavailable before attach (applyNavigationBarPadding would return
            // early), so the work is handed to an attach listener given this sheet.
            view.addOnAttachStateChangeListener(AiSheetAttachListener(this))
        }
    }

    fun applyNavigationBarPadding(view: View) {
        val rootInsets = ViewCompat.getRootWindowInsets(view) ?: return
        val insets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // For example, a bottom inset of 48 and a top of 0 gives 48 px of padding; a result of
        // zero or less leaves the padding unchanged.
        val bottomInset = insets.bottom - insets.top
        if (bottomInset > 0) {
            val contentLayout = this.view?.findViewById<LinearLayout>(R.id.content)
            contentLayout?.setPadding(0, 0, 0, bottomInset)
        }
    }

    // Builds at most three rows, in the order CHN, ENG, then the original track. find keeps only
    // the first match of each kind. A caption that is both CHN and original shows twice. An empty
    // list leaves the container empty.
    fun showCaptionOptions(captions: List<LiveCaptionDTO>) {
        val curSub = subtitleViewModel.currentSubtitle.value
        view?.findViewById<LinearLayout>(R.id.items_container)?.let { itemRoot ->
            itemRoot.removeAllViews()
            val inflater = LayoutInflater.from(itemRoot.context)
            captions.find { it.captionType == "CHN" }?.let {
                inflater.inflate(R.layout.lib_live_item_speed_sheet, itemRoot, false).apply {
                    findViewById<TextView>(R.id.name)?.setText(R.string.lib_live_subtitle_select_option_chn)
                    tag = it
                    // The listener reads the caption back from the clicked row's tag.
                    setOnClickListener(SubtitleOptionSelectListener(this@AiSubtitleLanguageSelectSheet))
                    isSelected = curSub?.type == "CHN" && captionViewModel.subtitleEnabled.value == true
                    itemRoot.addView(this)
                }
            }
            captions.find { it.captionType == "ENG" }?.let {
                inflater.inflate(R.layout.lib_live_item_speed_sheet, itemRoot, false).apply {
                    findViewById<TextView>(R.id.name)?.setText(R.string.lib_live_subtitle_select_option_eng)
                    tag = it
                    setOnClickListener(SubtitleOptionApplyListener(this@AiSubtitleLanguageSelectSheet))
                    isSelected = curSub?.type == "ENG" && captionViewModel.subtitleEnabled.value == true
                    itemRoot.addView(this)
                }
            }
            captions.find { it.isOriginal == true }?.let {
                inflater.inflate(R.layout.lib_live_item_speed_sheet, itemRoot, false).apply {
                    val captionName = it.captionName
                    if (!captionName.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.name)?.text = captionName
                    } else {
                        findViewById<TextView>(R.id.name)?.setText(R.string.lib_live_subtitle_select_option_original)
                    }
                    tag = it
                    setOnClickListener(SubtitleOptionConfirmListener(this@AiSubtitleLanguageSelectSheet))
                    // The original row is matched against its own captionType, not a fixed code.
                    isSelected = curSub?.type == it.captionType && captionViewModel.subtitleEnabled.value == true
                    itemRoot.addView(this)
                }
            }
        }
    }

    // Uses a subtitle the view model already holds for this type; if none, asks the host presenter
    // with the current record info, and does nothing when there is no presenter. The chapter
    // lookup runs either way, so a pending subtitle can be set even when the presenter was asked.
    fun selectCaption(caption: LiveCaptionDTO) {
        val type = caption.captionType
        val subtitle = subtitleViewModel.getSubtitle(type)
        if (subtitle != null) {
            subtitleViewModel.setCurrentSubtitle(subtitle)
        } else {
            hostCallback?.setCaption(caption, liveViewModel.recordInfo.value)
        }
        val chapter = subtitleViewModel.getChapter(type)
        if (chapter != null) {
            subtitleViewModel.setPendingSubtitle(chapter)
        }
    }

    companion object {
        /** Read by the sheet's listeners; no flag is set by default. */
        const val DEFAULT_FLAG = 0
    }

}
