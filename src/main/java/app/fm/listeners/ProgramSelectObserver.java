/*
 * Marks the observed program in the program list fragment. For a non-null program, its id becomes
 * the adapter's selected id and the list redraws so the highlight moves. A null value keeps the
 * previous selection.
 */
package app.fm.listeners;

import androidx.lifecycle.Observer;

import app.fm.album.ui.ProgramListAdapter;

import com.selmetix.lib.fm.api.data.W3CFmVodProgram;
import com.selmetix.lib.fm.main.W3CFmProgramListFragment;

public final class ProgramSelectObserver implements Observer {
    @Override
    public final void onChanged(Object it) {
        W3CFmVodProgram pro = (W3CFmVodProgram) it;
        if (pro != null) {
            ProgramListAdapter adapter = fragment.getAdapter();
            adapter.setSelectedId(pro.id);
            adapter.notifyDataSetChanged();
        }

    }

    public ProgramSelectObserver(W3CFmProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmProgramListFragment fragment;
}
