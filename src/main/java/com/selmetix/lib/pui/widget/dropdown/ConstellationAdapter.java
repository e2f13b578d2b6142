/*
 * Shows string options as centred text rows and keeps a set of checked positions that getView
 * reads to colour each row. reset, setCheckItem and toggle change the set, then redraw the list.
 * Checks follow positions, not option strings.
 */
package com.selmetix.lib.pui.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.lib.pui.CommonBaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The options of a drop-down popup, several of which can be checked at once; a checked option is
 * shown highlighted.
 */
public class ConstellationAdapter extends CommonBaseAdapter<String> {

    private final Context context;
    /**
     * Being a set, checking a position twice has no effect.
     */
    private final Set<Integer> checked = new LinkedHashSet<>();

    public ConstellationAdapter(Context context, List<String> options) {
        super(context, new ArrayList<>(options));
        this.context = context;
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
        // remove reports whether the position was present, so one call unchecks a checked row or
        // signals that an unchecked one should be checked.
        if (!checked.remove(position)) {
            checked.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row still carries its last colours and text, so each is set again.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setText(getItem(position));
        boolean on = checked.contains(position);
        view.setTextColor(on ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        view.setBackgroundColor(on ? Color.rgb(0xE6, 0x2E, 0x2E) : Color.rgb(0xF2, 0xF2, 0xF2));
        return view;
    }
}
