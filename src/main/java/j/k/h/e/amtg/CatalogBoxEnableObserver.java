/*
 * Copies an observed Boolean onto the enabled state of the fragment's catalog download box through
 * UITools. True enables the box; false or null disables it.
 */
package j.k.h.e.amtg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.lib.pui.utils.UITools;

import app.live.nav.IdRes2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Enables or disables the catalog download box of [MediaOperationFragment].
 */
public final class CatalogBoxEnableObserver implements Observer {
    public final MediaOperationFragment fragment;

    public CatalogBoxEnableObserver(MediaOperationFragment mediaOperationFragment) {
        this.fragment = mediaOperationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment f = this.fragment;
        LinearLayout linearLayout;
        Boolean enable = (Boolean) obj;
        Intrinsics.checkNotNullParameter(f, "this$0");
        View view = f.getView();
        // getView is null before the fragment's view is created or after it is destroyed, and the
        // change is then dropped.
        if (view == null) {
            linearLayout = null;
        } else {
            linearLayout = (LinearLayout) view.findViewById(IdRes2.box_file_operation_download_catalog);
        }
        if (linearLayout != null) {
            // Comparing with TRUE through areEqual maps null to false. A null value therefore
            // disables the box rather than failing on unboxing.
            UITools.setViewGroupEnable(linearLayout, Intrinsics.areEqual(enable, Boolean.TRUE));
        }
    }
}
