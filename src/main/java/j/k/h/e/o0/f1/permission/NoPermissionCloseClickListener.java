/*
 * Close button handler for the contact fragment; a click calls dismissParentDialog on that
 * fragment and does nothing else.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

/**
 * - 关闭按钮点击事件
 *
 */
public final class NoPermissionCloseClickListener implements View.OnClickListener {

    public final NoPermissionContactFragment fragment;

    public NoPermissionCloseClickListener(NoPermissionContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionContactFragment fragment = this.fragment;
        fragment.dismissParentDialog();
    }
}
