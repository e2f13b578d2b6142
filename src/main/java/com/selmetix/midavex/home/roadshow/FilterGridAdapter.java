/*
 * Grid adapter for filter options: each cell shows an ItemInfo's name and carries that item's id
 * as its view tag, so code holding the cell can read the id back with getTag.
 */
package com.selmetix.midavex.home.roadshow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.lib.pui.CommonBaseAdapter;
import app.ui.model.ItemInfo;
import com.selmetix.midavex.home.R;

import java.util.List;

public class FilterGridAdapter extends CommonBaseAdapter<ItemInfo> {

  public FilterGridAdapter(Context context, List<ItemInfo> data) {
    super(context, data);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled cell is reused as is; a new one is inflated only when none is passed, with attach
    // false so the grid adds it itself.
    if (convertView == null) {
      convertView = inflater
          .inflate(R.layout.home_roadshow_filter_grid_item, parent, false);
    }
    ItemInfo info = getItem(position);
    ((TextView) convertView.findViewById(R.id.item)).setText(info.getName());
    convertView.setTag(info.getId());
    return convertView;
  }
}
