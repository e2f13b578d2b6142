/*
 * Acts as a pass-through activity. It measures the screen, copies every incoming extra into a new
 * bundle, adds the screen size, starts the RTC meeting through the conference navigator, and
 * finishes at once. The navigator is cast to MeetingNavigatorImpl, so any other implementation
 * throws ClassCastException.
 */
package com.selmetix.midavex.meeting

import android.os.Bundle
import app.meeting.listener2.MeetingNavigatorImpl
import app.dispatch.NavigatorProvider
import app.log.LogFacade
import app.store.ScreenUtils2
import com.selmetix.lib.common.base.MidavexSimpleActivity

class MeetingActivityTransparent : MidavexSimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val screenSize = ScreenUtils2.getScreenSize(this)
        LogFacade.infoWithTag(TAG, "Screen size: width: ${screenSize.x} height: ${screenSize.y}")

        val bundle = Bundle()
        intent?.let {
            it.extras?.let {
                bundle.putAll(it)
            }
        }
        // The size is put in after the copied extras, so it replaces any incoming extra stored
        // under the same key.
        bundle.putParcelable(KEY_SCREEN_SIZE, screenSize)

        // 直接跳转到会议界面
        val routeNavigator = NavigatorProvider.InstanceHolder.instance.getConferenceNavigator()
        (routeNavigator as MeetingNavigatorImpl).startRtcMeeting(this, bundle)

        // Finishing right after the start keeps this activity off the back stack.
        finish()
    }

    companion object {
        private val TAG = MeetingActivityTransparent::class.java.simpleName
        private const val KEY_SCREEN_SIZE = "w3c_bundle_key_screen_size"
    }

}
