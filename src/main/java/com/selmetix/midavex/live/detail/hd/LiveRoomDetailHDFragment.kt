package com.selmetix.midavex.live.detail.hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.live.core.module.R
import com.selmetix.midavex.live.detail.def.LiveRoomDetailFragment

/**
 * The room on a large screen (an unfolded foldable or a tablet, W3CLiveDetailActivity): the left
 * navigation bar, the video with the recommendations under it, and the title and summary on the
 * right. The room's handling (sheets, errors, back) is the phone layout's.
 */
class LiveRoomDetailHDFragment : LiveRoomDetailFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_live_detail_hd, container, false)
    }
}
