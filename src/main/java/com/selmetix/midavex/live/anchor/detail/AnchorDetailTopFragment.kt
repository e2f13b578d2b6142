/*
 * Shows the upper half of the anchor detail screen: an HTML description in a WebView plus a follow
 * control, both driven by AnchorViewModel. The view model comes from the activity's store, so it
 * is the same instance the host activity fills with anchor data. onViewCreated configures the
 * description WebView and attaches click listeners to the more-description text and the follow
 * layout. It then observes the view model's anchor data, subscription state and status, each with
 * its own observer that holds this fragment.
 */
package com.selmetix.midavex.live.anchor.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.paging.LoadingFragment
import app.core.feature.live.R
import j.k.h.e.anchor.viewmodel.AnchorDetailTopObserver
import j.k.h.e.anchor.viewmodel.AnchorViewModel
import j.k.h.e.anchor.viewmodel.DescriptionHeightObserver
import j.k.h.e.anchor.viewmodel.FollowClickListener
import j.k.h.e.anchor.viewmodel.FollowStateObserver
import j.k.h.e.anchor.viewmodel.WebDescClickListener

class AnchorDetailTopFragment : LoadingFragment() {

    val viewModel: AnchorViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_layout_anchor_detail_top, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text zoom is fixed at 100 percent, and wide viewport with overview mode lays the page
        // out to the view's width.
        getView()?.findViewById<WebView>(R.id.anchor_des_web)?.settings?.textZoom = 100
        getView()?.findViewById<WebView>(R.id.anchor_des_web)?.settings?.useWideViewPort = true
        getView()?.findViewById<WebView>(R.id.anchor_des_web)?.settings?.javaScriptEnabled = true
        getView()?.findViewById<WebView>(R.id.anchor_des_web)?.settings?.loadWithOverviewMode = true
        getView()?.findViewById<WebView>(R.id.anchor_des_web)?.settings?.defaultTextEncodingName = "UTF-8"

        getView()?.findViewById<WebView>(R.id.anchor_des_web)?.isHorizontalScrollBarEnabled = false
        getView()?.findViewById<WebView>(R.id.anchor_des_web)?.isVerticalScrollBarEnabled = false

        // Stops links inside the description from navigating the WebView away.
        getView()?.findViewById<WebView>(R.id.anchor_des_web)?.webViewClient = BlockingWebViewClient()

        getView()?.findViewById<TextView>(R.id.anchor_des_more)?.setOnClickListener(WebDescClickListener(this))
        getView()?.findViewById<LinearLayout>(R.id.anchor_detail_follow)?.setOnClickListener(FollowClickListener(this))
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // even if the fragment itself remains.
        viewModel.anchorData.observe(viewLifecycleOwner, AnchorDetailTopObserver(this))
        viewModel.subscribed.observe(viewLifecycleOwner, FollowStateObserver(this))
        viewModel.status.observe(viewLifecycleOwner, DescriptionHeightObserver(this))
    }

    companion object {
        const val defaultValue = 0
    }

    class BlockingWebViewClient : WebViewClient() {

        /**
         * Returning true marks every URL as handled by the app, so the WebView never loads it, and
         * the url argument is ignored.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return true
        }
    }
}
