/*
 * Refreshes the album strip of a play fragment when the observed list changes. A non-empty list
 * makes the album layout visible and replaces the adapter's albums with the list's contents. A
 * null or empty list leaves both the view and the adapter as they were.
 */
package app.fm.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.fm.launch.FmResourceIds;

import com.selmetix.lib.fm.main.W3CFmPlayFragment;
import com.selmetix.lib.fm.widget.W3CFmAlbumAdapter;

import java.util.List;

public final class AlbumListObserver implements Observer {
    @Override
    public final void onChanged(Object data) {
        List it = (List) data;
        boolean empty;
        // Null and empty lists both count as empty, so an empty update never clears albums already
        // shown.
        if (!(it == null || it.isEmpty())) {
            empty = false;
        } else {
            empty = true;
        }

        if (!empty) {
            View root = fragment.getView();
            LinearLayout albumLayout;
            // getView() returns null once the fragment's view is gone, so the layout lookup is
            // skipped instead of failing.
            if (root == null) {
                albumLayout = null;
            } else {
                albumLayout = root.findViewById(FmResourceIds.fm_album_layout);
            }

            if (albumLayout != null) {
                albumLayout.setVisibility(View.VISIBLE);
            }

            W3CFmAlbumAdapter adapter = fragment.getAlbumAdapter();
            // Clearing before addAll replaces the albums instead of appending to them, and
            // notifyDataSetChanged makes the list redraw.
            adapter.albums.clear();
            adapter.albums.addAll(it);
            adapter.notifyDataSetChanged();
        }

    }

    public AlbumListObserver(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;
}
