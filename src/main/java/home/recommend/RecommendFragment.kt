/*
 * Hosts the Recommendation tab's web page. Once the view exists it puts a fresh RtcWebFragment
 * into content_recommend and registers with MessageChannel until the view is destroyed; every
 * resume after the first posts a back-refresh to the web view. The page URL carries whether
 * recommendations are hidden, taken from the accept-recommend setting, and later setting changes
 * are pushed into the loaded page through JavaScript. Other events set touch interception for an
 * H5 banner, rebuild the page after a web resource update, and post a share prompt once.
 */
package home.recommend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fm.model2.FlagHolder
import app.fm.model2.MeetingEventMessage
import app.fm.model2.VisibilityFlag
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.follow.FollowBaseFragment
import app.log.LogFacade
import app.log2.CollectionUtils2
import app.util.UrlUtils
import app.log2.WebResourceUpdatedEvent
import app.mine.SettingManager
import app.web.RefreshBackRunnable
import app.web.ShareAppRunnable
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.lib.web.ui.W3CWebView

class RecommendFragment : FollowBaseFragment() {

    // 首次 onResume 时不刷新 Web 页
    var skipNextResume: Boolean = true

    override fun onTabReselected2() {
        val childFragment = childFragmentManager.findFragmentById(IdRes2.content_recommend)
        if (childFragment is RtcWebFragment) {
            childFragment.postWebViewTask()
        }
    }

    fun loadRecommendWeb() {
        val hFragment = RtcWebFragment()
        var url = UrlUtils.getPageUrl("Recommendation")
        // The flag is the inverse of the setting: acceptRecommend true gives
        // hidenRecommendation=false.
        url = "$url&hidenRecommendation=${!SettingManager.SettingManagerHolder.instance.acceptRecommend}"
        val args = Bundle()
        args.putString("stock_commom_url", url)
        args.putString("h5_module", "Recommendation")
        args.putBoolean("local_main_page", true)
        args.putBoolean("first_load", true)
        args.putInt("web_background", Color.parseColor("#FFF8F8F8"))
        hFragment.arguments = args
        childFragmentManager
            .beginTransaction()
            .replace(IdRes2.content_recommend, hFragment)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        skipNextResume = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes2.lib_home_fragment_main_recommend_holder, container, false)
    }

    /**
     * Unregistering here pairs with registering in onViewCreated, so the receivers below only run
     * while the child container exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onH5BannerSlide(event : VisibilityFlag) {
        val childFragment = childFragmentManager.findFragmentById(IdRes2.content_recommend)
        if (childFragment is RtcWebFragment) {
            val webView = childFragment.webView
            if (webView is W3CWebView) {
                // Only visible == false turns interception on, and any other value turns it off.
                // requestDisallowInterceptTouchEvent(true) asks parent views not to take over the
                // touch stream, so a swipe on the banner stays with the web view.
                webView.requestInterceptByH5 = event.visible == false
                webView.requestDisallowInterceptTouchEvent(event.visible == false)
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onRecommendEnableChange(event: FlagHolder) {
        val childFragment = childFragmentManager.findFragmentById(IdRes2.content_recommend)
        if (childFragment is RtcWebFragment) {
            val webView = childFragment.webView
            if (webView is W3CWebView) {
                val jsonObject = JSONObject()
                // The value goes as the string "true" or "false" in a JSON object whose text
                // becomes a single-quoted JS argument. For example, enabled false gives
                // javascript:window.hidenRecommendation('{"hidenRecommendation":"true"}'), and
                // loadUrl runs that in the current page instead of navigating.
                jsonObject.put("hidenRecommendation", (!event.enabled).toString())
                val jsonHidenRecommendationParma = jsonObject.toString()
                val sendMeetingEventMessageBuilder = StringBuilder()
                sendMeetingEventMessageBuilder.append("javascript:window.hidenRecommendation('")
                sendMeetingEventMessageBuilder.append(jsonHidenRecommendationParma)
                sendMeetingEventMessageBuilder.append("')")
                webView.loadUrl(sendMeetingEventMessageBuilder.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows the load in onViewCreated, so it is skipped; later resumes
        // refresh.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            val childFragment = childFragmentManager.findFragmentById(IdRes2.content_recommend)
            if (childFragment is RtcWebFragment) {
                val webView = childFragment.webView
                webView?.post(RefreshBackRunnable(childFragment))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRecommendWeb()
        MessageChannel.getDefault().register(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onWebResourceUpdateSuccess(event: WebResourceUpdatedEvent) {
        // Recommend重新拉起Web页
        LogFacade.debug("Home Index onWebResourceUpdateSuccess")
        loadRecommendWeb()
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun receiverWebMessage(msg: MeetingEventMessage) {
        LogFacade.errorWithTag("HomeMainRecommendHolderFragment", "receiverWebMessage msg event:" + 1)
        // The stored flag defaults to true, so only the first such event ever posts
        // ShareAppRunnable. The flag is then saved as false through SPUtils even if no web
        // fragment was found.
        if (SPUtils.getInstance().getBoolean("_first_meeting_leave_key", true)) {
            val childFragment = childFragmentManager.findFragmentById(IdRes2.content_recommend)
            if (childFragment is RtcWebFragment) {
                val webView = childFragment.webView
                webView?.post(ShareAppRunnable(childFragment))
            }
            SPUtils.getInstance().put("_first_meeting_leave_key", false)
        }
    }
}
