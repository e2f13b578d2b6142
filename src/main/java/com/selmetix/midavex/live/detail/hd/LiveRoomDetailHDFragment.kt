package com.selmetix.midavex.live.detail.hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

import app.live.core.module.R
import com.selmetix.midavex.live.detail.def.LiveRoomDetailFragment
import live.detail.layout.HostActivityHolder

/**
 * The room on a large screen (an unfolded foldable or a tablet, W3CLiveDetailActivity): the left
 * navigation bar, the video with the recommendations under it, and the title and summary on the
 * right. The navigation's contents open in the left drawer; the room's other handling (sheets, errors, back) is the
 * phone layout's.
 */
class LiveRoomDetailHDFragment : LiveRoomDetailFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_live_detail_hd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The left navigation's contents open in the left drawer over the video and recommendations.
        workHandle.leftSheetController = HostActivityHolder().apply { activity = requireActivity() as AppCompatActivity }
    }
}
