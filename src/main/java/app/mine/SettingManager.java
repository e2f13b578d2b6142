/*
 * Keeps four notification and privacy switches in memory and copies each change into the encrypted
 * preferences. The shared instance in SettingManagerHolder loads every flag at construction, and a
 * flag that was never stored defaults to true. Each setter updates the in-memory switch first,
 * then writes and commits the preference. setAcceptRecommend also posts a FlagHolder on the
 * default MessageChannel, but only when the value really changed. The listeners and consumers read
 * through the getters and write through the setters.
 */
package app.mine;

import app.calendar.EncryptedPrefs;
import app.fm.model2.FlagHolder;
import app.log.LogFacade;

import com.selmetix.lib.active.mine.api.data.SettingsSwitch;
import com.selmetix.lib.messagechannel.processor.MessageChannel;

public class SettingManager {
    /**
     * Created eagerly, so the getters' fallback to true applies only if this field is set to null
     * later.
     */
    public SettingsSwitch switches = new SettingsSwitch();

    public static final class SettingManagerHolder {
        /**
         * Created on first use of the holder class, which the JVM's class initialisation makes
         * happen once.
         */
        public static final SettingManager instance = new SettingManager(null);
    }

    public SettingManager(SettingsSwitchSubscriber settingsSwitchSubscriber) {
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // Each flag defaults to true when its key was never written; isAcceptAdvice is read from
        // the notification key.
        switches.isAcceptAdvice = encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("switch_enable_notification"), true);
        switches.isAcceptRecommend = encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("switch_enable_recommend"), true);
        switches.isSubscribeEmail = encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("switch_enable_subscribe_email"), true);
        switches.isStartSms = encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("switch_enable_start_sms"), true);
    }

    /**
     * Returns true when switches is null, matching the preference default.
     */
    public boolean getAcceptRecommend() {
        SettingsSwitch settingsSwitch = this.switches;
        if (settingsSwitch != null) {
            return settingsSwitch.isAcceptRecommend;
        }
        return true;
    }

    public boolean getStartSms() {
        SettingsSwitch settingsSwitch = this.switches;
        if (settingsSwitch != null) {
            return settingsSwitch.isStartSms;
        }
        return true;
    }

    public boolean getSubscribeEmail() {
        SettingsSwitch settingsSwitch = this.switches;
        if (settingsSwitch != null) {
            return settingsSwitch.isSubscribeEmail;
        }
        return true;
    }

    /**
     * Unlike setAcceptRecommend, this writes the preference and posts no event.
     */
    public void setAcceptAdvice(boolean isAcceptAdvice) {
        this.switches.isAcceptAdvice = isAcceptAdvice;
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("switch_enable_notification"), isAcceptAdvice);
        encryptedPrefs.editor.commit();
    }

    public void setAcceptRecommend(boolean isAcceptRecommend) {
        SettingsSwitch settingsSwitch = this.switches;
        // The change is worked out before the field is overwritten, so the event fires only on a
        // real flip, such as true to false and not true to true. The preference is written either
        // way.
        boolean changed = settingsSwitch.isAcceptRecommend != isAcceptRecommend;
        settingsSwitch.isAcceptRecommend = isAcceptRecommend;
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("switch_enable_recommend"), isAcceptRecommend);
        encryptedPrefs.editor.commit();
        if (changed) {
            LogFacade.debugWithTag("SettingManager", "updateRecommend: " + isAcceptRecommend);
            FlagHolder flagHolder = new FlagHolder();
            flagHolder.enabled = isAcceptRecommend;
            // Subscribers on the default channel get a FlagHolder whose enabled field carries the
            // new value.
            MessageChannel.getDefault().post(flagHolder);
        }
    }

    public void setStartSms(boolean isStartSms) {
        this.switches.isStartSms = isStartSms;
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("switch_enable_start_sms"), isStartSms);
        encryptedPrefs.editor.commit();
    }

    public void setSubscribeEmail(boolean isSubscribeEmail) {
        this.switches.isSubscribeEmail = isSubscribeEmail;
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("switch_enable_subscribe_email"), isSubscribeEmail);
        encryptedPrefs.editor.commit();
    }
}
