/*
 * Click handler on the live link view that opens the page for the item the auto-play view is
 * currently showing.
 */
package live.link.click;

import android.view.View;
import android.view.ViewGroup;

import app.core.live.room.R;

import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.midavex.live.room.link.AutoPlayLinkView;
import com.selmetix.midavex.live.room.link.LiveLinkView;

public final class LiveLinkPlayClickListener implements View.OnClickListener {
    public LiveLinkPlayClickListener(LiveLinkView linkView) {
        this.linkView = linkView;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup linkView = this.linkView;
        // The play view is looked up by id inside the link view on each click rather than kept in
        // a field; if it is absent or has no current item, nothing happens.
        AutoPlayLinkView playView = (AutoPlayLinkView) linkView.findViewById(R.id.link_play_view);
        if (playView != null) {
            LinkData currentData;
            if ((currentData = playView.getCurrentData()) != null) {
                LinkData.jumpPage(linkView.getContext(), currentData);
            }
        }

    }

    public final LiveLinkView linkView;
}
