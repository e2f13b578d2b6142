/*
 * Lazily inflates the poor-network tip layout using the host activity's main container as parent.
 * Because attachToRoot is false, the view gets that container's layout params but is not added to
 * it; the caller must attach it.
 */
package com.selmetix.midavex.meeting.tips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.midavex.meeting.RtcMeetingActivity
import meeting.R

/**
 * 用户在会议的网络差的提示
 */
class LocalUserNetworkQualityBadTipView(val host: RtcMeetingActivity) {

    /**
     * This is looked up during construction, so the host's content view must already be set when
     * this object is created.
     */
    val mainContainer: ViewGroup = host.findViewById(R.id.lib_meeting_main_container)

    val vShareTipView: View by lazy {
        LayoutInflater.from(host).inflate(R.layout.lib_meeting_view_network_poor_tip_h,mainContainer,false)
    }

}
