/*
 * Mirrors an observed Boolean on the sort button of the play fragment. The button's tag is set to
 * whether the value is TRUE. Its image shows the down arrow for TRUE and the up arrow for false or
 * null.
 */
package app.fm.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.fm.launch.DrawableResources;
import app.fm.launch.FmResourceIds;

import com.selmetix.lib.fm.main.W3CFmPlayFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderObserver implements Observer {
    @Override
    public final void onChanged(Object data) {

        final Boolean asc = (Boolean) data;
        View root = fragment.getView();
        ImageView sortButton;
        if (root == null) {
            sortButton = null;
        } else {
            sortButton = root.findViewById(FmResourceIds.fm_pop_sort_btn);
        }

        if (sortButton != null) {
            // A null value is stored as false, so once this runs with the button present, the tag
            // is a Boolean.
            sortButton.setTag(Intrinsics.areEqual(asc, Boolean.TRUE));
        }

        root = fragment.getView();
        ImageView sortIcon;
        if (root == null) {
            sortIcon = null;
        } else {
            // Both lookups use the id fm_pop_sort_btn, so the tag and the image land on the same
            // view.
            sortIcon = root.findViewById(FmResourceIds.fm_pop_sort_btn);
        }

        if (sortIcon != null) {
            sortIcon.setImageResource(
                    Intrinsics.areEqual(asc, Boolean.TRUE) ? DrawableResources.lib_fm_pop_sort_down : DrawableResources.lib_fm_pop_sort_up
            );
        }

    }

    public SortOrderObserver(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;

}
