/*
 * Builds UserAction objects and uploads the actions held in the cache table. uploadCachedActions
 * first reads every cache row while holding the MediaHelper.class lock. In a second locked step it
 * moves those rows into the pending table in one batch, keeping each old _id as real_id. Only
 * after that batch succeeds does it upload the list, with a CachedActionUploadCallback that later
 * deletes the pending rows or puts them back in the cache. Because the rows leave the cache before
 * the upload starts, a saveAction during the upload does not send them again.
 */
package app.cache;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import midavex.api.RoomUtils;
import app.site.config.SiteConfig;
import app.media.MediaHelper;
import app.common.CommonUtils;
import app.log.LogFacade;

import rtc.user.ParamItem;
import rtc.user.UserAction;

public class UserActionCache {

    public static UserAction buildUserAction(String action, Map<String, String> params) {
        UserAction userAction = new UserAction();
        userAction.Action = action;
        // If formatting or parsing throws, ActionTime stays 0.
        userAction.ActionTime = 0;
        // ActionTime is the current local time as the number yyMMddHHmmss
        try {
            String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime());
            String time = new SimpleDateFormat("HHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime());
            // substring(2) drops the century digits of yyyyMMdd. Joined with HHmmss, the result is
            // a twelve-digit number that fits in a long.
            userAction.ActionTime = Long.parseLong(date.substring(2) + time);
        } catch (Exception e) {
        }

        userAction.TerminalType = "310";
        if (params != null) {
            // Each map entry becomes one ParamItem in the map's iteration order, which for a
            // HashMap has no fixed order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                ParamItem paramItem = new ParamItem();
                paramItem.paramName = entry.getKey();
                paramItem.paramValue = entry.getValue();
                userAction.Params.add(paramItem);
            }
        }
        return userAction;
    }

    /**
     * Moves all cached actions into the pending table and uploads them.
     */
    public static void uploadCachedActions() {
        // Both checks return before any table is read, so without a user id or off the main site
        // the actions stay cached.
        if (TextUtils.isEmpty(RoomUtils.getUserId())) {
            return;
        }
        if (!SiteConfig.isMain()) {
            return;
        }
        Context context = Utils.getApp();
        ArrayList<UserAction> userActionList;
        synchronized (MediaHelper.class) {
            Uri uri = MediaHelper.getUserActionUri(context);
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves isAfterLast true, so the loop runs zero
                // times and the empty list returns below.
                cursor.moveToFirst();
                userActionList = new ArrayList<>();
                while (!cursor.isAfterLast()) {
                    UserAction userAction = new UserAction();
                    userAction.id = cursor.getInt(cursor.getColumnIndex("_id"));
                    userAction.Action = cursor.getString(cursor.getColumnIndex("Action"));
                    userAction.ActionTime = cursor.getLong(cursor.getColumnIndex("ActionTime"));
                    userAction.TerminalType = cursor.getString(cursor.getColumnIndex("TerminalType"));
                    // Params are stored as a serialized blob. A null blob leaves the Params list
                    // the new UserAction was created with.
                    byte[] params = cursor.getBlob(cursor.getColumnIndex("Params"));
                    if (params != null) {
                        userAction.Params = (ArrayList<ParamItem>) CommonUtils.deserialize(params);
                    }
                    userActionList.add(userAction);
                    cursor.moveToNext();
                }

                cursor.close();
            } else {
                userActionList = null;
            }
        }
        // A null cursor or an empty cache means nothing is moved or uploaded.
        if (userActionList == null || userActionList.size() <= 0) {
            return;
        }
        Context context2 = Utils.getApp();
        synchronized (MediaHelper.class) {
            if (userActionList.size() != 0) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                Uri uri = MediaHelper.getUserActionUri(context2);
                Uri tempUri = MediaHelper.getUserActionTempUri(context2);
                for (UserAction userAction : userActionList) {
                    // Each cache delete is paired with a pending insert in the same batch, so
                    // every action leaves one table and enters the other together.
                    operations.add(ContentProviderOperation.newDelete(uri).withSelection("_id=?", new String[]{String.valueOf(userAction.id)}).build());
                    ContentValues values = new ContentValues();
                    // real_id keeps the cache _id. CachedActionUploadCallback selects pending rows
                    // by this value on success and on failure.
                    values.put("real_id", userAction.id);
                    values.put("Action", userAction.Action);
                    values.put("ActionTime", userAction.ActionTime);
                    values.put("Params", CommonUtils.serialize(userAction.Params));
                    values.put("TerminalType", userAction.TerminalType);
                    operations.add(ContentProviderOperation.newInsert(tempUri).withValues(values).build());
                }
                // A failed batch is printed and nothing is uploaded; the rows stay cached.
                try {
                    context2.getContentResolver().applyBatch(MediaHelper.getUserActionAuthority(context2), operations);
                } catch (android.content.OperationApplicationException e) {
                    e.printStackTrace();
                    return;
                } catch (android.os.RemoteException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        }
        if (userActionList.size() != 0) {
            LogFacade.infoWithTag("UserActionPost", new StringBuilder("postCacheMessageHttp: ").append(JSON.toJSONString(userActionList)).toString());
            // The same list goes to the callback, whose ids are used to find the matching pending
            // rows.
            MediaHelper.uploadUserActions(userActionList, new CachedActionUploadCallback(userActionList));
        }
    }
}
