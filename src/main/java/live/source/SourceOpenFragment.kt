/*
 * Content fragment that hosts a RtcWebFragment inside its open_content container and points it at
 * a hash route on the site index page. The web page gets its URL, a first-load flag and a
 * background color through its arguments.
 */
package live.source

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.site.config.SiteConfig
import app.util.UrlUtils
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import live.R

class SourceOpenFragment : BaseLiveContentFragment() {
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_live_fragment_source_open, container, false)
    }
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A new web fragment is created each time the view is created. replace removes whatever
        // open_content already held, so pages do not stack.
        val page = RtcWebFragment()
        // The hash route is appended to the index page URL, then passed through UrlUtils.appendParams.
        val url = SiteConfig.getIndexPageUrl() + "#/H5/AliceMeetingOpen"
        val args = Bundle()
        args.putString("stock_commom_url", UrlUtils.appendParams(url))
        args.putBoolean("first_load", true)
        // parseColor turns the ARGB string into an int before it is stored.
        args.putInt("web_background", Color.parseColor("#FFF8F8F8"))
        page.setArguments(args)
        childFragmentManager.beginTransaction()
            .replace(R.id.open_content, page)
            .commit()
    }
}
