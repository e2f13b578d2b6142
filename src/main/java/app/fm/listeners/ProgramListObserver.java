/*
 * Replaces the program list adapter's contents with each non-null list it observes, then redraws.
 * An empty list clears the adapter, while null leaves it untouched.
 */
package app.fm.listeners;

import androidx.lifecycle.Observer;

import app.fm.album.ui.ProgramListAdapter;

import com.selmetix.lib.fm.main.W3CFmProgramListFragment;

import java.util.List;

public final class ProgramListObserver implements Observer {
    @Override
    public final void onChanged(Object data) {
        List it = (List) data;

        if (it != null) {
            ProgramListAdapter adapter = fragment.getAdapter();
            // Clearing first stops the adapter from holding old entries alongside the new ones.
            adapter.getPrograms().clear();
            adapter.getPrograms().addAll(it);
            adapter.notifyDataSetChanged();
        }

    }

    public ProgramListObserver(W3CFmProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmProgramListFragment fragment;
}
