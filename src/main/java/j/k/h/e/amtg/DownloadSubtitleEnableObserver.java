/*
 * Enables the box_file_operation_download_subtitle group of AMTGOperationFragment when an observed
 * Boolean is true. False and null are ignored rather than disabling the group, so this observer
 * never turns the group off.
 */
package j.k.h.e.amtg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import com.selmetix.lib.pui.utils.UITools;
import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadSubtitleEnableObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public DownloadSubtitleEnableObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        Boolean enabled = (Boolean) value;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        if (Intrinsics.areEqual(enabled, Boolean.TRUE)) {
            View view = aMTGOperationFragment.getView();
            LinearLayout linearLayout = null;
            // Two exits cover the two failure cases. A found root without the group returns here,
            // and a missing root leaves linearLayout null for the check below.
            if (!(view == null) && (linearLayout = (LinearLayout) view.findViewById(IdRes2.box_file_operation_download_subtitle)) == null) {
                return;
            }
            if (linearLayout == null) {
                return;
            }
            UITools.setViewGroupEnable(linearLayout, true);
        }
    }
}
