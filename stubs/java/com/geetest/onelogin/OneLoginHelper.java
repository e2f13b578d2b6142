// Stand-in for GeeTest OneLogin (not served; one-tap carrier login): see the README, "Stand-ins".
package com.geetest.onelogin;

import android.content.Context;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for GeeTest OneLogin (one-tap login with the carrier's phone number; the SDK is not served
 * by a registry and needs a SIM and a carrier network). It keeps what the app sets up and signs
 * nobody in: there is no carrier here, so no token is ever pre-fetched and requestToken answers a
 * failure, which sends the app to its other login pages.
 */
public final class OneLoginHelper {
    /** The status the SDK reports when the pre-fetch of the number failed. */
    public static final int STATUS_FAILED = 500;
    /** The error code of "no carrier network" in that answer. */
    public static final int ERROR_NO_CARRIER = -20200;

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private Context context;
    private String appId;
    private boolean logEnable;
    private int preTimeout;
    private int requestTimeout;
    private boolean privacyChecked;
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        return this;
    }

    public OneLoginHelper setRequestTimeout(int preTimeout, int requestTimeout) {
        this.preTimeout = preTimeout;
        this.requestTimeout = requestTimeout;
        return this;
    }

    /** Registers the app id and would pre-fetch the number; without a carrier the pre-fetch fails. */
    public OneLoginHelper register(String appId) {
        if (appId != null && !appId.isEmpty()) {
            this.appId = appId;
        }
        return this;
    }

    public boolean isInitSuccess() {
        return context != null && appId != null && !appId.isEmpty();
    }

    /** Whether a pre-fetched number token is at hand: never, without a carrier network. */
    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public void addOneLoginRegisterViewConfig(String key, AuthRegisterViewConfig config) {
        registerViews.put(key, config);
    }

    public void dismissAuthActivity() {
        registerViews.clear();
    }

    /** Answers the failure of the number pre-fetch: status 500 with its error code. */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", STATUS_FAILED);
            result.put("errorCode", ERROR_NO_CARRIER);
            result.put("msg", "no carrier network");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        registerViews.clear();
        listener.onResult(result);
    }
}
