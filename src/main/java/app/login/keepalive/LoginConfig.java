package app.login.keepalive;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's settings that the Sky login reads through SkyInitApi.config. LoginSdkInitializer hands
 * in its LoginInitConfig (a login.core.DeviceInfo), which gives the version parts and device facts.
 */
public interface LoginConfig {
    /** The terminal type that every Sky request of this app names. */
    default String getTerminalType() {
        return "310";
    }

    /** The terminal type of the account-exists check when the caller names none. */
    default String getTerminalTypeAccountExists() {
        return getTerminalType();
    }

    default String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    String getMajorVersion();

    String getVersionSuffix();

    /** The native login mode of a login level; this app sends the level itself. */
    default int mapLoginMode(int level) {
        return level;
    }
}
