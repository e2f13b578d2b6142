/*
 * Turns a toggle of the chat switch into a server update through the activity's view model. The
 * new chat flag comes from the switch and the download flag is read from the current LiveData
 * value, so each request carries both flags. A ViewChatObserver built with the new state receives
 * the result.
 */
package meeting.authsetting.ui;

import android.widget.CompoundButton;

import com.selmetix.midavex.meeting.setting.AuthSettingActivity;
import com.selmetix.midavex.meeting.setting.api.data.AuthSetting;

import kotlin.jvm.internal.Intrinsics;

public final class AuthChatSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final AuthSettingActivity activity;

    public AuthChatSwitchListener(AuthSettingActivity authSettingActivity) {
        this.activity = authSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AuthSettingActivity authSettingActivity = this.activity;
        Intrinsics.checkNotNullParameter(authSettingActivity, "this$0");
        // The view model is fetched on every toggle, so the listener holds no state of its own
        // beyond the activity.
        AuthSettingViewModel viewModel = this.activity.getViewModel();
        AuthSetting value = viewModel.authSettingLiveData.getValue();
        // Falls back to false for the second flag when the LiveData has no value yet.
        viewModel.updateAuthSetting(isChecked, value != null ? value.allowDownloadRecord : false, new ViewChatObserver(viewModel, isChecked));
    }
}
