/*
 * Enables or disables the box_file_operation_download_catalog group of AMTGOperationFragment to
 * match an observed Boolean. A null value is treated the same as false.
 */
package j.k.h.e.amtg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import com.selmetix.lib.pui.utils.UITools;
import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadCatalogObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public DownloadCatalogObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        Boolean enabled = (Boolean) value;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        View view = aMTGOperationFragment.getView();
        LinearLayout linearLayout = null;
        // When the view exists, the lookup result is assigned, and a missing group returns at
        // once. When the view is null, the lookup is skipped, linearLayout stays null, and the
        // next check returns instead.
        if (!(view == null) && (linearLayout = (LinearLayout) view.findViewById(IdRes2.box_file_operation_download_catalog)) == null) {
            return;
        }
        if (linearLayout == null) {
            return;
        }
        UITools.setViewGroupEnable(linearLayout, Intrinsics.areEqual(enabled, Boolean.TRUE));
    }
}
