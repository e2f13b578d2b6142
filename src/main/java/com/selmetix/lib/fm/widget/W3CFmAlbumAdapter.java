/*
 * Feeds a list of FM albums to a list view: getView reuses or inflates a row, shows the album's
 * channel name and icon, marks the row selected from selectedChannelIds and gives it an
 * AlbumChannelClickListener that holds this adapter. The albums list and the selection set are
 * public and changed from outside; nothing here calls notifyDataSetChanged.
 */
package com.selmetix.lib.fm.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmetix.lib.fm.R;
import com.selmetix.lib.fm.api.data.W3CFmAlbum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.fm.album.ui.AlbumChannelClickListener;
import app.fm.launch.FmResourceIds;

/**
 * The FM albums under the player: each row shows an album and toggles its channel in the selection
 * (AlbumChannelClickListener); -1 in the selection stands for every channel.
 */
public class W3CFmAlbumAdapter extends BaseAdapter {

    public final List<W3CFmAlbum> albums = new ArrayList<>();
    public final Set<Integer> selectedChannelIds = new HashSet<>();

    public W3CFmAlbumAdapter() {
        // Starts with -1, so every row is selected until the set is changed.
        selectedChannelIds.add(-1);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public W3CFmAlbum getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without attaching to the parent, because the list view attaches the rows it
        // gets back.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_fm_item_album, parent, false);
        W3CFmAlbum album = getItem(position);
        ((TextView) view.findViewById(FmResourceIds.name)).setText(album.channelName);
        Glide.with(view).load(album.icon).into((ImageView) view.findViewById(FmResourceIds.fm_album_icon));
        // A row is selected when the set holds -1 or its channelId: with {-1} every row is
        // selected, with {5} only the album of channel 5.
        view.setSelected(selectedChannelIds.contains(-1) || selectedChannelIds.contains(album.channelId));
        view.setTag(FmResourceIds.lib_fm_tag_id_album, album);
        view.setOnClickListener(new AlbumChannelClickListener(this));
        return view;
    }
}
