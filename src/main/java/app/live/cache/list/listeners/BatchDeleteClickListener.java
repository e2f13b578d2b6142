/*
 * Starts batch deletion from the list screen: a tap opens the delete confirmation only when at
 * least one row is checked.
 */
package app.live.cache.list.listeners;

import android.view.View;
import android.widget.ListView;

import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

import app.live.nav.IdRes2;

/** 批量删除按钮点击：有选中项时弹出删除确认 */
public final class BatchDeleteClickListener implements View.OnClickListener {

    public final LiveCacheListActivity activity;

    public BatchDeleteClickListener(LiveCacheListActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        ListView listView = (ListView) activity.findViewById(IdRes2.lv_cache);
        // A missing list view counts as zero checked rows, so nothing opens. The null argument
        // tells the confirmation to delete every checked item rather than one media.
        if ((listView == null ? 0 : listView.getCheckedItemCount()) > 0) {
            activity.showDeleteConfirm(null);
        }
    }
}
