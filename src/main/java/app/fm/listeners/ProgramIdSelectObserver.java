/*
 * When a program list arrives and the fragment's playingId is positive, finds the first program
 * with that id and makes it the view model's current program. A playingId of zero or less, a null
 * list, or no match leaves the selection alone.
 */
package app.fm.listeners;

import androidx.lifecycle.Observer;

import com.selmetix.lib.fm.api.data.W3CFmVodProgram;
import com.selmetix.lib.fm.main.W3CFmPlayFragment;

import java.util.Iterator;
import java.util.List;

public final class ProgramIdSelectObserver implements Observer {
    @Override
    public final void onChanged(Object it) {
        List source = (List) it;
        if (fragment.playingId > 0) {
            if (source == null) {
                return;
            }

            Iterator iterator = source.iterator();

            Object found;
            // The loop ends either at the first element whose id matches playingId, or with found
            // set to null after the last element.
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    W3CFmVodProgram candidate = (W3CFmVodProgram) element;
                    if (candidate.id != fragment.playingId) {
                        continue;
                    }

                    found = element;
                    break;
                }

                found = null;
                break;
            }

            W3CFmVodProgram pro = (W3CFmVodProgram) found;
            if (pro == null) {
                return;
            }

            fragment.getViewModel().setCurrentProgram(pro);
        }

    }

    public ProgramIdSelectObserver(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;

}
