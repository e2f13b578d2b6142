/*
 * When the response code is 0, sets allowDownloadRecord on the held AuthSetting, or on a new
 * default one if none exists. It changes that object in place and reposts it so observers are
 * notified. Any other code leaves the state untouched.
 */
package meeting.authsetting.ui

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.meeting.setting.api.data.AuthSetting
import rtc.api.netservice.SimpleResponse

class DownloadRecordObserver(
    private val viewModel: AuthSettingViewModel,
    private val allowDownload: Boolean
) : ErrorSubscriber<SimpleResponse?>() {

    override fun onNext(t: SimpleResponse) {
        if (t.code == 0) {
            val authSetting = viewModel.authSettingLiveData.value ?: AuthSetting()
            authSetting.allowDownloadRecord = allowDownload
            viewModel.postAuthSetting(authSetting)
        }
    }
}
