/*
 * Fills a login request from region settings. Given a LoginUserInfo, it sets login type 5, turns
 * on remember-me, and copies the settings' hostName and label into phone and password.
 */
package app.sky.session;

import app.login.state.RegionSettings;
import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

public final class LoginParamsFiller implements ValueCallback2 {

    public final RegionSettings owner;

    @Override
    public final void onValue(Object t) {
        RegionSettings $this = this.owner;
        // Any argument that is not a LoginUserInfo fails with ClassCastException.
        LoginUserInfo userInfo2 = (LoginUserInfo) t;
        userInfo2.loginType = 5;
        userInfo2.rememberMe = true;
        userInfo2.setPhone($this.hostName);
        userInfo2.setPassword($this.label);
    }

    public LoginParamsFiller(RegionSettings owner) {
        this.owner = owner;
    }
}
