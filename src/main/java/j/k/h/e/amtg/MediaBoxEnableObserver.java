/*
 * Enables the fragment's media download box once the observed string is non-empty. Null or empty
 * values leave the box as it is, so this observer can switch the box on but never off.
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
 * Enables the media download box of [MediaOperationFragment] when the value is not empty.
 */
public final class MediaBoxEnableObserver implements Observer {

    public final MediaOperationFragment fragment;

    public MediaBoxEnableObserver(MediaOperationFragment mediaOperationFragment) {
        this.fragment = mediaOperationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment f = this.fragment;
        LinearLayout linearLayout;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(f, "this$0");
        // The ternary yields 1 for null or empty and 0 otherwise. Comparing with 0 enters the
        // branch only for a non-empty string, so "a" proceeds and "" is ignored.
        if ((str == null || str.length() == 0 ? 1 : 0) == 0) {
            View view = f.getView();
            // With no fragment view, whether not created yet or already destroyed, the value is
            // dropped rather than stored for later.
            if (view == null) {
                linearLayout = null;
            } else {
                linearLayout = (LinearLayout) view.findViewById(IdRes2.box_file_operation_download_media);
            }
            if (linearLayout != null) {
                UITools.setViewGroupEnable(linearLayout, true);
            }
        }
    }
}
