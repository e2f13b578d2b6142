/*
 * Turns on the box_file_operation_download_media group of AMTGOperationFragment once an observed
 * String becomes non-empty. Null or empty values leave the group as it is, so this observer only
 * enables the group and never disables it.
 */
package j.k.h.e.amtg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import com.selmetix.lib.pui.utils.UITools;
import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadMediaEnableObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public DownloadMediaEnableObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        String text = (String) value;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        if (!(text == null || text.length() == 0)) {
            View view = aMTGOperationFragment.getView();
            LinearLayout linearLayout = null;
            // A null root skips the lookup, so linearLayout stays null and the following check
            // returns. A root without this id returns here.
            if (!(view == null) && (linearLayout = (LinearLayout) view.findViewById(IdRes2.box_file_operation_download_media)) == null) {
                return;
            }
            if (linearLayout == null) {
                return;
            }
            UITools.setViewGroupEnable(linearLayout, true);
        }
    }
}
