/*
 * List adapter for one column of a filter picker. It draws each ItemInfo's name and keeps the
 * ListView's checked state matched to one selected item. The owner sets selectedItem and the data.
 * Each getView call then marks its row as checked or unchecked by comparing ids, so the ListView
 * shows the selection again as rows are redrawn.
 */
package com.selmetix.lib.active.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.selmetix.lib.pui.CommonBaseAdapter;

import app.res.common.ViewIds;
import app.ui.model.ItemInfo;

public class FilterListAdapter extends CommonBaseAdapter<ItemInfo> {
    /**
     * Row layout inflated for every item; the same adapter class serves different columns by
     * passing a different layout.
     */
    @LayoutRes
    public int layoutRes;
    /**
     * Kept so getView can set the checked state on the list that owns these rows.
     */
    public ListView listView;
    /**
     * Compared by id rather than by reference, so a different object with the same id still counts
     * as selected.
     */
    public ItemInfo selectedItem;

    public FilterListAdapter(Context context, @LayoutRes int layoutId, ListView listView) {
        super(context);
        this.layoutRes = layoutId;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored under a tag key, not with the plain setTag, so that slot stays
            // free for other uses.
            convertView.setTag(ViewIds.view_tag_view_holder, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(ViewIds.view_tag_view_holder);
        }
        ItemInfo m = getItem(position);
        viewHolder.nameText.setText(m.getName());
        // Runs only for rows being drawn. If two items share the selected id, both are checked.
        // When selectedItem is null, every row is unchecked.
        if (selectedItem != null && selectedItem.getId() == m.getId()) {
            listView.setItemChecked(position, true);
        } else {
            listView.setItemChecked(position, false);
        }
        return convertView;
    }

    /**
     * Caches the name TextView so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView nameText;
        public ViewHolder(View itemView) {
            nameText = (TextView) itemView.findViewById(ViewIds.filter_name);
        }
    }
}
