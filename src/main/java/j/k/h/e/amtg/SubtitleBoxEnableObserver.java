/*
 * Enables the fragment's subtitle download box when the observed Boolean is true. False and null
 * leave the box untouched, so this observer switches it on but never off.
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
 * Enables the subtitle download box of [MediaOperationFragment] when the value is true.
 */
public final class SubtitleBoxEnableObserver implements Observer {

    public final MediaOperationFragment fragment;

    public SubtitleBoxEnableObserver(MediaOperationFragment mediaOperationFragment) {
        this.fragment = mediaOperationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment f = this.fragment;
        LinearLayout linearLayout;
        Boolean valueOf = (Boolean) obj;
        Intrinsics.checkNotNullParameter(f, "this$0");
        // areEqual with TRUE treats null as not true without unboxing, so a null value is ignored
        // rather than throwing.
        if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
            View view = f.getView();
            // Without a fragment view, the update is skipped and not retried here.
            if (view == null) {
                linearLayout = null;
            } else {
                linearLayout = (LinearLayout) view.findViewById(IdRes2.box_file_operation_download_subtitle);
            }
            if (linearLayout != null) {
                UITools.setViewGroupEnable(linearLayout, true);
            }
        }
    }
}
