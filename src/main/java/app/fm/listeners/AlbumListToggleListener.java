/*
 * Toggles the album picker list in the play fragment. Opening it only shows the list and turns the
 * arrow icon up. Closing it needs at least one selected channel id. It then filters the view
 * model's loaded programs by those ids, or takes all of them for -1, and sorts them by begin time
 * when auto-play is off. The result is posted to sortedPrograms, and the icon turns down.
 */
package app.fm.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.fm.launch.DrawableResources;
import app.fm.launch.FmResourceIds;
import app.fm.launch.StringResources;
import app.log2.CollectionUtils2;

import com.selmetix.lib.fm.api.data.W3CFmVodProgram;
import com.selmetix.lib.fm.main.W3CFmPlayFragment;
import com.selmetix.lib.pui.toast.PUIToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * 专辑列表的开关监听者
 */
public final class AlbumListToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        View root = fragment.getView();
        ListView albumList;
        if (root == null) {
            albumList = null;
        } else {
            albumList = root.findViewById(FmResourceIds.all_album_list);
        }

        if (albumList != null) {
            if (albumList.getVisibility() == View.VISIBLE) {
                final Set<Integer> selected = fragment.getAlbumAdapter().selectedChannelIds;
                // With nothing selected the toast appears and the list stays open, so the icon and
                // the program list do not change.
                if (selected.isEmpty()) {
                    PUIToast.showShortToast(StringResources.lib_fm_need_one_at_least);
                    return;
                }

                albumList.setVisibility(View.GONE);
                FmViewModel viewModel = fragment.getViewModel();
                List<W3CFmVodProgram> loaded = viewModel.loadedPrograms.getValue();
                // If no programs have loaded yet, nothing is posted, but the list still closes and
                // the icon still changes.
                if (loaded != null) {
                    ArrayList sorted = new ArrayList<>();
                    // -1 表示选中全部专辑
                    if (selected.contains(-1)) {
                        sorted.addAll(loaded);
                    } else {
                        // Filtering keeps the loaded order; for example, selected ids {3} keep
                        // only the programs whose channelId is 3.
                        for (W3CFmVodProgram program : loaded) {
                            if (selected.contains(program.channelId)) {
                                sorted.add(program);
                            }
                        }
                    }

                    // Comparing with areEqual against FALSE means a null autoPlay value skips the
                    // sort. A list of zero or one items needs no sort.
                    if (Intrinsics.areEqual(viewModel.autoPlay.getValue(), Boolean.FALSE) && sorted.size() > 1) {
                        CollectionUtils2.sortWith(sorted, new BeginTimeComparator<>());
                    }

                    // postValue delivers later on the main thread, so observers of sortedPrograms
                    // see the new list after this click returns.
                    viewModel.sortedPrograms.postValue(sorted);
                }

                View iconRoot = fragment.getView();
                ImageView albumIcon;
                if (iconRoot == null) {
                    albumIcon = null;
                } else {
                    albumIcon = iconRoot.findViewById(FmResourceIds.fm_album_icon);
                }

                if (albumIcon != null) {
                    albumIcon.setImageResource(DrawableResources.lib_fm_pop_select_album_down);
                }

            } else {
                albumList.setVisibility(View.VISIBLE);
                View iconRoot = fragment.getView();
                ImageView albumIcon;
                if (iconRoot == null) {
                    albumIcon = null;
                } else {
                    albumIcon = iconRoot.findViewById(FmResourceIds.fm_album_icon);
                }

                if (albumIcon != null) {
                    albumIcon.setImageResource(DrawableResources.lib_fm_pop_select_album_up);
                }

            }
        }
    }

    public AlbumListToggleListener(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;
}
