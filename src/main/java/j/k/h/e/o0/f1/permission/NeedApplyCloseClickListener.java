/*
 * Close button handler for the need-apply fragment; a click only dismisses the fragment's parent
 * dialog, with no navigation.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

import com.selmetix.midavex.live.room.ui.permisson.NoPermissionNeedApplyFragment;

/**
 * - 关闭按钮点击事件
 *
 */
public final class NeedApplyCloseClickListener implements View.OnClickListener {

    public final NoPermissionNeedApplyFragment fragment;

    public NeedApplyCloseClickListener(NoPermissionNeedApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionNeedApplyFragment fragment = this.fragment;
        fragment.dismissParentDialog();
    }
}
