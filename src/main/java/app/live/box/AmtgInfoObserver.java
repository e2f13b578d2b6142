/*
 * Swaps the info panel inside the media detail fragment according to an observed integer: each
 * positive value builds a new info fragment and puts it into the amtg_info_fragment container
 * under the tag AMTG_INFO.
 */
package app.live.box;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import j.k.h.e.amtg.MediaInfoBaseFragment;
import j.k.h.e.amtg.MediaInfoFileFragment;
import j.k.h.e.amtg.MediaInfoTmFragment;
import j.k.h.e.amtg.MediaLinkFragment;

import com.selmetix.midavex.live.box.W3CBoxMediaDetailFragment;

public final class AmtgInfoObserver implements Observer {
    public final W3CBoxMediaDetailFragment detailFragment;

    public AmtgInfoObserver(W3CBoxMediaDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onChanged(Object t) {
        Integer it = (Integer) t;
        // A null value, or any value of zero or below, leaves the current panel as it is.
        if (it != null) {
            int id = it.intValue();
            if (id > 0) {
                MediaInfoBaseFragment fragment;

                // 1 gives the file fragment, 2 the Tm fragment and 3 the link fragment; any other
                // positive value, such as 5, falls back to the file fragment.
                switch (it.intValue()) {
                    case 1:
                        fragment = new MediaInfoFileFragment();
                        break;
                    case 2:
                        fragment = new MediaInfoTmFragment();
                        break;
                    case 3:
                        fragment = new MediaLinkFragment();
                        break;
                    default:
                        fragment = new MediaInfoFileFragment();
                        break;
                }

                FragmentTransaction beginTransaction = detailFragment.getChildFragmentManager().beginTransaction();
                // replace removes any fragment already in the container first, so only one info
                // panel is shown; commit applies the transaction asynchronously.
                beginTransaction.replace(IdRes2.amtg_info_fragment, fragment, "AMTG_INFO").commit();
            }
        }
    }
}
