/*
 * Receives the result of uploading actions that UserActionCache has already moved into the pending
 * table. Each action's id is the _id it had in the cache table, and the pending table stores it as
 * real_id. Both outcomes build a list of ContentProviderOperations and apply it as one batch
 * against MediaHelper's user-action authority.
 */
package app.cache;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaHelper;
import app.common.CommonUtils;
import app.callback.Reporter;
import app.log.LogFacade;

import rtc.user.UserAction;

/**
 * On failure the uploaded actions move from the pending table back into the cache;
 * on success they are removed from the pending table.
 */
public class CachedActionUploadCallback implements Reporter {
    /**
     * The list holds UserAction objects despite its raw type. Both callbacks cast its elements to
     * UserAction.
     */
    public final List pendingActions;

    public CachedActionUploadCallback(List list) {
        this.pendingActions = list;
    }

    @Override
    public void onStatus(int errorCode, String errorMsg) {
        LogFacade.infoWithTag("UserActionPost", "postCacheMessageHttp result fail errorCode: " + errorCode + " errorMsg: " + errorMsg);
        Context context = Utils.getApp();
        List list = this.pendingActions;
        UserAction userAction;
        // The lock matches the one saveAction and uploadCachedActions hold while they read or
        // write the same two tables.
        synchronized (MediaHelper.class) {
            if (list != null) {
                if (list.size() != 0) {
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    // For each action, the batch gets a cache insert and a pending delete, matched
                    // by real_id, so the row is back in the cache for the next upload.
                    for (Object obj : list) {
                        userAction = (UserAction) obj;
                        ContentValues values = new ContentValues();
                        values.put("Action", userAction.Action);
                        values.put("ActionTime", userAction.ActionTime);
                        values.put("TerminalType", userAction.TerminalType);
                        values.put("Params", CommonUtils.serialize(userAction.Params));
                        operations.add(ContentProviderOperation.newInsert(MediaHelper.getUserActionUri(context)).withValues(values).build());
                        operations.add(ContentProviderOperation.newDelete(MediaHelper.getUserActionTempUri(context)).withSelection("real_id=?", new String[]{String.valueOf(userAction.id)}).build());
                    }
                    // A batch exception is printed and not rethrown, so the callback returns
                    // normally.
                    try {
                        context.getContentResolver().applyBatch(MediaHelper.getUserActionAuthority(context), operations);
                    } catch (android.content.OperationApplicationException e) {
                        e.printStackTrace();
                    } catch (android.os.RemoteException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void call(Object response) {
        // The response is cast to Boolean only for this log line; its value does not change what
        // follows.
        LogFacade.infoWithTag("UserActionPost", "postCacheMessageHttp result success:" + (Boolean) response);
        // The ids are collected first. An empty list skips the batch entirely.
        ArrayList<Integer> list = new ArrayList<>();
        for (UserAction userAction : (List<UserAction>) this.pendingActions) {
            list.add(userAction.id);
        }
        Context context = Utils.getApp();
        if (list.size() != 0) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (Integer id : list) {
                // Each delete matches real_id, the cache _id that uploadCachedActions copied into
                // the pending row.
                operations.add(ContentProviderOperation.newDelete(MediaHelper.getUserActionTempUri(context)).withSelection("real_id=?", new String[]{String.valueOf(id)}).build());
            }
            try {
                context.getContentResolver().applyBatch(MediaHelper.getUserActionAuthority(context), operations);
            } catch (android.content.OperationApplicationException e) {
                e.printStackTrace();
            } catch (android.os.RemoteException e2) {
                e2.printStackTrace();
            }
        }
    }
}
