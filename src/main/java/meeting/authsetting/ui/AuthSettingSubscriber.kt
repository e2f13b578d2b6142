/*
 * Forwards each AuthSetting the request emits into the view model's LiveData through
 * postAuthSetting.
 */
package meeting.authsetting.ui

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.meeting.setting.api.data.AuthSetting

class AuthSettingSubscriber(private val viewModel: AuthSettingViewModel) : ErrorSubscriber<AuthSetting?>() {

    override fun onNext(t: AuthSetting) {
        viewModel.postAuthSetting(t)
    }

}
