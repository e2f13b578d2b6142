/*
 * Hosts the hot tab's web page. Once the view exists it puts a fresh RtcWebFragment for the hot
 * page URL into content_hot and registers with MessageChannel, which it leaves when the view is
 * destroyed. Each resume reports an action, and every resume after the first posts a refresh to
 * the web view. A web resource update rebuilds the child fragment, and reselecting the tab
 * forwards to the child's postWebViewTask.
 */
package home.hot

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.ActionReporter
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.follow.FollowBaseFragment
import app.log.LogFacade
import app.log2.CollectionUtils2
import app.util.UrlUtils
import app.log2.WebResourceUpdatedEvent
import app.web.RefreshHotRunnable
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.web.RtcWebFragment

class HotFragment : FollowBaseFragment() {

    // 首次 onResume 时不刷新 Web 页
    var skipNextResume: Boolean = true

    override fun onTabReselected2() {
        // The child is looked up by container id each time, so the one placed by the latest
        // loadHotWeb is found; anything else in the container is ignored.
        val childFragment = childFragmentManager.findFragmentById(IdRes2.content_hot)
        if (childFragment is RtcWebFragment) {
            childFragment.postWebViewTask()
        }
    }

    fun loadHotWeb() {
        val hFragment = RtcWebFragment()
        val url = UrlUtils.getPageUrl("hot")
        val args = Bundle()
        args.putString("stock_commom_url", url)
        args.putString("h5_module", "hot")
        args.putBoolean("local_main_page", true)
        args.putBoolean("first_load", true)
        args.putInt("web_background", Color.parseColor("#FFF8F8F8"))
        hFragment.arguments = args
        // replace drops the previous web fragment, and commitAllowingStateLoss lets the swap go
        // through even after state was saved, though the swap is then not restored.
        childFragmentManager
            .beginTransaction()
            .replace(IdRes2.content_hot, hFragment)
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
        return inflater.inflate(LayoutRes2.lib_home_fragment_main_hot_holder, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // 上报报点
        ActionReporter.reportAction("922603190585", null)
        // The first resume follows the load in onViewCreated, so refreshing then would repeat that
        // load; onCreate sets the flag again for each new instance.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            val childFragment = childFragmentManager.findFragmentById(IdRes2.content_hot)
            if (childFragment is RtcWebFragment) {
                val webView = childFragment.webView
                webView?.post(RefreshHotRunnable(childFragment))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHotWeb()
        MessageChannel.getDefault().register(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onWebResourceUpdateSuccess(event: WebResourceUpdatedEvent) {
        // Hot重新拉起Web页
        LogFacade.debug("Home Index onWebResourceUpdateSuccess")
        loadHotWeb()
    }
}
