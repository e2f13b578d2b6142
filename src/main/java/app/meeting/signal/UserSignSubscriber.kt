/*
 * Stores the user sign on the test activity when the request succeeds.
 */
package app.meeting.signal

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.meeting.api.data.UserSign
import com.selmetix.midavex.meeting.monitor.W3CPrivateMeetingTestActivity
import rtc.api.netservice.ResponseBody

class UserSignSubscriber constructor(
    val activity: W3CPrivateMeetingTestActivity
) : ErrorSubscriber<ResponseBody<*>>() {
    override fun onNext(response: ResponseBody<*>) {
        // Non-zero codes are ignored, leaving the activity's userSign unchanged.
        if (response.code == 0) {
            // Throws if data is not a UserSign.
            activity.userSign = response.data as UserSign
        }
    }
}
