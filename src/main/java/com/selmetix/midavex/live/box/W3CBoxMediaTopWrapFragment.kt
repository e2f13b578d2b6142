/*
 * Inflates the wrapper layout and puts a loading fragment into its content container. It then
 * observes the view model's source text and media info, both tied to this view's lifecycle,
 * through MediaPlayUriObserver and MediaStatusObserver.
 */
package com.selmetix.midavex.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.live.module.R
import app.live.box.BoxMediaTopLoadingFragment
import app.live.box.MediaPlayUriObserver
import app.live.box.MediaStatusObserver

/**
 * 远程回放播放器容器包装页
 *
 */
class W3CBoxMediaTopWrapFragment : W3CBoxMediaBaseFragment() {

    @Suppress("SingleLineIfThen")
    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.lib_live_fragment_box_media_top_wrap, container, false)
        // replace rather than add, so a view that is created again puts a fresh loading fragment
        // in the container instead of stacking a second one.
        childFragmentManager.beginTransaction().replace(R.id.box_media_top_content_container, BoxMediaTopLoadingFragment(), "box_media_top_content").commit()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner and are removed when this view is
        // destroyed.
        viewModel.sourceText.observe(viewLifecycleOwner, MediaPlayUriObserver(this))
        viewModel.mediaInfo.observe(viewLifecycleOwner, MediaStatusObserver(this))
    }
}
