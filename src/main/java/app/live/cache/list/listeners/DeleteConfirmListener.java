/*
 * Runs when the delete confirmation is accepted. With a media given, it removes just that one
 * through the cache helper; otherwise it gathers every checked row, removes each, clears the
 * checks and refreshes the selection state. Either way it ends by setting edit mode to false in
 * the view model.
 */
package app.live.cache.list.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.util.SparseBooleanArray;
import android.widget.ListView;

import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

import app.live.nav.IdRes2;

import java.util.ArrayList;

/** 删除确认按钮回调：删除指定媒体，未指定时删除全部选中项 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final LiveCacheListActivity activity;

    public final LiveMedia media;

    public DeleteConfirmListener(
            LiveCacheListActivity activity_,
            LiveMedia media_) {
        this.activity = activity_;
        this.media = media_;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // handled becomes true only once the single media is removed and the list is found. If the
        // list view is missing, the batch path still runs, finds no list and removes nothing
        // further.
        boolean handled = false;
        if (media != null) {
            activity.getCacheHelper().removeMedia(media);
            ListView listView = (ListView) activity.findViewById(IdRes2.lv_cache);
            if (listView != null) {
                listView.clearChoices();
                handled = true;
            }
        }
        if (!handled) {
            // Media are read into this list first and removed afterwards, so every removal works
            // from records read at the checked positions before anything changes.
            ArrayList<LiveMedia> selected = new ArrayList<>();
            ListView listView = (ListView) activity.findViewById(IdRes2.lv_cache);
            if (listView != null) {
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                int size = checked.size();
                for (int i = 0; i < size; i++) {
                    int position = checked.keyAt(i);
                    // getCheckedItemPositions can hold positions mapped to false, so only true
                    // entries count; rows whose adapter item isn't a Cursor are skipped.
                    if (checked.valueAt(i)) {
                        Object item = listView.getAdapter().getItem(position);
                        Cursor cursor = item instanceof Cursor ? (Cursor) item : null;
                        if (cursor != null) {
                            selected.add(LiveMedia.read(cursor));
                        }
                    }
                }
            }
            for (LiveMedia item : selected) {
                activity.getCacheHelper().removeMedia(item);
            }
            ListView list = (ListView) activity.findViewById(IdRes2.lv_cache);
            if (list != null) {
                list.clearChoices();
            }
            activity.updateSelectionState();
        }
        activity.getLiveCacheViewModel().editMode.setValue(Boolean.FALSE);
    }
}
