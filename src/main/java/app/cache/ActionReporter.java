/*
 * Records user actions on the main site, adding common parameters (app version, system, status
 * code, platform name and hour of day) to the caller's params. saveAction writes each action as a
 * row in the cache table behind MediaHelper's user-action URI. When at least four rows were
 * already cached and a user id is known, it then asks UserActionCache to upload them. reportAction
 * sends one action straight away when a user id exists; otherwise it hands the action to
 * saveAction.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import midavex.api.RoomUtils;
import app.site.config.SiteConfig;
import app.media.MediaHelper;
import app.common.CommonUtils;
import app.callback.Reporter;
import app.log.LogFacade;

import rtc.user.UserAction;

public class ActionReporter {

    public static String defaultCategory = "Other";
    public static String defaultAction = "Other";
    public static String pageSource = "";


    /**
     * Stores the action in the local cache; once the cache already holds at least four
     * entries and a user id is known, the cached actions are uploaded.
     */
    public static void saveAction(String function, Map<String, String> params) {
        // On any other site the action is dropped and nothing is written.
        if (!SiteConfig.isMain()) {
            return;
        }
        Map<String, String> publicParams = new HashMap<>();
        publicParams.put("Version", AppUtils.getAppVersionName());
        publicParams.put("System", "Android");
        publicParams.put("3CUserId", String.valueOf(RoomUtils.getStatusCode()));
        publicParams.put("AppCode", RoomUtils.getPlatformName());
        // "time" holds only the hour of day, 0 to 23; an action at 14:30 gets "14".
        publicParams.put("time", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        // Caller params are added last, so a caller key such as "time" or "Version" replaces the
        // common value.
        if (params != null) {
            publicParams.putAll(params);
        }
        UserAction userAction = UserActionCache.buildUserAction(function, publicParams);
        Context context = Utils.getApp();
        boolean shouldUpload = false;
        // This is the same lock UserActionCache and CachedActionUploadCallback hold, so the count
        // and the insert cannot interleave with rows being moved between the cache and pending
        // tables.
        synchronized (MediaHelper.class) {
            Uri uri = MediaHelper.getUserActionUri(context);
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c != null) {
                // The count is taken before this action is inserted: with four rows already
                // cached, this save makes five and starts an upload. A null cursor means no
                // upload.
                if (c.getCount() >= 4) {
                    shouldUpload = true;
                }
                c.close();
            }
            ContentValues values = new ContentValues();
            values.put("Action", userAction.Action);
            values.put("ActionTime", userAction.ActionTime);
            values.put("Params", CommonUtils.serialize(userAction.Params));
            values.put("TerminalType", userAction.TerminalType);
            context.getContentResolver().insert(MediaHelper.getUserActionUri(context), values);
        }
        // The upload runs after the lock is released. Without a user id the rows stay cached and
        // wait for a later call.
        if (shouldUpload) {
            if (!TextUtils.isEmpty(RoomUtils.getUserId())) {
                UserActionCache.uploadCachedActions();
            }
        }
    }

    public static void reportAction(String function, Map<String, String> params) {
        if (!SiteConfig.isMain()) {
            return;
        }
        // Without a user id the action is cached instead of sent. saveAction will not upload in
        // this case either.
        if (TextUtils.isEmpty(RoomUtils.getUserId())) {
            saveAction(function, params);
            return;
        }

        Map<String, String> publicParams = new HashMap<>();
        publicParams.put("Version", AppUtils.getAppVersionName());
        publicParams.put("System", "Android");
        publicParams.put("3CUserId", String.valueOf(RoomUtils.getStatusCode()));
        publicParams.put("AppCode", RoomUtils.getPlatformName());
        publicParams.put("time", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        if (params != null) {
            publicParams.putAll(params);
        }
        final UserAction userAction = UserActionCache.buildUserAction(function, publicParams);
        List<UserAction> actions = new ArrayList<>();
        actions.add(userAction);
        // The action goes straight to the upload and is never written to the cache. A failure is
        // only logged.
        MediaHelper.uploadUserActions(actions, new Reporter() {
            @Override
            public void onStatus(int errorCode, String errorMsg) {
                LogFacade.error(new StringBuilder("reportFunctionImmediately error  functionId: ").append(function).append(" code: ").append(errorCode).append(" msg: ").append(errorMsg).toString());
            }

            @Override
            public void call(Object response) {
                LogFacade.error("reportFunctionImmediately success: " + (Boolean) response);
            }
        });
    }
}
