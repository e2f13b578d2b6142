/*
 * Enters edit mode from a long press. When the view model holds no current media with a positive
 * liveId, the pressed row is checked, the selection state is refreshed and edit mode is turned on.
 */
package app.live.cache.list.listeners;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

import app.live.nav.IdRes2;

/** 列表项长按回调：未在播放时选中该项并进入编辑态 */
public final class MediaItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final LiveCacheListActivity activity;

    public MediaItemLongClickListener(LiveCacheListActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        LiveMedia current = activity.getLiveCacheViewModel().getMediaData().getValue();
        // A null current media, or a liveId of 0 or below, allows the press; otherwise nothing
        // changes.
        if (!(current != null && current.liveId > 0)) {
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof Cursor) {
                ListView listView = (ListView) activity.findViewById(IdRes2.lv_cache);
                if (listView != null) {
                    listView.setItemChecked(position, true);
                }
                activity.updateSelectionState();
                activity.getLiveCacheViewModel().editMode.setValue(Boolean.TRUE);
            }
        }
        // Returning true consumes every long press, so the list does not also report it as a tap,
        // even when nothing changed.
        return true;
    }
}
