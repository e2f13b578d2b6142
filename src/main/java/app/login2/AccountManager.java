/*
 * Holds the signed-in account state in one shared instance and mirrors it in EncryptedPrefs. The
 * constructor restores the JSON account record, the visa user id and the visa session id, so
 * INSTANCE is filled the first time the class is used. functionConfig starts as a new
 * FunctionConfig and is never persisted here. The fields are public and volatile: other classes
 * read and assign them directly and call the save methods to persist changes.
 */
package app.login2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.calendar.EncryptedPrefs;
import app.log.LogFacade;
import app.util.AppUtils2;
import rtc.api.FunctionConfig;
import rtc.api.data.login.Info;

public class AccountManager {

    public static final AccountManager INSTANCE = new AccountManager();
    private static final String KEY_ACCOUNT_CACHE = "_account";
    private static final String VISA_TAG = "W3CLogin/AccountManager";
    private static final String VISA_USER_ID_KEY = "_visa_user_id";
    private static final String VISA_SESSION_ID_KEY = "w3c_visa_session_id";

    /**
     * 0 means that no id was cached. It is read under an encrypted key name by loadVisaUserId.
     */
    public volatile int visaUserId;

    public volatile Info accountInfo;
    public volatile String visaSessionId;
    public volatile FunctionConfig functionConfig;

    public AccountManager() {
        String accountInfoCache = EncryptedPrefs.InstanceHolder.instance.getDecryptedString(KEY_ACCOUNT_CACHE, "");
        LogFacade.debugWithTag(VISA_TAG, "load account cache : " + (TextUtils.isEmpty(accountInfoCache) ? "empty" : "found"));
        if (!TextUtils.isEmpty(accountInfoCache)) {
            try {
                // A cache that fails to parse leaves accountInfo null, which is the same as having
                // no cache.
                accountInfo = JSON.parseObject(accountInfoCache, Info.class);
            } catch (Exception e) {
                e.printStackTrace();
                accountInfo = null;
            }
        }
        loadVisaUserId();

        visaSessionId = EncryptedPrefs.InstanceHolder.instance.getDecryptedString(VISA_SESSION_ID_KEY, "");
        LogFacade.debugWithTag(VISA_TAG, AppUtils2.newBuilderWith("load visa sessionId from cache: ")
                .append(TextUtils.isEmpty(visaSessionId) ? "empty" : "found").toString());
        functionConfig = new FunctionConfig();
    }

    public String getUserName() {
        return accountInfo != null ? accountInfo.name : "";
    }

    public final void loadVisaUserId() {
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // Unlike the string values, the int is read straight from the underlying prefs under the
        // encrypted key name. A missing entry yields 0.
        visaUserId = prefs.prefs.getInt(prefs.encrypt(VISA_USER_ID_KEY), 0);
        LogFacade.debugWithTag(VISA_TAG, AppUtils2.newBuilderWith("load visa user id cache: ").append(visaUserId).toString());
    }

    public final void saveVisaSessionId(String sessionId) {
        EncryptedPrefs.InstanceHolder.instance.putString(VISA_SESSION_ID_KEY, sessionId);
    }

    public final void saveAccountInfo(Info info) {
        // Passing null clears the cache by storing "", which the constructor treats as no account.
        if (info == null) {
            EncryptedPrefs.InstanceHolder.instance.putString(KEY_ACCOUNT_CACHE, "");
            return;
        }
        try {
            String infoJson = JSON.toJSONString(info);
            EncryptedPrefs.InstanceHolder.instance.putString(KEY_ACCOUNT_CACHE, infoJson);
        } catch (Exception e) {
            e.printStackTrace();
            EncryptedPrefs.InstanceHolder.instance.putString(KEY_ACCOUNT_CACHE, "");
        }
    }
}
