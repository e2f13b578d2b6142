/*
 * When the response code is 0, sets allowViewChat on the held AuthSetting, or a new default one,
 * in place. It then reposts it so observers refresh. Other codes change nothing.
 */
package meeting.authsetting.ui

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.meeting.setting.api.data.AuthSetting
import rtc.api.netservice.SimpleResponse

class ViewChatObserver(
    private val viewModel: AuthSettingViewModel,
    private val allowViewChat: Boolean
) : ErrorSubscriber<SimpleResponse?>() {

    override fun onNext(t: SimpleResponse) {
        if (t.code == 0) {
            val authSetting = viewModel.authSettingLiveData.value ?: AuthSetting()
            authSetting.allowViewChat = allowViewChat
            viewModel.postAuthSetting(authSetting)
        }
    }
}
