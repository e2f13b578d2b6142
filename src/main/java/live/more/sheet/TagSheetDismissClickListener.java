/*
 * Click handler that dismisses the owning speed sheet and does nothing else.
 */
package live.more.sheet;

import android.view.View;

public final class TagSheetDismissClickListener implements View.OnClickListener {
    public TagSheetDismissClickListener(SpeedSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }

    public final SpeedSheet owner;
}
