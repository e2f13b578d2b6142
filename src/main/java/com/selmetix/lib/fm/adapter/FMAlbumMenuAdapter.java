/*
 * Backs a drop-down list of FM albums: one synthetic "all" row comes first, followed by one row
 * per album, and selected rows are shown with a color and a check icon. Callers set albums,
 * selectedChannelIds and allSelected directly and then notify the list, because getView reads
 * these fields on every bind. Row 0 switches its label between the cancel-all and all strings
 * according to allSelected. Album rows are matched by channel id against selectedChannelIds.
 * isAllSelected lets callers recompute allSelected from a list.
 */
package com.selmetix.lib.fm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selmetix.lib.fm.models.FMAlbumModel;

import app.common.style.util.StyleResUtils;
import app.res.common.ColorIds;
import app.res.common.LayoutIds;
import app.login2.StringIds;
import app.res.common.ViewIds;

import java.util.List;

public class FMAlbumMenuAdapter extends BaseAdapter {

    public static class ViewHolder {
        public TextView nameView;
        public ImageView selectView;
    }

    public Context context;
    public LayoutInflater inflater;

    public boolean allSelected = true;
    public List<FMAlbumModel> albums;

    public List<Integer> selectedChannelIds;

    /**
     * Fallback colors, opaque gray and red, used only when the constructor gets no context or no
     * resources.
     */
    public int normalTextColor = 0xFF888888;
    public int selectedTextColor = 0xFFFF0000;

    public FMAlbumMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // 字体颜色
        if (this.context != null) {
            Resources resources = this.context.getResources();
            if (resources != null) {
                normalTextColor = StyleResUtils.getColor(resources, ColorIds.fm_pop_text_normal_color, ColorIds.fm_pop_text_normal_color);
                selectedTextColor = StyleResUtils.getColor(resources, ColorIds.fm_pop_text_select_color, ColorIds.fm_pop_text_select_color);
            }
        }

    }

    @Override
    public int getCount() {
        // Adds one row for the leading all entry; a null list gives an empty menu without even the
        // all row. Example: 3 albums give 4 rows.
        return albums == null ? 0 : albums.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the all row and 1 is any album row, so a recycled view is only handed back to
        // a row of its own type.
        return position == 0 ? 0 : 1;
    }

    @Nullable
    @Override
    public FMAlbumModel getItem(int position) {
        // Shifts by one to skip the all row: position 0 and out-of-range positions give null, and
        // position 1 gives the first album.
        int i = position - 1;
        if (albums == null || i < 0 || albums.size() <= i) {
            return null;
        }
        return albums.get(i);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        // Inflates a new view when nothing is recycled or the tag is not a ViewHolder, then caches
        // both child lookups in the tag.
        if (view == null || !(view.getTag() instanceof ViewHolder)) {
            view = inflater.inflate(LayoutIds.item_fm_album_menu, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(ViewIds.fm_album_name);
            viewHolder.selectView = (ImageView) view.findViewById(ViewIds.fm_album_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The all row returns early, so the album lookup never runs for position 0.
        if (getItemViewType(position) == 0) {
            if (allSelected) {
                viewHolder.nameView.setText(StringIds.string_cancel_all);
                viewHolder.selectView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setTextColor(selectedTextColor);
            } else {
                viewHolder.nameView.setText(StringIds.string_all);
                viewHolder.selectView.setVisibility(View.INVISIBLE);
                viewHolder.nameView.setTextColor(normalTextColor);
            }
            return view;
        }
        FMAlbumModel item = getItem(position);
        // A null album leaves the recycled row's previous text and color unchanged.
        if (item == null) {
            return view;
        }
        // Selection is by channel id, so albums that share an id are marked together; a null
        // selection list marks nothing.
        if (selectedChannelIds != null && selectedChannelIds.contains(item.getChannelId())) {
            viewHolder.selectView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTextColor(selectedTextColor);
        } else {
            viewHolder.selectView.setVisibility(View.INVISIBLE);
            viewHolder.nameView.setTextColor(normalTextColor);
        }
        viewHolder.nameView.setText(item.getChannelName());
        return view;
    }

    /**
     * True only when every album in the given list is non-null and its channel id is in
     * selectedChannelIds. A null list gives false and an empty list gives true. Reads the albums
     * argument rather than the field, and needs selectedChannelIds to be set.
     */
    public final boolean isAllSelected(List<FMAlbumModel> albums) {
        if (albums == null) {
            return false;
        }
        for (FMAlbumModel albumModel : albums) {
            if (albumModel == null) {
                return false;
            }
            if (selectedChannelIds.contains(albumModel.getChannelId())) {
                continue;
            }
            return false;
        }
        return true;
    }
}
