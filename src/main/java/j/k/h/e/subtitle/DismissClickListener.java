/*
 * Closes the correction sheet on any tap by calling its BaseSheet dismiss method.
 */
package j.k.h.e.subtitle;

import android.view.View;

import com.selmetix.lib.pui.sheet.BaseSheet;

public final class DismissClickListener implements View.OnClickListener {
    public final CorrectionSheet owner;

    @Override
    public final void onClick(View view) {
        BaseSheet sheet = this.owner;
        sheet.dismiss();
    }

    public DismissClickListener(CorrectionSheet owner) {
        this.owner = owner;
    }
}
