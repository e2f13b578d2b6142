/*
 * Records which source started an upload, then sends the app task to the background.
 */
package j.k.e.c.upload;

import android.app.Activity;
import android.content.DialogInterface;

import app.calendar.EncryptedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadConfirmListener implements DialogInterface.OnClickListener {
    public final UploadMenuDialog menuDialog;

    public UploadConfirmListener(UploadMenuDialog uploadMenuDialog) {
        this.menuDialog = uploadMenuDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UploadMenuDialog menu = this.menuDialog;
        int from = menu.sourceFrom;
        int id = menu.sourceId;
        // The click time, with the source kind and id from the menu dialog, is packed into one
        // JSON object stored as a single string.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("from", from);
            jSONObject.put("id", id);
            jSONObject.put("time", currentTimeMillis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The key holds only the latest click; a second confirm overwrites the earlier record.
        EncryptedPrefs.InstanceHolder.instance.putString("start_upload_file_time", jSONObject.toString());
        Activity activity = menu.activity;
        // With no activity the record is still saved but the task stays in front.
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }
}
