/*
 * A subscriber that brings SettingManager in line with a server settings snapshot. It calls a
 * setter only for a flag whose incoming value differs from the cached one.
 */
package app.mine;

import app.base.thread.ErrorSubscriber;

import com.selmetix.lib.active.mine.api.data.SettingsSwitch;

import rtc.api.netservice.ResponseBody;

public class SettingsSwitchSubscriber extends ErrorSubscriber<ResponseBody<SettingsSwitch>> {
    public final SettingManager manager;

    public SettingsSwitchSubscriber(SettingManager settingManager) {
        this.manager = settingManager;
    }

    public void onNext(ResponseBody<SettingsSwitch> responseBody) {
        // A reply without data changes nothing.
        if (responseBody.data == null) {
            return;
        }
        // Comparing first skips redundant preference writes; when the value changes, the recommend
        // setter also posts its event.
        if (responseBody.data.isAcceptRecommend != this.manager.getAcceptRecommend()) {
            this.manager.setAcceptRecommend(responseBody.data.isAcceptRecommend);
        }
        boolean isAcceptAdvice = responseBody.data.isAcceptAdvice;
        SettingsSwitch settingsSwitch = manager.switches;
        // Advice has no getter here, so the switch is read directly with the same true fallback
        // that the getters use.
        if (isAcceptAdvice != (settingsSwitch != null ? settingsSwitch.isAcceptAdvice : true)) {
            manager.setAcceptAdvice(isAcceptAdvice);
        }
        if (responseBody.data.isSubscribeEmail != this.manager.getSubscribeEmail()) {
            this.manager.setSubscribeEmail(responseBody.data.isSubscribeEmail);
        }
        if (responseBody.data.isStartSms != this.manager.getStartSms()) {
            this.manager.setStartSms(responseBody.data.isStartSms);
        }
    }
}
