/*
 * Click listener that closes the dialog hosting the given permission fragment by calling its
 * dismissParentDialog.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

import com.selmetix.midavex.live.room.ui.permisson.NoPermissionWhiteListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NoPermissionClickListener implements View.OnClickListener {
    public final NoPermissionWhiteListFragment fragment;

    public NoPermissionClickListener(NoPermissionWhiteListFragment noPermissionWhiteListFragment) {
        this.fragment = noPermissionWhiteListFragment;
    }

    @Override
    public final void onClick(View view) {
        NoPermissionWhiteListFragment noPermissionWhiteListFragment = this.fragment;
        // Fails with an exception that names this$0 if the fragment passed in was null, before any
        // dismissal is attempted.
        Intrinsics.checkNotNullParameter(noPermissionWhiteListFragment, "this$0");
        noPermissionWhiteListFragment.dismissParentDialog();
    }
}
