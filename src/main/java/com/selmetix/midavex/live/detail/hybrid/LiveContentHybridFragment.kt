/*
 * Shows a web page inside a bottom sheet and keeps it in step with playback and the sheet's state.
 * bindContentContainer builds the page URL from contentPath, a stored expanded flag and optional
 * query arguments. It then installs an RtcWebFragment tagged "web_content", with four JS handlers
 * and this fragment as a page listener. Native events reach the page through evaluateJs, which
 * finds the WebView by that tag. Listeners added in onViewCreated and bindContentContainer are
 * removed in onDestroyView, where the cached WebView is also cleared.
 */
package com.selmetix.midavex.live.detail.hybrid

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import live.content.PlayerCommandHandler
import live.content.RestoreSheetStateTask
import live.content.SheetExpandHandler
import live.content.SheetStateHandler
import live.content.StockLinkHandler
import live.content.SubtitleLanguageObserver
import app.live.detail.model.ContentExpandEvent
import live.room.subtitle.listener.AiSubtitleViewModel
import app.player.core.superplayer.SuperPlayer
import app.calendar.EncryptedPrefs
import app.web.PageListener
import app.log2.CollectionUtils2
import app.util.UrlUtils
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo
import com.selmetix.lib.web.RtcWebFragment
import app.common.CommonUtils

class LiveContentHybridFragment : LiveContentSheetFragment(), SuperPlayer.RoomListener, PageListener {
    companion object {
        const val DEFAULT_STATE2 = 0
    }

    /**
     * Filled in by evaluateJs on first use and reset in onDestroyView, so a recreated view looks
     * the WebView up again.
     */
    var webView: WebView? = null

    val viewModel by activityViewModels<AiSubtitleViewModel>()
    @JvmField
    var subtitleLang: String = ""

    override fun getLayoutRes(): Int = LayoutRes2.lib_live_sheet_live_hybrid_content

    /**
     * Created once per fragment instance and registered under fixed JS names on each web fragment
     * that bindContentContainer builds.
     */
    val progressHandler = PlayerCommandHandler(this)
    val dataTagsHandler = StockLinkHandler(this)
    val closeTabHandler = SheetStateHandler(this)
    val expandTabHandler = SheetExpandHandler(this)

    override fun bindContentContainer(containerId: Int) {
        val frame = RtcWebFragment()
        val url = UrlUtils.getPageUrl(contentPath)
        val bundle = Bundle()
        //添加是否展开
        val sb = StringBuilder(url)
        val prefs = EncryptedPrefs.InstanceHolder.instance
        // The stored flag defaults to true when absent, so a fresh install sends "&expanded=1".
        val expand = if (prefs.prefs.getBoolean(prefs.encrypt("sheet_state_expend"), true)) 1 else 0
        sb.append("&expanded=")
        sb.append(expand)

        // Each non-null string value in the optional query bundle is appended as-is as
        // "&key=value"; other values are skipped.
        arguments?.getBundle("live_content_hybrid_query")?.let {
            it.keySet().forEach { key ->
                val value = it.getString(key)
                if (value != null) {
                    sb.append("&").append(key).append("=").append(value)
                }
            }
        }

        when (contentPath) {
            "AISubTitles", "AISubTitlesAvi", "AISubTitlesAMTG" -> {
                // With no subtitle type this falls back to "cn", while innerContentLang below
                // falls back to "zh".
                subtitleLang = getSubtitleLang(viewModel.currentSubtitle.getValue())
                // The fallback applies when handle is null or getUserName returns null.
                val userName = handle?.getUserName() ?: if (CommonUtils.isEnglish()) "en" else "zh"
                sb.append("&subtitleLang=").append(subtitleLang).append("&innerContentLang=").append(userName)
            }
            "aireader", "AIReaderAvi", "AIReaderAMTG", "AIDataAvi", "AIDataAMTG" -> {
                val userName = handle?.getUserName() ?: if (CommonUtils.isEnglish()) "en" else "zh"
                sb.append("&innerContentLang=").append(userName)
            }
            "AIData" -> {
                val userName = handle?.getUserName() ?: if (CommonUtils.isEnglish()) "en" else "zh"
                sb.append("&innerContentLang=").append(userName)
                val roomExt = handle?.getRoomInfo()
                roomExt?.liveMeta?.liveInfo?.startTime?.let {
                    // only the date part of the start time is passed on
                    sb.append("&startTime=").append(if (it.contains(" ")) it.split(" ").get(0) else it)
                }
            }
        }

        bundle.putString("stock_commom_url", sb.toString())
        bundle.putString("h5_module", contentPath)
        bundle.putBoolean("local_main_page", true)
        bundle.putBoolean("first_load", true)
        bundle.putInt("web_background", Color.parseColor("#FFF8F8F8"))
        frame.arguments = bundle
        frame.addJsHandler("sendPlayerProgress", progressHandler)
        frame.addJsHandler("openDataTags", dataTagsHandler)
        frame.addJsHandler("liveOnExpandTabContent", expandTabHandler)
        frame.addJsHandler("liveOnCloseTabContent", closeTabHandler)
        // Keeps this listener from being added twice to the same list.
        if (!frame.pageListeners.contains(this)) {
            frame.pageListeners.add(this)
        }
        // replace removes any earlier fragment in the container, so only one web page is hosted at
        // a time.
        childFragmentManager.beginTransaction().replace(containerId, frame, "web_content")
            .commit()
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        bindContentContainer(IdRes2.sheet_content)
    }

    override fun onSheetCollapsed() {
        super.onSheetCollapsed()
        notifyExpandState(false)
    }

    /**
     * Tells the page that the player state is 0 once the room reports ready.
     */
    override fun onReady() {
        val json = JSONObject()
        json.put("playerState", 0)
        evaluateJs("javascript:window.sendPlayerState('" + json.toJSONString() + "')")
    }

    override fun onSheetExpanded() {
        super.onSheetExpanded()
        notifyExpandState(true)
    }

    /**
     * Runs script through loadUrl with a javascript: URL. It does nothing if the web fragment or
     * its WebView is not there yet.
     */
    fun evaluateJs(script: String) {
        if (webView == null) {
            webView = when (val frm = childFragmentManager.findFragmentByTag("web_content")) {
                is RtcWebFragment -> frm.webView
                else -> null
            }
        }
        webView?.loadUrl(script)
    }

    /**
     * "ENG" maps to "en" and "CHN" to "cn". Any other non-empty type is passed through; a null
     * subtitle or empty type uses the user-name or locale fallback.
     */
    fun getSubtitleLang(subtitle: SubtitleInfo?): String {
        if (subtitle != null) {
            val type = subtitle.type
            if (!type.isNullOrEmpty()) {
                return when (type) {
                    "ENG" -> "en"
                    "CHN" -> "cn"
                    else -> type
                }
            }
        }
        return handle?.getUserName() ?: if (CommonUtils.isEnglish()) "en" else "cn"
    }

    fun notifyExpandState(enabled: Boolean) {
        val jsObject = JSONObject()
        jsObject.put("expandState", enabled)
        evaluateJs("javascript:window.postTabContentExpandState('" + jsObject.toJSONString() + "')")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addListener from onViewCreated and the page listener from
        // bindContentContainer, so callbacks stop reaching a destroyed view.
        handle?.removeListener(this)
        (childFragmentManager.findFragmentByTag("web_content") as? RtcWebFragment)?.pageListeners?.remove(this)
        webView = null
    }

    override fun onPlayProgress(playedMs: Long, totalMs: Long) {
        // Only the reader and subtitle paths receive progress, for example {"currentTime":1500};
        // the AIData paths ignore it.
        when (contentPath) {
            "AIReaderAvi", "AIReaderAMTG", "aireader", "AISubTitles", "AISubTitlesAMTG", "AISubTitlesAvi" -> {
                val jsObject = JSONObject()
                jsObject.put("currentTime", playedMs)
                evaluateJs("javascript:window.sendPlayerCurrentTimeToWeb('" + jsObject.toJSONString() + "')")
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    override fun onReceiveExpendChangeEvent(liveTextEntry: ContentExpandEvent) {
        super.onReceiveExpendChangeEvent(liveTextEntry)
        // Events whose text equals this fragment's own contentPath are ignored. For any other
        // content, the enabled flag is forwarded to the page.
        if (liveTextEntry.text != contentPath) {
            if (liveTextEntry.enabled) {
                notifyExpandState(true)
            } else {
                notifyExpandState(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handle?.addListener(this)
        // The observer is registered only for these two subtitle paths, and only for the lifetime
        // of the view.
        if (contentPath == "AISubTitles" || contentPath == "AISubTitlesAvi") {
            viewModel.currentSubtitle.observe(viewLifecycleOwner, SubtitleLanguageObserver(this))
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // After each page load, the sheet-state restore is posted through handle's UI thread;
        // nothing runs when handle is null.
        handle?.runOnUiThread(RestoreSheetStateTask(this))
    }
}
