package com.selmetix.midavex.live.room.ui.bottom.intro

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.weldatec.data.LinkData
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.midavex.live.detail.ui.LiveInfoDetailRecommendGridAdapter
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo
import com.selmetix.midavex.live.room.api.data.RoomMeta

import j.k.e.a.holder.SpeakerFollowEvent
import app.dispatch.NavigatorProvider
import app.log.LogFacade
import app.base.feature.live.R
import app.live.alice.listener.LiveAliceViewModel
import live.chartform.ChartFormViewModel
import j.k.h.e.document.viewmodel.DocumentViewModel
import app.live.footer.LiveRoomViewModel
import live.room.ai.DigestViewModel
import live.room.subtitle.listener.AiSubtitleViewModel
import live.room.summary.AuthAliceObserver
import live.room.summary.ColumnCatalogueObserver
import live.room.summary.ColumnCountObserver
import live.room.summary.DigestListObserver
import live.room.summary.DigestTagsObserver
import live.room.summary.EditSpeechClickListener
import live.room.summary.EmptyLoadMoreListener
import live.room.summary.HotTagsObserver
import live.room.summary.ItemSpacingDecoration
import live.room.summary.LanguageObserver
import live.room.summary.LiveStatusViewObserver
import live.room.summary.LiveSummaryDigestObserver
import live.room.summary.LiveSummaryView
import live.room.summary.TabIndexObserver
import live.room.summary.NoPermissionObserver
import live.room.summary.PlayingStateObserver
import live.room.summary.RecommendItemClickListener
import live.room.summary.RefreshObserver
import live.room.summary.ResearchReportObserver
import live.room.summary.RoomInfoObserver
import live.room.summary.SpeakerListObserver
import live.room.summary.SubtitleObserver
import live.room.summary.SummarySpanSizeLookup
import live.room.summary.WebHeightRunnable
import j.k.h.e.c0.expose.ExposeScrollListener
import app.web.html.util.HtmlUtils
import j.k.h.e.o0.settings.AppConfig
import app.cache.ActionKeySource
import app.cache.ActionKeys

/**
 * Acts as the header's callback target and as an ActionKeySource that supplies its own title,
 * suffix and category.
 */
class LiveSummaryFragment :
    BaseLiveContentFragment(),
    LiveSummaryView,
    ActionKeySource {

    /**
     * Exposed as a plain field with no getter. It stays null until onViewCreated creates it, so
     * every use goes through a safe call.
     */
    @JvmField
    var summaryView: LiveSummaryInfoView? = null

    /**
     * Activity-scoped, so the same instances outlive this fragment's view and are seen by every
     * fragment of the activity.
     */
    val roomViewModel: LiveRoomViewModel by activityViewModels()
    val detailViewModel: DocumentViewModel by activityViewModels()
    val digestViewModel: DigestViewModel by activityViewModels()
    val pageViewModel: LiveAliceViewModel by activityViewModels()
    val subtitleViewModel: AiSubtitleViewModel by activityViewModels()
    val interactionViewModel: ChartFormViewModel by activityViewModels()

    /**
     * Inflated once per fragment instance with no parent, so its layout params are set here. The
     * same footer is reused when the view is created again.
     */
    val rightsFooter by lazy {
        View.inflate(activity, R.layout.lib_live_layout_info_rights_disclaimer, null).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * requireActivity throws if this is first touched before the fragment is attached, so it is
     * only reached from onViewCreated onward.
     */
    val recommendAdapter: LiveInfoDetailRecommendGridAdapter by lazy {
        LiveInfoDetailRecommendGridAdapter(requireActivity())
    }

    /**
     * One instance serves both as the list's scroll listener and as the adapter's exposeHandler,
     * set in bindRecommendList.
     */
    val recommendExposeHandler by lazy {
        ExposeScrollListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_live_fragment_live_summary, container, false)

    /**
     * Its methods are called from page scripts on a WebView background thread, not the main
     * thread.
     */
    inner class ContentHeightBridge {
        @JavascriptInterface
        fun getContentHeight(height: String) {
            LogFacade.error("HeightJs height: $height")
            // Posts to the UI thread because views may only be touched there. The raw height
            // string is passed on unparsed.
            ThreadUtils.runOnUiThread(WebHeightRunnable(this@LiveSummaryFragment, height))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WebView>(R.id.live_fake_web)?.apply {
            settings.apply {
                //This value is used to scale the overall content size,
                // such as the text font size, picture size, and so on.
                textZoom = 100
                //Enables support for the "viewport" HTML meta tag or uses a wide viewport
                useWideViewPort = true
                // zooms out the content to fit on screen by width
                loadWithOverviewMode = true
                // Matches the encoding passed to loadDataWithBaseURL in bindLiveInfo.
                defaultTextEncodingName = "UTF-8"
                //This algorithm re-executes layout so that all content is laid out in a single column
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // Without JavaScript, page scripts could not reach the bridge registered below.
                javaScriptEnabled = true
            }
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // Page scripts see the bridge as a global object named "stub" and call
            // stub.getContentHeight(...).
            addJavascriptInterface(ContentHeightBridge(), "stub")
        }
        // Two spans per row. SummarySpanSizeLookup decides how many spans each position takes.
        view.findViewById<SmartRecyclerView>(R.id.main_scroller)?.layoutManager =
            GridLayoutManager(requireContext(), 2).also { layout ->
                layout.spanSizeLookup = SummarySpanSizeLookup(layout, this)
            }
        // Each lookup may return null, and the safe call then skips that step.
        requireView().findViewById<SmartRecyclerView>(R.id.main_scroller)?.setAdapter(recommendAdapter)
        requireView().findViewById<SmartRecyclerView>(R.id.main_scroller)?.setEndFooterSwitch(false)
        requireView().findViewById<SmartRecyclerView>(R.id.main_scroller)
            ?.setSmartRefreshLoadMoreListener(EmptyLoadMoreListener())
        requireView().findViewById<SmartRecyclerView>(R.id.main_scroller)?.apply {
            // 4.5 dp becomes pixels at runtime for the screen density: at density 2.0 that is 9 +
            // 0.5 rounded down to 9 px, and at density 3.0 it is 13.5 + 0.5 = 14 px.
            addItemDecoration(
                ItemSpacingDecoration(
                    SizeUtils.dp2px(
                        4.5f
                    )
                )
            )
        }
        requireView().findViewById<SmartRecyclerView>(R.id.main_scroller)
            ?.addOnScrollListener(recommendExposeHandler)
        // A fresh header is made for each view. Its callback is this fragment, so header actions
        // arrive at the overrides below.
        summaryView = LiveSummaryInfoView(requireActivity())
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setLiveSummaryCallback(this@LiveSummaryFragment)
            }
        recommendAdapter.addHeader(summaryView)
        recommendAdapter.setFooter(rightsFooter)
        recommendAdapter.itemClickListener = RecommendItemClickListener(this)
        // These direct calls fill the header at once. The observers below also get the current
        // values once the view lifecycle starts, so every bind method must tolerate the same value
        // twice.
        summaryView?.liveStatus = roomViewModel.liveStatus.value
        bindRoomInfo(roomViewModel.roomInfo.value)
        summaryView?.setSpeakers(roomViewModel.speakers.value)
        bindRecommendList(roomViewModel.dataList.value)
        // Each observer receives this fragment and reacts by calling back into it. They are tied
        // to viewLifecycleOwner, so they stop when the view is destroyed.
        roomViewModel.liveIdData.observe(viewLifecycleOwner, TabIndexObserver(this@LiveSummaryFragment))
        roomViewModel.roomInfo.observe(viewLifecycleOwner, RoomInfoObserver(this@LiveSummaryFragment))
        roomViewModel.noPermission.observe(viewLifecycleOwner, NoPermissionObserver(this@LiveSummaryFragment))
        roomViewModel.columnData.observe(viewLifecycleOwner, ColumnCatalogueObserver(this@LiveSummaryFragment))
        roomViewModel.statusCode.observe(viewLifecycleOwner, ColumnCountObserver(this@LiveSummaryFragment))
        roomViewModel.liveStatus.observe(viewLifecycleOwner, LiveStatusViewObserver(this@LiveSummaryFragment))
        roomViewModel.speakers.observe(viewLifecycleOwner, HotTagsObserver(this@LiveSummaryFragment))
        roomViewModel.dataList.observe(viewLifecycleOwner, DigestListObserver(this@LiveSummaryFragment))
        AppConfig.Holder.INSTANCE
        if ("" == "YOUR_APP_ID") {
            roomViewModel.aiLinks.observe(viewLifecycleOwner, ResearchReportObserver(this@LiveSummaryFragment))
        }
        detailViewModel.files.observe(viewLifecycleOwner, SpeakerListObserver(this@LiveSummaryFragment))
        digestViewModel.flagState.observe(viewLifecycleOwner, AuthAliceObserver(this@LiveSummaryFragment))
        pageViewModel.authMeetingLive.observe(viewLifecycleOwner, PlayingStateObserver(this@LiveSummaryFragment))
        interactionViewModel.statusData.observe(viewLifecycleOwner, RefreshObserver(this@LiveSummaryFragment))
        digestViewModel.summary.observe(viewLifecycleOwner, LiveSummaryDigestObserver(this@LiveSummaryFragment))
        digestViewModel.digestTags.observe(viewLifecycleOwner, DigestTagsObserver(this@LiveSummaryFragment))
        subtitleViewModel.currentSubtitle.observe(viewLifecycleOwner, SubtitleObserver(this@LiveSummaryFragment))
        roomViewModel.language.observe(viewLifecycleOwner, LanguageObserver(this@LiveSummaryFragment))
        // Paired with removeListener in onDestroyView.
        handle?.addListener(summaryView)
        // Needed for the @Receiver method to get events. Paired with unregister in onDestroyView.
        MessageChannel.getDefault().register(this@LiveSummaryFragment)
    }

    /**
     * A null info leaves the button and footer untouched but still clears roomMeta. The edit
     * button depends on the live status read at call time, so a later status change only shows
     * after this runs again, for example through refreshHeader.
     */
    fun bindRoomInfo(info: LiveRoomInfo?) {
        if (info != null) {
            bindLiveInfo(info.liveMeta?.liveInfo)
            val status = roomViewModel.liveStatus.value
            // Example: an admin in a room whose status has isBefore true gets the edit button. A
            // non-admin, or an admin with both flags false or null, gets the hidden state.
            if (info.isAdmin
                && (status?.isBroadcastRoom == true || status?.isBefore == true)
            ) {
                rightsFooter.findViewById<View>(R.id.live_detail_info_extra_space)?.isVisible = true
                requireView().findViewById<LinearLayout>(R.id.bottomBtnArea)?.isVisible = true
                requireView().findViewById<TextView>(R.id.bottomBtn)?.setText(R.string.modify_live_info)
                requireView().findViewById<TextView>(R.id.bottomBtn)
                    ?.setOnClickListener(EditSpeechClickListener(this@LiveSummaryFragment))
            } else {
                // The text and click listener are cleared too, so a hidden button keeps no stale
                // action.
                rightsFooter.findViewById<View>(R.id.live_detail_info_extra_space)?.isVisible = false
                requireView().findViewById<LinearLayout>(R.id.bottomBtnArea)?.isVisible = false
                requireView().findViewById<TextView>(R.id.bottomBtn)?.text = ""
                requireView().findViewById<TextView>(R.id.bottomBtn)?.setOnClickListener(null)
            }
        }
        // Set even when info is null, which clears the header's room meta.
        summaryView?.roomMeta = info?.liveMeta
    }

    /**
     * A null list hides the recommend title and leaves the adapter's data as it was. An empty list
     * also hides the title but still replaces the data with nothing.
     */
    fun bindRecommendList(list: List<LiveDataBean>?) {
        if (null == list) {
            summaryView?.setRecommendTopVisible(false)
        } else {
            summaryView?.setRecommendTopVisible(list.isNotEmpty())
            recommendExposeHandler.also {
                // Attached only once, so an exposeHandler already on the adapter is never
                // replaced.
                if (null == recommendAdapter.exposeHandler) recommendAdapter.exposeHandler = it
            }
            recommendAdapter.setData(list)
        }
    }

    /**
     * An empty or null description loads nothing, and the web view keeps whatever page it last
     * showed.
     */
    fun bindLiveInfo(info: RoomMeta.LiveInfo?) {
        var description = info?.description
        if (!description.isNullOrEmpty()) {
            // Cleaned first, then given the class name, then wrapped into a full page. Each step
            // takes the previous step's output.
            description = HtmlUtils.cleanHtml(description)
            description = HtmlUtils.insertClassToHtml(description, "wind-live-description")
            description = HtmlUtils.wrapHtml(description)
            view?.findViewById<WebView>(R.id.live_fake_web)
                ?.loadDataWithBaseURL("file:///android_asset/", description, "text/html", "UTF-8", null)
        }
        val copyRightView: TextView? = rightsFooter.findViewById(R.id.tv_copy_right)
        val disclaimerView: TextView? = rightsFooter.findViewById(R.id.tv_disclaimer)
        // The plain prefixes give the length of the bold run. The prefix-format strings should
        // begin with the same text, so that exactly that prefix comes out bold.
        val copyrightPre = getString(R.string.lib_live_copyright)
        val disclaimerPre = getString(R.string.lib_live_disclaimer)
        if (info?.copyright.isNullOrEmpty()) {
            copyRightView?.isVisible = false
        } else {
            copyRightView?.isVisible = true
            val content = getString(R.string.lib_live_copyright_prefix, info?.copyright)
            copyRightView?.text = buildBoldSpannable(copyrightPre, content)
        }
        if (info?.disclaimer.isNullOrEmpty()) {
            disclaimerView?.isVisible = false
        } else {
            disclaimerView?.isVisible = true
            val content = getString(R.string.lib_live_disclaimer_prefix, info?.disclaimer)
            disclaimerView?.text = buildBoldSpannable(disclaimerPre, content)
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    override fun openLink(data: LinkData) {
        activity?.let {
            LinkData.jumpPage(it, data)
        }
    }

    /**
     * Any language other than "zh", including null, switches to "zh". The language is set before
     * the caption and label updates so that they read the new value.
     */
    @MainThread
    override fun refreshContent() {
        // 切换字幕语言
        if (roomViewModel.getLanguage() == "zh") {
            roomViewModel.setLanguage("en")
            // The ViewModel uses "zh"/"en", while captions are looked up by "ENG"/"CHN".
            selectCaptionLanguage("ENG")
        } else {
            roomViewModel.setLanguage("zh")
            selectCaptionLanguage("CHN")
        }
        handle?.onLanguageSwitched()
        notifyContentChanged()
        // 延时刷新
        Handler(Looper.getMainLooper()).postDelayed({ if (view != null) refreshHeader() }, 800L)
    }

    /**
     * Clears the selection of every child tag, but only while the tag row is visible.
     */
    override fun onReady() {
        val summary = summaryView
        if (null == summary) return
        (summary.findViewById<LinearLayout>(R.id.live_digest_tags))?.apply {
            if (isVisible) {
                for (index in 0 until childCount) {
                    summary.setTagSelected(getChildAt(index), false)
                }
            }
        }
    }

    override fun getTitle(): String {
        return "3C-RoadshowSummary"
    }

    override fun getSuffix(): String {
        return "Recommend"
    }

    override fun getCategory(): String {
        // Built from this source, which supplies the title and suffix above.
        return ActionKeys.buildKey(this)
    }

    override fun onLoaded() {
        handle?.showToast("column")
        handle?.setNickname("922603190185")
    }

    override fun onRetry() {
        handle?.showToast("aireader")
    }

    /**
     * Passes the caller's page source through rather than this fragment.
     */
    override fun onOptionSelected(index: Int, pageSource: ActionKeySource) {
        roomViewModel.joinLive(index, pageSource)
    }

    /**
     * Runs on the main thread. A null event is ignored.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowEvent(event: SpeakerFollowEvent?) {
        event?.let { roomViewModel.updateSpeakerSubscribe(it.value, it.enabled) }
    }

    /**
     * Shows the current language only if at least one of subtitles, research or summary has
     * content.
     */
    fun updateInnerLanguage() {
        // 更新语言。有内容，则显示;无内容，则隐藏
        val hasSubtitle = subtitleViewModel.currentSubtitle.value?.itemList?.isNotEmpty() == true
        // Research counts only when authMeetingLive is true and either flag value is above 128.
        // For example, flagState 200 qualifies, 128 does not (the test is strict), and a null
        // value counts as false.
        val hasResearch = pageViewModel.authMeetingLive.value == true && (digestViewModel.flagState.value?.let {
            it > 128
        } == true || interactionViewModel.statusData.value?.let { it > 128 } == true)
        val hasSummary = digestViewModel.summary.value?.digest?.isNotEmpty() == true
        if (hasSubtitle || hasResearch || hasSummary) {
            summaryView?.setInnerLanguageChange(roomViewModel.getLanguage())
        } else {
            summaryView?.setInnerLanguageChange("")
        }
    }

    override fun onPageSelected(index: Int) {
        activity?.let {
            NavigatorProvider.InstanceHolder.instance.peerNavigator.openFamousSpeakerDetail(it, index)
        }
    }

    override fun onTimeChanged(time: Long) {
        handle?.setStartTime(time)
    }

    override fun onClose() {
        handle?.showToast("document")
    }

    /**
     * A cached subtitle for the language wins and ends the call. Otherwise the first live caption
     * of that type is handed to `handle` with the record info, and with no match nothing changes.
     */
    fun selectCaptionLanguage(language: String) {
        subtitleViewModel.getSubtitle(language)?.let {
            subtitleViewModel.setCurrentSubtitle(it)
            return
        }
        subtitleViewModel.liveCaptions.value
            ?.firstOrNull { it.captionType == language }
            ?.let { handle?.setCaption(it, roomViewModel.recordInfo.value) }
    }

    /**
     * Bolds the first s.length characters of t. For a 4-character prefix, characters 0 to 3 are
     * bold. If s is longer than t, setSpan throws IndexOutOfBoundsException.
     */
    fun buildBoldSpannable(s: String, t: String): SpannableString {
        val spanStr = SpannableString(t)
        //加粗
        val boldSpan = StyleSpan(Typeface.BOLD)
        spanStr.setSpan(boldSpan, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    override fun trackEvent(id: String, map: Map<String, String>?) {
        handle?.trackEvent(id, map)
    }

    /**
     * Sends only the file name and id, under the keys "fileName" and "fileId", with the event name
     * "single_document".
     */
    override fun showFile(doc: LiveConvertedFile) {
        val args = Bundle()
        args.putString("fileName", doc.fileName)
        args.putInt("fileId", doc.fileId)
        handle?.sendEventWithBundle("single_document", args)
    }

    /**
     * summaryView is not cleared here. It keeps pointing at the old header until the next
     * onViewCreated replaces it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
        handle?.removeListener(summaryView)
    }

    /** The language label follows the content of the language just chosen. */
    fun notifyContentChanged() {
        updateInnerLanguage()
    }

    /** The header shows the room's info again. */
    fun refreshHeader() {
        bindRoomInfo(roomViewModel.roomInfo.value)
    }

    companion object {
        const val defaultValue = 0
    }
}
