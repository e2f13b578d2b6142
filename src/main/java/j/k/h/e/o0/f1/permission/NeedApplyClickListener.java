/*
 * Click handler that opens the live-apply screen through the peer navigator. It uses the current
 * live id from the fragment's LiveRoomViewModel and the clicked view's context.
 */
package j.k.h.e.o0.f1.permission;

import android.content.Context;
import android.view.View;

import com.selmetix.midavex.live.room.ui.permisson.NoPermissionNeedApplyFragment;

import app.live.footer.LiveRoomViewModel;
import app.dispatch.NavigatorProvider;

/**
 * - apply to join live button click listener
 *
 */
public final class NeedApplyClickListener implements View.OnClickListener {

    public final NoPermissionNeedApplyFragment fragment;

    public NeedApplyClickListener(NoPermissionNeedApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionNeedApplyFragment fragment = this.fragment;
        Integer liveId = ((LiveRoomViewModel) fragment.viewModel.getValue()).liveIdData.getValue();
        // The live id LiveData may not have a value yet; in that case the click does nothing.
        if (liveId == null) {
            return;
        }
        // The launch uses the clicked view's context, not the fragment.
        Context context = v.getContext();
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveApply(context, liveId);
    }
}
