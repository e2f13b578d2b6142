/*
 * Answers the RTC config source's account and session queries by reading the shared
 * AccountManager.INSTANCE on every call, so the values always reflect its current fields. When no
 * account record is loaded, the record getters return "" and getAccountId returns -1 instead of
 * failing. getSessionId prefers the live id from SkyProcessor and copies a changed id into the
 * manager and its encrypted cache. getVisaUserId reloads the cached id while it is still 0.
 * setSmallIconUrl is the only write to the record, and it persists the whole record.
 */
package app.login2;

import android.text.TextUtils;

import com.selmetix.sky.SkyProcessor;

import app.log.LogFacade;
import app.site.config.RtcConfigSource;
import rtc.api.FunctionConfig;
import rtc.api.data.login.Info;

public class AccountInfoProvider implements RtcConfigSource {

    @Override
    public String getIdSign() {
        AccountManager accountManager = AccountManager.INSTANCE;
        // Only a missing record maps to ""; a loaded record with a null idSign still returns null.
        return accountManager.accountInfo != null ? accountManager.accountInfo.idSign : "";
    }

    @Override
    public String getAreaCode() {
        AccountManager accountManager = AccountManager.INSTANCE;
        return accountManager.accountInfo != null ? accountManager.accountInfo.areaCode : "";
    }

    @Override
    public String getUserName() {
        return AccountManager.INSTANCE.getUserName();
    }

    @Override
    public String getMobile() {
        AccountManager accountManager = AccountManager.INSTANCE;
        return accountManager.accountInfo != null ? accountManager.accountInfo.mobile : "";
    }

    @Override
    public String getAuthToken() {
        AccountManager accountManager = AccountManager.INSTANCE;
        return accountManager.accountInfo != null ? accountManager.accountInfo.authToken : "";
    }

    @Override
    public int getAccountId() {
        AccountManager accountManager = AccountManager.INSTANCE;
        // -1 marks that no record is loaded; a loaded record returns its id as stored.
        return accountManager.accountInfo != null ? accountManager.accountInfo.id : -1;
    }

    @Override
    public String getSmallIconUrl() {
        AccountManager accountManager = AccountManager.INSTANCE;
        // Unlike the other getters, this one also maps a null url on a loaded record to "".
        return accountManager.accountInfo != null && accountManager.accountInfo.smallIconUrl != null
                ? accountManager.accountInfo.smallIconUrl : "";
    }

    @Override
    public String getSessionId() {
        String sessionId = SkyProcessor.InstanceHolder.instance.getSessionID();
        // With no live id, the last cached id is returned, and that id is "" when nothing was ever
        // cached.
        if (TextUtils.isEmpty(sessionId)) {
            return AccountManager.INSTANCE.visaSessionId;
        }
        AccountManager accountManager = AccountManager.INSTANCE;
        // Only a changed id is written back, so repeated calls with the same id skip the cache
        // write.
        if (!TextUtils.isEmpty(sessionId) && !sessionId.equals(accountManager.visaSessionId)) {
            LogFacade.debugWithTag("W3CLogin/AccountManager", "update visa sessionId");
            accountManager.visaSessionId = sessionId;
            accountManager.saveVisaSessionId(accountManager.visaSessionId);
        }
        return sessionId;
    }

    @Override
    public FunctionConfig getFunctionConfig() {
        return AccountManager.INSTANCE.functionConfig;
    }

    @Override
    public String getVisaUserId() {
        AccountManager accountManager = AccountManager.INSTANCE;
        // 0 is the default of the prefs read and stands for "not cached", so the reload runs on
        // each call until a non-zero id has been stored.
        if (accountManager.visaUserId == 0) {
            accountManager.loadVisaUserId();
        }
        int uid = accountManager.visaUserId;
        LogFacade.error("midavex function userid: " + uid);
        // A cached id of 42 is returned as "42"; if the id is still 0 after the reload, the result
        // is "0".
        return String.valueOf(uid);
    }

    @Override
    public void refreshConfig() {
        LoginHelper.INSTANCE.refreshConfig();
    }

    @Override
    public String getSmallIconFileName() {
        AccountManager accountManager = AccountManager.INSTANCE;
        Info info = accountManager.accountInfo;
        String fileName = "";
        String smallIconUrl;
        if (info != null && accountManager.accountInfo.smallIconUrl != null) {
            smallIconUrl = accountManager.accountInfo.smallIconUrl;
        } else {
            smallIconUrl = "";
        }
        // the file name is the last path segment of the icon url
        if (smallIconUrl != null && smallIconUrl.contains("/")) {
            // "x/y/icon.png" gives "icon.png", and "x/y/" gives "y" because split drops trailing
            // empty strings. A bare "/" splits to an empty array, which the length check turns
            // into "".
            String[] parts = smallIconUrl.split("/");
            if (parts.length > 0) {
                fileName = parts[parts.length - 1];
            }
        }
        return fileName;
    }

    @Override
    public void setSmallIconUrl(String avatar) {
        AccountManager accountManager = AccountManager.INSTANCE;
        // Without a loaded record, the new url is dropped rather than stored.
        if (accountManager.accountInfo != null) {
            accountManager.accountInfo.smallIconUrl = avatar;
            // The whole record is serialized again into the encrypted cache, so the constructor
            // restores the new url after a restart.
            accountManager.saveAccountInfo(accountManager.accountInfo);
        }
    }
}
