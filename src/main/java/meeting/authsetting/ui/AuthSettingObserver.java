/*
 * Mirrors each AuthSetting emitted by the view model's LiveData onto the chat and download
 * switches of the activity. Each switch is looked up on every change and skipped if the layout
 * lacks it.
 */
package meeting.authsetting.ui;

import android.widget.Switch;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;

import com.selmetix.midavex.meeting.setting.AuthSettingActivity;
import com.selmetix.midavex.meeting.setting.api.data.AuthSetting;

import kotlin.jvm.internal.Intrinsics;

public final class AuthSettingObserver implements Observer {
    public final AuthSettingActivity activity;

    public AuthSettingObserver(AuthSettingActivity authSettingActivity) {
        this.activity = authSettingActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        AuthSettingActivity authSettingActivity = this.activity;
        // The emitted value must be a non-null AuthSetting, since its fields are read below
        // without a check.
        AuthSetting authSetting = (AuthSetting) t;
        Intrinsics.checkNotNullParameter(authSettingActivity, "this$0");
        Switch chatSwitch = (Switch) authSettingActivity.findViewById(IdRes2.cb_chat);
        if (chatSwitch != null) {
            // setChecked notifies any OnCheckedChangeListener on the switch when the state
            // actually changes, so listeners attached there also run for server-driven updates.
            chatSwitch.setChecked(authSetting.allowViewChat);
        }
        Switch downloadSwitch = (Switch) authSettingActivity.findViewById(IdRes2.cb_download);
        if (downloadSwitch != null) {
            downloadSwitch.setChecked(authSetting.allowDownloadRecord);
        }
    }
}
