/*
 * Flips edit mode on each tap after dropping every checked row, so neither entering nor leaving
 * edit mode carries over an earlier selection.
 */
package app.live.cache.list.listeners;

import android.view.View;
import android.widget.ListView;

import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

import app.live.nav.IdRes2;

/** 编辑按钮点击：清空选中并切换编辑态 */
public final class EditToggleClickListener implements View.OnClickListener {

    public final LiveCacheListActivity activity;

    public EditToggleClickListener(LiveCacheListActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        ListView listView = (ListView) activity.findViewById(IdRes2.lv_cache);
        if (listView != null) {
            listView.clearChoices();
        }
        activity.updateSelectionState();
        LiveCacheViewModel viewModel = activity.getLiveCacheViewModel();
        // A null value counts as not editing, so the first tap sets edit mode to true.
        boolean editing = Boolean.TRUE.equals(viewModel.editMode.getValue());
        viewModel.editMode.setValue(!editing);
    }
}
