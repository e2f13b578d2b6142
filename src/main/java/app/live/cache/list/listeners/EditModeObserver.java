/*
 * Applies the view model's edit-mode value to the list screen. True swaps the title bar's right
 * button to its cancel text, puts the adapter in edit mode and shows the bottom selection area.
 * Any other value, null included, restores the edit text, leaves adapter edit mode, hides the area
 * and resets the select-all control.
 */
package app.live.cache.list.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;
import com.selmetix.midavex.live.cache.list.LiveMediaCacheListAdapter;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;

/** 编辑态观察：切换标题栏按钮文字、列表编辑模式及底部选择区域 */
public final class EditModeObserver implements Observer {

    public final LiveCacheListActivity activity;

    public EditModeObserver(LiveCacheListActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean editing = (Boolean) value;
        // Boolean.TRUE.equals treats a null value as not editing, so an emission before any value
        // is set still yields the normal layout.
        if (Boolean.TRUE.equals(editing)) {
            TitleBar titleBar = (TitleBar) activity.findViewById(IdRes2.title_bar);
            if (titleBar != null) {
                titleBar.setRightBtn1Text(activity.getString(StringResources.lib_live_media_download_list_edit_cancel));
            }
            LiveMediaCacheListAdapter adapter = activity.getCacheListAdapter();
            adapter.editMode = true;
            // notifyDataSetChanged redraws the rows so they reflect the new editMode flag at once.
            adapter.notifyDataSetChanged();
            ConstraintLayout selectionArea = (ConstraintLayout) activity.findViewById(IdRes2.bottom_selection_area);
            if (selectionArea != null) {
                selectionArea.setVisibility(View.VISIBLE);
            }
        } else {
            TitleBar titleBar = (TitleBar) activity.findViewById(IdRes2.title_bar);
            if (titleBar != null) {
                titleBar.setRightBtn1Text(activity.getString(StringResources.lib_live_media_download_list_edit));
            }
            LiveMediaCacheListAdapter adapter = activity.getCacheListAdapter();
            adapter.editMode = false;
            adapter.notifyDataSetChanged();
            ConstraintLayout selectionArea = (ConstraintLayout) activity.findViewById(IdRes2.bottom_selection_area);
            if (selectionArea != null) {
                // GONE rather than INVISIBLE, so the area also stops taking layout space.
                selectionArea.setVisibility(View.GONE);
            }
            TextView checkAll = (TextView) activity.findViewById(IdRes2.check_all);
            if (checkAll != null) {
                checkAll.setSelected(false);
            }
            TextView checkAllTag = (TextView) activity.findViewById(IdRes2.check_all);
            if (checkAllTag != null) {
                // Resetting the tag to FALSE matters because SelectAllClickListener reads it: the
                // next tap on check_all then selects all instead of clearing.
                checkAllTag.setTag(Boolean.FALSE);
            }
        }
    }
}
