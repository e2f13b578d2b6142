/*
 * Action sheet with two items, a local folder and import from another app, and it handles its own
 * item clicks. Picking the folder calls the given callback; picking the other app shows a confirm
 * dialog whose UploadConfirmListener reads this dialog's activity, sourceFrom and sourceId. Both
 * picks log a stats event and dismiss the sheet.
 */
package j.k.e.c.upload;

import android.app.Activity;
import android.content.DialogInterface;

import app.util.AppUtils2;
import app.res.StringResourceIds;

import com.selmetix.lib.pui.dialog.ActionSheetDialog;
import com.selmetix.lib.pui.dialog.DialogFactory;

import midavex.api.RoomUtils;
/**
 * The public fields are read by UploadConfirmListener when its confirm button is clicked, so
 * changing them before then changes what is stored.
 */
public class UploadMenuDialog extends ActionSheetDialog implements ActionSheetDialog.ActionMenuClickListener {
    public Activity activity;
    public ImportCallback callback;
    public int sourceFrom;
    public int sourceId;

    public interface ImportCallback {
        void onChosen();
    }

    /**
     * Argument order is sourceId before sourceFrom; swapping them at a call site compiles
     * silently, as both are int.
     */
    public UploadMenuDialog(Activity activity, ImportCallback callback, int sourceId, int sourceFrom) {
        super(activity, buildMenuItems(activity));
        this.activity = activity;
        this.callback = callback;
        this.sourceId = sourceId;
        this.sourceFrom = sourceFrom;
        // The sheet listens to its own item clicks, so onMenuClick below runs for every pick.
        setActionMenuClickListener(this);
    }

    // Runs before the super constructor, as the menu items are its argument.
    private static String[] buildMenuItems(Activity activity) {
        RoomUtils.isDebugMode();
        // Item order fixes the indexes: 0 is the folder item, 1 is the import-from-app item.
        String folderItem = activity.getString(StringResourceIds.rtc_op_native_folder);
        String appItem = activity.getString(StringResourceIds.rtc_input_fr_app);
        return new String[]{folderItem, appItem};
    }

    @Override
    public void onMenuClick(int index, DialogInterface dialog) {
        // Any index other than 0 or 1 returns without dismissing, leaving the sheet open.
        if (index != 0) {
            if (index == 1) {
                AppUtils2.sendStatsMap("Page", "\u6f14\u793a\u6587\u6863-\u4e0a\u4f20\u6587\u6863-\u4ece\u5176\u4ed6app\u5bfc\u5165\u6587\u6863", "922603190289");
                // The confirm dialog has an empty title; only its button triggers
                // UploadConfirmListener, which records this dialog's source values.
                DialogFactory.showConfirmDialog(this.activity, "", this.activity.getString(StringResourceIds.rtc_app_input_tips), this.activity.getString(StringResourceIds.rtc_ok), new UploadConfirmListener(this));
                dialog.dismiss();
            }
            return;
        }
        AppUtils2.sendStatsMap("Page", "\u6f14\u793a\u6587\u6863-\u4e0a\u4f20\u6587\u6863-\u6253\u5f00\u672c\u5730\u6587\u6863", "922603190288");
        // The callback must be non-null here, as index 0 calls it with no check.
        this.callback.onChosen();
        dialog.dismiss();
    }
}
