/*
 * Toggles select-all on the list screen, keeping the button's tag and selected state, the list's
 * checked rows and the selection count text in step.
 */
package app.live.cache.list.listeners;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;

/** 全选按钮点击：切换全选/全不选并刷新选中数 */
public final class SelectAllClickListener implements View.OnClickListener {

    public final LiveCacheListActivity activity;

    public SelectAllClickListener(LiveCacheListActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        // A missing or non-Boolean tag counts as not selected, so the first tap selects all. For
        // example, a null tag gives selectAll true, and a tag of TRUE gives false.
        boolean selectAll = !Boolean.TRUE.equals(tag instanceof Boolean ? (Boolean) tag : null);
        view.setTag(Boolean.valueOf(selectAll));
        view.setSelected(selectAll);
        ListView listView = (ListView) activity.findViewById(IdRes2.lv_cache);
        // Without the list view, only the button's tag and look change.
        if (listView != null) {
            if (selectAll) {
                // Every adapter position is checked and the count shows the adapter's total; for
                // example, 5 rows check positions 0 to 4 and show 5.
                int count = activity.getCacheListAdapter().getCount();
                for (int i = 0; i < count; i++) {
                    listView.setItemChecked(i, true);
                }
                TextView selectCount = (TextView) activity.findViewById(IdRes2.select_count);
                if (selectCount != null) {
                    selectCount.setText(activity.getString(StringResources.lib_live_media_download_select_count,
                            Integer.valueOf(activity.getCacheListAdapter().getCount())));
                }
            } else {
                listView.clearChoices();
                // notifyDataSetInvalidated makes the rows redraw after clearChoices, so their
                // checked look matches the now empty selection.
                activity.getCacheListAdapter().notifyDataSetInvalidated();
                TextView selectCount = (TextView) activity.findViewById(IdRes2.select_count);
                if (selectCount != null) {
                    selectCount.setText(activity.getString(StringResources.lib_live_media_download_select_count,
                            Integer.valueOf(0)));
                }
            }
        }
    }
}
