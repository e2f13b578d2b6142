package com.selmetix.lib.pui.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The options of a drop-down popup, several of which can be checked at once; a checked option is
 * shown highlighted.
 */
public class ConstellationAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> options;
    private final Set<Integer> checked = new LinkedHashSet<>();

    public ConstellationAdapter(Context context, List<String> options) {
        this.context = context;
        this.options = new ArrayList<>(options);
    }

    public void reset() {
        checked.clear();
        notifyDataSetChanged();
    }

    public void setCheckItem(int position) {
        checked.add(position);
        notifyDataSetChanged();
    }

    public void toggle(int position) {
        if (!checked.remove(position)) {
            checked.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public String getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setText(options.get(position));
        boolean on = checked.contains(position);
        view.setTextColor(on ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        view.setBackgroundColor(on ? Color.rgb(0xE6, 0x2E, 0x2E) : Color.rgb(0xF2, 0xF2, 0xF2));
        return view;
    }
}
