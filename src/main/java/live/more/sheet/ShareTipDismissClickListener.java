/*
 * Click handler that closes the share tip fragment; it holds only the fragment reference and does
 * the same work as ShareTipDismissRunnable, but in response to a view click.
 */
package live.more.sheet;

import android.view.View;

import com.selmetix.midavex.live.room.ui.LiveShareTipFragment;

public final class ShareTipDismissClickListener implements View.OnClickListener {
    public ShareTipDismissClickListener(LiveShareTipFragment tipFragment) {
        super();
        this.tipFragment = tipFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveShareTipFragment tipFragment = this.tipFragment;
        tipFragment.dismiss();
    }

    public final LiveShareTipFragment tipFragment;
}
