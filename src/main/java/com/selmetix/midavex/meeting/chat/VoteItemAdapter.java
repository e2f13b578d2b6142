/*
 * Fills rows of vote options, each with an edit field, a remove button and a hint text. getView
 * inflates a row only once and caches its three views in a ViewHolder stored as the row's tag.
 * When the list passes back a recycled convertView, the holder is read from that tag.
 */
package com.selmetix.midavex.meeting.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.nav.IdRes2;

public class VoteItemAdapter extends ArrayAdapter<String> {

    @Override
    public int getCount() {
        throw null;
    }

    protected VoteItemAdapter() {
        super((android.content.Context) null, 0);
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;

        // A new row has its child views looked up once. A recycled row gets its holder back from
        // the tag and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(0, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.editText = convertView.findViewById(IdRes2.launch_vote_option_edit);
            viewHolder.removeButton = convertView.findViewById(IdRes2.launch_vote_option_remove);
            viewHolder.hintText = convertView.findViewById(IdRes2.launch_vote_hint);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position tag is rewritten on every bind because a recycled row may last have shown a
        // different option.
        viewHolder.editText.setTag(String.valueOf(position));
        throw null;
    }

    /**
     * One holder per inflated row, kept in that row's tag for its whole life.
     */
    public static class ViewHolder {
        public EditText editText;
        public ImageView removeButton;
        public TextView hintText;
    }

}
