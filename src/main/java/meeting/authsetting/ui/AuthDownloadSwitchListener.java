/*
 * Turns a toggle of the download switch into a server update through the activity's view model.
 * The chat flag is taken from the current LiveData value and the download flag from the switch, so
 * both flags are sent together. A DownloadRecordObserver built with the new state receives the
 * result.
 */
package meeting.authsetting.ui;

import android.widget.CompoundButton;

import com.selmetix.midavex.meeting.setting.AuthSettingActivity;
import com.selmetix.midavex.meeting.setting.api.data.AuthSetting;

import kotlin.jvm.internal.Intrinsics;

public final class AuthDownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final AuthSettingActivity activity;

    public AuthDownloadSwitchListener(AuthSettingActivity authSettingActivity) {
        this.activity = authSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AuthSettingActivity authSettingActivity = this.activity;
        Intrinsics.checkNotNullParameter(authSettingActivity, "this$0");
        AuthSettingViewModel viewModel = this.activity.getViewModel();
        // Reading the LiveData at toggle time means the chat flag sent is whatever the UI last
        // received, not any value still pending.
        AuthSetting value = viewModel.authSettingLiveData.getValue();
        // With no setting loaded yet, the first flag is sent as false and may overwrite the
        // stored value.
        viewModel.updateAuthSetting(value != null ? value.allowViewChat : false, isChecked, new DownloadRecordObserver(viewModel, isChecked));
    }
}
