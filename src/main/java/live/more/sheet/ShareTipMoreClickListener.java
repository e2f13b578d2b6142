/*
 * Click handler on the share tip that closes the tip and opens the more sheet in its place,
 * passing flag_type 1 in the sheet's arguments.
 */
package live.more.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;
import com.selmetix.midavex.live.room.ui.LiveShareTipFragment;

public final class ShareTipMoreClickListener implements View.OnClickListener {
    public ShareTipMoreClickListener(LiveShareTipFragment tipFragment) {
        this.tipFragment = tipFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveShareTipFragment tipFragment = this.tipFragment;
        tipFragment.dismiss();
        // The activity is read after dismiss; if it is null, no sheet opens.
        FragmentActivity activity = tipFragment.getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // A new sheet is created on each click and shown with the activity's support
                // fragment manager, not with a manager owned by the tip.
                LiveMoreVerticalSheet sheet = new LiveMoreVerticalSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("flag_type", 1);
                sheet.setArguments(bundle);
                sheet.show(supportFragmentManager);
            }
        }

    }

    public final LiveShareTipFragment tipFragment;
}
