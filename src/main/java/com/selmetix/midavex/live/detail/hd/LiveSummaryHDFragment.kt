package com.selmetix.midavex.live.detail.hd

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import app.web.html.util.HtmlUtils
import app.dispatch.NavigatorProvider
import j.k.e.a.holder.AnchorFollowEvent
import j.k.e.a.holder.SpeakerFollowEvent
import app.log.LogFacade
import app.core.live.module.R
import live.detail.layout.SummaryCatalogueCountObserver
import live.detail.layout.SummaryCatalogueObserver
import live.detail.layout.SummaryColumnObserver
import live.detail.layout.SummaryLiveStatusObserver
import live.detail.layout.SummaryNoPermissionObserver
import live.detail.layout.SummaryRoleObserver
import live.detail.layout.SummaryRoomMetaObserver
import live.detail.layout.SummaryWebFinishRunnable
import j.k.h.e.document.viewmodel.DocumentViewModel
import app.live.footer.LiveRoomViewModel
import live.room.summary.LiveSummaryView
import com.selmetix.lib.active.weldatec.data.LinkData
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.RoomMeta
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView
import app.cache.ActionKeySource

class LiveSummaryHDFragment : BaseLiveContentFragment(), LiveSummaryView {
    // Called from the page script with the rendered content height.
    inner class HeightJsBridge {
        @JavascriptInterface
        fun getContentHeight(height: String) {
            LogFacade.errorWithTag("Live/LiveSummaryHDFragment", "HeightJs height: $height")
            // @JavascriptInterface methods are called on a WebView background thread, so the
            // height string is handed to SummaryWebFinishRunnable through ThreadUtils.post instead
            // of touching views here.
            ThreadUtils.post(SummaryWebFinishRunnable(this@LiveSummaryHDFragment, height))
        }
    }

    /**
     * This holds the Lazy itself, not a delegate, so reads go through getSummaryViewModel().
     * Activity scope means fragments of the same activity share this instance and its LiveData.
     */
    private val summaryViewModel = activityViewModels<LiveRoomViewModel>()
    private val liveViewModel by activityViewModels<DocumentViewModel>()

    override fun onLoaded() {
        handle?.showToast("column")
        handle?.reportEvent("922603190185", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the layout returned by onCreateView, so the lookup works here; it is null
        // only if that layout lacks the id.
        val fakeWeb: WebView? = this.view?.findViewById(R.id.live_fake_web)
        fakeWeb?.apply {
            val settings = this.settings
            // textZoom 100 keeps the system font size from scaling the page, and wide viewport
            // with overview mode fits the HTML to the view width.
            settings.textZoom = 100
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.defaultTextEncodingName = "UTF-8"
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // JavaScript must be on, or the page script cannot call the bridge that reports the
            // content height.
            settings.javaScriptEnabled = true
            this.isHorizontalScrollBarEnabled = false
            this.isVerticalScrollBarEnabled = false
            // The page script must use the global name "stub" to reach
            // HeightJsBridge.getContentHeight.
            this.addJavascriptInterface(HeightJsBridge(), "stub")
        }


        this.view?.findViewById<LiveSummaryInfoView>(R.id.summary)?.apply {
            this.setLiveSummaryCallback(this@LiveSummaryHDFragment)
            this.setRecommendTopVisible(false)
        }

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is re-added on the next onViewCreated.
        getSummaryViewModel().liveStatus.observe(viewLifecycleOwner, SummaryLiveStatusObserver(this))
        getSummaryViewModel().roomInfo.observe(viewLifecycleOwner, SummaryRoomMetaObserver(this))
        getSummaryViewModel().noPermission.observe(viewLifecycleOwner, SummaryNoPermissionObserver(this))
        getSummaryViewModel().columnData.observe(viewLifecycleOwner, SummaryColumnObserver(this))
        getSummaryViewModel().statusCode.observe(viewLifecycleOwner, SummaryCatalogueCountObserver(this))
        getSummaryViewModel().speakers.observe(viewLifecycleOwner, SummaryCatalogueObserver(this))
        liveViewModel.files.observe(viewLifecycleOwner, SummaryRoleObserver(this))
        // Paired with unregister in onDestroyView; without that, the fragment would keep receiving
        // events after its view is gone.
        MessageChannel.getDefault().register(this)
    }

    override fun openLink(data: LinkData) {

    }

    override fun refreshContent() {


    }


    override fun onRetry() {
        handle?.showToast("aireader")
    }

    override fun onClose() {
        handle?.showToast("document")
    }

    override fun onOptionSelected(roomId: Int, pageSource: ActionKeySource) {
        getSummaryViewModel().joinLive(roomId, pageSource)
    }

    /**
     * A null info hides both text views, because isNullOrEmpty is true on null. An empty
     * description does not reload the WebView, so the page already shown stays in place.
     */
    fun bindLiveInfo(info: RoomMeta.LiveInfo?) {
        info?.apply {
            if (this.description?.isNotEmpty() == true) {
                // The HTML is cleaned, tagged with the "wind-live-description" class and wrapped.
                // The android_asset base URL lets the wrapped page refer to files bundled in the
                // app's assets.
                val content = HtmlUtils.insertClassToHtml(HtmlUtils.cleanHtml(this.description), "wind-live-description")
                val html = HtmlUtils.wrapHtml(content)
                view?.findViewById<WebView>(R.id.live_fake_web)?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
            }
        }
        if (info?.copyright.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_copy_right)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_copy_right)?.apply {
                visibility = View.VISIBLE
                val copyright = getString(R.string.lib_live_copyright)
                val copyrightText = getString(R.string.lib_live_copyright_prefix, info?.copyright)
                this.text = makeBoldLabel(copyright, copyrightText)
            }
        }
        if (info?.disclaimer.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_disclaimer)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_disclaimer)?.apply {
                visibility = View.VISIBLE
                val disclaimer = getString(R.string.lib_live_disclaimer)
                val disclaimerText = getString(R.string.lib_live_disclaimer_prefix, info?.disclaimer)
                this.text = makeBoldLabel(disclaimer, disclaimerText)
            }
        }
    }

    fun makeBoldLabel(label: String, text: String): SpannableString {
        val str = SpannableString(text)
        str.setSpan(StyleSpan(Typeface.BOLD), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return str
    }

    fun getSummaryViewModel(): LiveRoomViewModel {
        // Reading value creates the view model on first access, which needs the fragment to be
        // attached to its activity.
        return summaryViewModel.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_live_summary_hd, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    // Updates the subscribe flag of the first anchor when it matches the followed one.
    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorFollowEvent(event: AnchorFollowEvent) {
        // Only the first anchor is compared, so a follow event for any other anchor in the list is
        // ignored.
        val userId = getSummaryViewModel().roomInfo.value?.liveMeta?.liveInfo?.anchors?.firstOrNull()?.anchorId
        if (userId != null && userId == event.value) {
            var isUpdate = false
            val enabled = event.enabled

            // The column detail's flag takes precedence. The first anchor's flag is set only when
            // no column detail exists.
            getSummaryViewModel().roomInfo.value?.liveMeta?.apply {
                if (this.livePclColumnDetail != null) {
                    this.livePclColumnDetail.isAnchorSubscribe = enabled
                    isUpdate = true
                } else {
                    this.liveInfo?.anchors?.firstOrNull()?.run {
                        this.isAnchorSubscribe = enabled
                        isUpdate = true
                    }
                }
            }

            // The same, now mutated, object is posted again so observers rebind. postValue
            // delivers it asynchronously even though this runs on the main thread.
            if (isUpdate) getSummaryViewModel().roomInfo.postValue(getSummaryViewModel().roomInfo.value)
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowEvent(holder: SpeakerFollowEvent?) {
        // A null event is ignored. Otherwise the view model updates the subscribe state of the
        // speaker whose id is holder.value.
        if (holder == null) return
        getSummaryViewModel().updateSpeakerSubscribe(holder.value, holder.enabled)
    }

    override fun onPageSelected(index: Int) {
        activity?.let {
            // Nothing opens if the fragment is not attached to an activity. The selected index is
            // passed through unchanged.
            NavigatorProvider.InstanceHolder.instance.peerNavigator.openFamousSpeakerDetail(it, index)
        }
    }

    override fun trackEvent(id: String, map: Map<String, String>?) {
        handle?.trackEvent(id, map)
    }

    override fun onTimeChanged(time: Long) {
        handle?.setStartTime(time)
    }

    /**
     * The document is forwarded by name and id under the "single_document" event, using the keys
     * "fileName" and "fileId".
     */
    override fun showFile(doc: LiveConvertedFile) {
        val data = Bundle()
        data.putString("fileName", doc.fileName)
        data.putInt("fileId", doc.fileId)
        handle?.sendEventWithBundle("single_document", data)
    }

    companion object {
        const val defaultIndex = 0
    }


}
