/*
 * Handles a click on a channel album by toggling that album's channel in the adapter's shared
 * selectedChannelIds and then refreshing the adapter. The album comes from the view's tag stored
 * under the album tag id. After a click on a real channel, the selection is normalized, so
 * choosing every real channel in the list collapses the selection to the single -1 entry.
 */
package app.fm.album.ui;

import android.view.View;

import com.selmetix.lib.fm.api.data.W3CFmAlbum;
import com.selmetix.lib.fm.widget.W3CFmAlbumAdapter;

import app.fm.launch.FmResourceIds;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumChannelClickListener implements View.OnClickListener {

  public final W3CFmAlbumAdapter adapter;

  public AlbumChannelClickListener(W3CFmAlbumAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Object tag = v.getTag(FmResourceIds.lib_fm_tag_id_album);
    W3CFmAlbum album = null;
    if (tag instanceof W3CFmAlbum) {
      album = (W3CFmAlbum) tag;
    }
    // A missing tag, or a tag that is not an album, leaves the selection unchanged and skips the
    // refresh.
    if (album != null) {
      int channelId = album.channelId;
      // For a real channel, a selected id is toggled off. Otherwise, with channels -1,1,2,3 and
      // only -1 selected, clicking 2 turns the selection into {1,3}.
      if (channelId != -1) {
        if (adapter.selectedChannelIds.contains(channelId)) {
          adapter.selectedChannelIds.remove(album.channelId);
        } else if (adapter.selectedChannelIds.contains(-1)) {
          // -1 stands for "all channels": expand it into every channel except the clicked one
          adapter.selectedChannelIds.remove(-1);
          Iterable albums = adapter.albums;
          for (Object element : albums) {
            W3CFmAlbum other = (W3CFmAlbum) element;
            if (!(other.channelId == -1 || other.channelId == album.channelId)) {
              adapter.selectedChannelIds.add(other.channelId);
            }
          }
        } else {
          adapter.selectedChannelIds.add(album.channelId);
        }
        // Checks whether every album channel other than -1 is now selected. An empty list, or one
        // holding only -1, leaves this true.
        boolean allSelected = true;
        Iterable allAlbums = adapter.albums;
        Iterator iterator = allAlbums.iterator();
        while (true) {
          if (!iterator.hasNext()) {
            break;
          }
          W3CFmAlbum item = (W3CFmAlbum) iterator.next();
          if (item.channelId != -1) {
            if (!adapter.selectedChannelIds.contains(item.channelId)) {
              allSelected = false;
              break;
            }
          }
        }
        // For example, clicking 2 while {1,3} is selected gives {1,2,3}, which collapses back to
        // {-1}.
        if (allSelected) {
          adapter.selectedChannelIds.clear();
          adapter.selectedChannelIds.add(-1);
        } else {
          adapter.selectedChannelIds.remove(-1);
        }
      } else if (adapter.selectedChannelIds.contains(Integer.valueOf(channelId))) {
        adapter.selectedChannelIds.clear();
      } else {
        adapter.selectedChannelIds.add(-1);
      }
      adapter.notifyDataSetChanged();
    }
  }
}
