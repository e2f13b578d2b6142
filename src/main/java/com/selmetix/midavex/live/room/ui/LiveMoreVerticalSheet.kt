/*
 * Builds the "more" action sheet of a live room, showing a share area, an action area or both
 * according to a bit flag in the fragment arguments. buildContent inflates the layout and sets its
 * background, and onViewCreated then shows or hides each area. It also sizes the action items and
 * attaches click listeners and LiveData observers from three activity-scoped view models. Each
 * public update method takes one view-model value and rewrites one item's visibility, icon or
 * label, so the observers can call it again on every change. Bottom padding for the navigation bar
 * is applied once the view is attached to a window.
 */
package com.selmetix.midavex.live.room.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import app.log.LogFacade
import app.base.feature.live.R
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import j.k.h.e.o0.liveroom.LiveRoomView
import live.more.sheet.CopyLinkClickListener
import live.more.sheet.MediaObserver
import live.more.sheet.MoreSheetBoolObserver
import live.more.sheet.MoreSheetCloseClickListener
import live.more.sheet.MoreSheetFlagObserver
import live.more.sheet.MoreSheetListObserver
import live.more.sheet.MoreSheetReportClickListener
import live.more.sheet.MoreSheetStateObserver
import live.more.sheet.MoreSheetToggleObserver
import live.more.sheet.RecordObserver
import live.more.sheet.ReportClickListener
import live.more.sheet.RoomInfoObserver
import live.more.sheet.ShareClickListener
import live.more.sheet.ShareImageClickListener
import live.more.sheet.MoreSheetShareClickListener
import live.more.sheet.SpeedClickListener
import live.more.sheet.SpeedIconObserver
import live.more.sheet.SubtitleLanguageClickListener
import live.more.sheet.ToggleOptionClickListener
import live.more.sheet.WindowInsetsListener
import live.room.subtitle.listener.AiSubtitleViewModel
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.cache.LiveMedia
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo
import com.selmetix.midavex.live.room.api.data.RecordInfo

/**
 * Every update method looks its views up again from the fragment's current view, so a call made
 * while no view exists changes nothing, except for updateBackgroundPlayVisibility.
 */
class LiveMoreVerticalSheet : ActionSheet() {

    companion object {
        private const val TAG = "LiveMoreVerticalSheet"
        private const val KEY_FLAG_TYPE = "flag_type"

        // Bit flags selecting which areas of the sheet are shown
        private const val FLAG_TYPE_SHARE = 1
        private const val FLAG_TYPE_ACTION_ICON = 2
        private const val FLAG_TYPE_DEFAULT = 3

        /** The flag the sheet's listeners read as its default (share and action areas). */
        const val defaultFlag = FLAG_TYPE_DEFAULT

        /**
         * Stores only FLAG_TYPE_SHARE, so a sheet created here shows the share area with the
         * action area and divider hidden.
         */
        @JvmStatic
        fun newInstance(): LiveMoreVerticalSheet {
            val fragment = LiveMoreVerticalSheet()
            val bundle = Bundle().apply {
                putInt(KEY_FLAG_TYPE, FLAG_TYPE_SHARE)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Resolves once from the arguments; missing arguments or a missing key both give
     * FLAG_TYPE_DEFAULT (3, both areas).
     */
    val flag by lazy {
        arguments?.getInt(KEY_FLAG_TYPE, FLAG_TYPE_DEFAULT) ?: FLAG_TYPE_DEFAULT
    }

    val liveRoomViewModel: LiveRoomViewModel by activityViewModels()
    val livePlayerViewModel: LiveViewModel by activityViewModels()
    val aiSubtitleViewModel : AiSubtitleViewModel by activityViewModels()
    /**
     * The cast requires the host activity to implement LiveContentProvider, otherwise the first
     * access throws; the result is cached after that first access.
     */
    val handle: LiveRoomView? by lazy {
        val handleProvider = activity as LiveContentProvider
        handleProvider.presenter
    }

    /**
     * 70dp in pixels, computed once and used as the upper limit for each action item's width.
     */
    private val maxActionSizeWidth by lazy {
        SizeUtils.dp2px(70f)
    }

    /**
     * Compares the whole flag, not a bit, so only a share-only sheet (1) is white; the default 3
     * gets color_f2.
     */
    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        val view =
            inflater.inflate(R.layout.lib_live_sheet_live_more_vertical, container, false)
        if (flag == FLAG_TYPE_SHARE) {
            view.setBackgroundColor(Color.WHITE)
        } else {
            view.setBackgroundResource(R.color.color_f2)
        }
        return view
    }

    /**
     * Fades in on enter and fades out on pop exit; 0 for the exit and pop-enter slots means no
     * animation there.
     */
    override fun setCustomAnimations(ft: FragmentTransaction): FragmentTransaction {
        return ft.setCustomAnimations(R.anim.lib_pui_fast_fade_in, 0, 0, R.anim.lib_pui_fast_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so reset is applied to the presenter before onViewCreated
        // attaches the listeners.
        handle?.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogFacade.errorWithTag(TAG, "LiveRoomViewModel: $liveRoomViewModel")
        LogFacade.errorWithTag(TAG, "LivePlayerViewModel: $livePlayerViewModel")
        LogFacade.errorWithTag(TAG, "AiSubtitleViewModel: $aiSubtitleViewModel")
        // Bit tests: flag 1 shows only the share area, 2 only the action area, and 3 shows both.
        if (flag.and(FLAG_TYPE_SHARE) == FLAG_TYPE_SHARE) {
            this.view?.findViewById<LinearLayout>(R.id.share_area)?.visibility = View.VISIBLE
            this.view?.findViewById<LinearLayout>(R.id.share_save)?.let {
                it.setOnClickListener(ShareImageClickListener(this))
            }
            this.view?.findViewById<LinearLayout>(R.id.share_copy)?.let {
                it.setOnClickListener(CopyLinkClickListener(this))
            }
            this.view?.findViewById<LinearLayout>(R.id.share_friends)?.let {
                it.setOnClickListener(MoreSheetShareClickListener(this))
            }
            this.view?.findViewById<LinearLayout>(R.id.share_sns)?.let {
                it.setOnClickListener(ShareClickListener(this))
            }
        } else {
            this.view?.findViewById<LinearLayout>(R.id.share_area)?.visibility = View.GONE
        }
        if (flag.and(FLAG_TYPE_ACTION_ICON) == FLAG_TYPE_ACTION_ICON) {
            this.view?.findViewById<LinearLayout>(R.id.action_area)?.visibility = View.VISIBLE
            // The smaller screen side is used, so the item width is the same in portrait and
            // landscape.
            val size = UITools.getScreenSize(activity)
            val minSize = if (size.width > size.height) {
                size.height
            } else {
                size.width
            }
            // Six items share the short side minus 24dp and are capped at 70dp; at 720x1280 px and
            // density 2 this gives (720-48)/6 = 112, below the 140 cap, while 1600 px at density 2
            // gives 258, which is capped to 140.
            val computedWidth = (minSize - SizeUtils.dp2px(24f)) / 6
            val actionWidth: Int =
                if (computedWidth > maxActionSizeWidth) {
                    maxActionSizeWidth
                } else {
                    computedWidth
                }
            setViewWidth(this.view?.findViewById(R.id.sheet_subtitle), actionWidth)
            setViewWidth(this.view?.findViewById(R.id.sheet_speed), actionWidth)
            setViewWidth(this.view?.findViewById(R.id.sheet_background_play), actionWidth)
            setViewWidth(this.view?.findViewById(R.id.sheet_favorite), actionWidth)
            setViewWidth(this.view?.findViewById(R.id.sheet_report), actionWidth)
            setViewWidth(this.view?.findViewById(R.id.sheet_download), actionWidth)

            // Each item follows the same order: attach the click listener, apply the current value
            // directly, then observe with viewLifecycleOwner so observers are dropped when the
            // view is destroyed.
            this.view?.findViewById<LinearLayout>(R.id.sheet_subtitle)?.setOnClickListener(SubtitleLanguageClickListener(this))
            updateSubtitleVisibility(aiSubtitleViewModel.liveCaptions.value)
            aiSubtitleViewModel.liveCaptions.observe(viewLifecycleOwner, MoreSheetListObserver(this))
            updateSubtitleIcon((livePlayerViewModel.subtitleEnabled.value))
            livePlayerViewModel.subtitleEnabled.observe(viewLifecycleOwner, MoreSheetStateObserver(this))
            this.view?.findViewById<LinearLayout>(R.id.sheet_speed)?.setOnClickListener(SpeedClickListener(this))
            // The speed item's visibility follows isVod, while speedOption has its own observer.
            updateSpeedVisibility(livePlayerViewModel.isVod.value)
            livePlayerViewModel.speedOption.observe(viewLifecycleOwner, SpeedIconObserver(this))
            livePlayerViewModel.isVod.observe(viewLifecycleOwner, MoreSheetToggleObserver(this))
            this.view?.findViewById<LinearLayout>(R.id.sheet_background_play)?.setOnClickListener(ToggleOptionClickListener(this))
            updateBackgroundPlayVisibility(livePlayerViewModel.visible.value)
            livePlayerViewModel.visible.observe(viewLifecycleOwner, MoreSheetFlagObserver(this))
            updateBackgroundPlayIcon(livePlayerViewModel.playInBackground.value)
            livePlayerViewModel.playInBackground.observe(viewLifecycleOwner, MoreSheetBoolObserver(this))

            // The click listener attached to each item is the one named in the call, regardless of
            // how its name reads against the item's id.
            this.view?.findViewById<LinearLayout>(R.id.sheet_favorite)?.setOnClickListener(MoreSheetCloseClickListener(this))
            updateFavoriteState(liveRoomViewModel.roomInfo.value)
            liveRoomViewModel.roomInfo.observe(viewLifecycleOwner, RoomInfoObserver(this))

            this.view?.findViewById<LinearLayout>(R.id.sheet_report)?.setOnClickListener(MoreSheetReportClickListener(this))
            updateDownloadVisibility(liveRoomViewModel.recordInfo.value)
            liveRoomViewModel.recordInfo.observe(viewLifecycleOwner, RecordObserver(this))
            updateDownloadState(liveRoomViewModel.liveMedia.value)
            liveRoomViewModel.liveMedia.observe(viewLifecycleOwner, MediaObserver(this))
            this.view?.findViewById<LinearLayout>(R.id.sheet_download)?.setOnClickListener(ReportClickListener(this))
        } else {
            this.view?.findViewById<LinearLayout>(R.id.action_area)?.visibility = View.GONE
        }

        // The divider between the two areas is shown only when both bits are set, that is flag 3.
        if (flag.and(FLAG_TYPE_SHARE.or(FLAG_TYPE_ACTION_ICON)) == FLAG_TYPE_SHARE.or(FLAG_TYPE_ACTION_ICON)) {
            this.view?.findViewById<View>(R.id.first_divider)?.visibility = View.VISIBLE
        } else {
            this.view?.findViewById<View>(R.id.first_divider)?.visibility = View.GONE
        }

        // Root insets are only available once the view is attached, so padding is applied now or
        // deferred to the first attach.
        if (view.isAttachedToWindow) {
            applyNavigationBarPadding(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removes itself first so the padding is applied only on the first attach.
                    view.removeOnAttachStateChangeListener(this)
                    applyNavigationBarPadding(v)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        // Registered after the attach handling, so later inset changes go to WindowInsetsListener.
        view.setOnApplyWindowInsetsListener(WindowInsetsListener(this))
    }

    /**
     * Pads bottom_area by the navigation-bar inset height; without insets the height is 0 and the
     * padding stays unchanged.
     */
    fun applyNavigationBarPadding(view: View) {
        val rootInsets = ViewCompat.getRootWindowInsets(view)
        // bottom - top of the navigation-bar insets; a bar at the side has a bottom of 0, so it
        // adds no padding.
        val navigationBarHeight = rootInsets
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
            ?.let { rect -> rect.bottom - rect.top } ?: 0
        // Zero or negative heights leave any earlier padding in place rather than clearing it.
        if (navigationBarHeight > 0) {
            val container = this.view?.findViewById<LinearLayout>(R.id.bottom_area)
            container?.setPadding(0, 0, 0, navigationBarHeight)
        }
    }

    /**
     * A null or false state shows the "off" icon.
     */
    fun updateSubtitleIcon(liveEnable: Boolean?) {
        if (liveEnable == true) {
            // When enabled, the icon follows the selected subtitle's type; a null current subtitle
            // or an unknown type falls to the "other" icon.
            when(aiSubtitleViewModel.currentSubtitle.value?.type) {
                "CHN" -> view?.findViewById<ImageView>(R.id.sheet_subtitle_icon)?.setImageResource(R.drawable.lib_live_more_sheet_subtitle_chn)
                "ENG" -> view?.findViewById<ImageView>(R.id.sheet_subtitle_icon)?.setImageResource(R.drawable.lib_live_more_sheet_subtitle_eng)
                else -> view?.findViewById<ImageView>(R.id.sheet_subtitle_icon)?.setImageResource(R.drawable.lib_live_more_sheet_subtitle_other)
            }
        } else {
            view?.findViewById<ImageView>(R.id.sheet_subtitle_icon)?.setImageResource(R.drawable.lib_live_more_drawer_subtitle_off_black)
        }
    }

    /**
     * Hides the subtitle item when the caption list is null or empty.
     */
    fun updateSubtitleVisibility(nullable: List<LiveCaptionDTO>?) {
        if (nullable.isNullOrEmpty()) {
            view?.findViewById<LinearLayout>(R.id.sheet_subtitle)?.visibility = View.GONE
        } else {
            view?.findViewById<LinearLayout>(R.id.sheet_subtitle)?.visibility = View.VISIBLE
        }
    }

    /**
     * A null value counts as false and hides the item.
     */
    fun updateSpeedVisibility(visible: Boolean?) {
        view?.findViewById<LinearLayout>(R.id.sheet_speed)?.visibility =
            if (visible == true) View.VISIBLE else View.GONE
    }

    /**
     * Null counts as off.
     */
    fun updateBackgroundPlayIcon(openBackground: Boolean?) {
        view?.findViewById<ImageView>(R.id.sheet_background_play_icon)?.let {
            it.setImageResource(
                if (openBackground == true) R.drawable.lib_live_more_sheet_bg_play_on
                else R.drawable.lib_live_more_sheet_bg_play_off
            )
        }
    }

    fun updateBackgroundPlayVisibility(visible: Boolean?) {
        view?.findViewById<LinearLayout>(R.id.sheet_background_play)!!.visibility =
            if (visible == true) View.VISIBLE else View.GONE
    }

    /**
     * The local function returns true only when member data exists and the label view was found;
     * any other result hides the favorite item.
     */
    fun updateFavoriteState(roomInfo: LiveRoomInfo?) {
        fun applyFavoriteState(): Boolean {
            // Without room info, meta or member data, it returns at once and leaves the item to be
            // hidden below.
            val member = roomInfo?.liveMeta?.liveMember ?: return false
            view?.findViewById<LinearLayout>(R.id.sheet_favorite)?.visibility = View.VISIBLE
            return if (member.isFavorite) {
                // 已收藏
                view?.findViewById<ImageView>(R.id.sheet_favorite_icon)
                    ?.setImageResource(R.drawable.lib_live_more_sheet_favorited)
                // setText returns Unit, so this comparison is true exactly when the label view
                // exists.
                view?.findViewById<TextView>(R.id.sheet_favorite_label)
                    ?.setText(R.string.lib_live_live_already_favorite) != null
            } else {
                // 未收藏
                view?.findViewById<ImageView>(R.id.sheet_favorite_icon)
                    ?.setImageResource(R.drawable.lib_live_more_sheet_favorite)
                view?.findViewById<TextView>(R.id.sheet_favorite_label)
                    ?.setText(R.string.lib_live_more_drawer_favorite) != null
            }
        }
        if (applyFavoriteState()) return
        // 未取到有效收藏信息时才隐藏入口
        view?.findViewById<LinearLayout>(R.id.sheet_favorite)?.visibility = View.GONE
    }

    /**
     * Maps downloadStatus to a label and icon; a null media object or an unmatched status falls
     * back to the plain "download" label and icon.
     */
    fun updateDownloadState(liveMedia: LiveMedia?) {
        fun applyDownloadState(): Boolean {
            // For -1, 0 and 2 the result depends on whether the icon view exists; a missing icon
            // sends these cases to the fallback, which overwrites the label.
            when (liveMedia?.downloadStatus) {
                -1, 0 -> {
                    view?.findViewById<TextView>(R.id.sheet_download_label)
                        ?.setText(R.string.lib_live_media_downloading)
                    return view?.findViewById<ImageView>(R.id.sheet_download_icon)
                        ?.setImageResource(R.drawable.lib_live_more_sheet_download) != null
                }

                1 -> {
                    view?.findViewById<TextView>(R.id.sheet_download_label)
                        ?.setText(R.string.lib_live_media_downloading)
                    view?.findViewById<ImageView>(R.id.sheet_download_icon)
                        ?.setImageResource(R.drawable.lib_live_more_sheet_download)

                    // The progress bar is shown and updated only for 1 to 99, so 0 or 100 leave it
                    // as it was.
                    if (liveMedia.progress in 1..99) {
                        view?.findViewById<ProgressBar>(R.id.sheet_download_progress)?.visibility = View.VISIBLE
                        view?.findViewById<ProgressBar>(R.id.sheet_download_progress)?.progress = liveMedia.progress
                    }
                    return true
                }

                2 -> {
                    view?.findViewById<TextView>(R.id.sheet_download_label)
                        ?.setText(R.string.lib_live_media_download_stop)
                    return view?.findViewById<ImageView>(R.id.sheet_download_icon)
                        ?.setImageResource(R.drawable.lib_live_more_sheet_download) != null
                }

                3 -> {
                    view?.findViewById<TextView>(R.id.sheet_download_label)
                        ?.setText(R.string.lib_live_media_downloaded)
                    view?.findViewById<ImageView>(R.id.sheet_download_icon)
                        ?.setImageResource(R.drawable.lib_live_more_sheet_downloaded)
                    // Both completed (3) and error (4) hide the progress bar, while status 2
                    // leaves it as it was.
                    view?.findViewById<ProgressBar>(R.id.sheet_download_progress)?.visibility = View.GONE
                    return true
                }

                4 -> {
                    view?.findViewById<TextView>(R.id.sheet_download_label)
                        ?.setText(R.string.lib_live_media_download_error)
                    view?.findViewById<ImageView>(R.id.sheet_download_icon)
                        ?.setImageResource(R.drawable.lib_live_more_sheet_download_error)
                    view?.findViewById<ProgressBar>(R.id.sheet_download_progress)?.visibility = View.GONE
                    return true
                }
            }
            // Reached for a null status or any value outside -1 to 4.
            return false
        }
        // 未匹配或数据缺失时统一回退到未下载态
        if (applyDownloadState()) return
        // Fallback state for missing or unmatched download data.
        view?.findViewById<TextView>(R.id.sheet_download_label)
            ?.setText(R.string.lib_live_media_download)
        view?.findViewById<ImageView>(R.id.sheet_download_icon)
            ?.setImageResource(R.drawable.lib_live_more_sheet_download)
    }

    fun updateDownloadVisibility(recordInfo: RecordInfo?) {
        // Only a non-empty downloadUrlV2 shows the item; a null recordInfo or URL hides it.
        val show = !recordInfo?.downloadUrlV2.isNullOrEmpty()
        view?.findViewById<LinearLayout>(R.id.sheet_download)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * A null view or null layout params is skipped without error.
     */
    fun setViewWidth(view: View?, width: Int) {
        view?.apply {
            layoutParams?.let {
                it.width = width
                // Assigning the params back is what makes the view lay out again with the new
                // width.
                this.layoutParams = it
            }
        }
    }
}
