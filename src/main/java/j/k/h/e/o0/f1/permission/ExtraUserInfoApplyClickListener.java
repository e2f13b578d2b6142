/*
 * Click handler that opens the peer navigator's user-info submit screen for a result. The screen
 * is tied to the current live id, read from the fragment's LiveRoomViewModel.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

import com.selmetix.midavex.live.room.ui.permisson.NoPermissionExtraUserInfoFragment;

import app.live.footer.LiveRoomViewModel;
import app.dispatch.NavigatorProvider;

/**
 * - 前往补充附加用户信息
 *
 */
public final class ExtraUserInfoApplyClickListener implements View.OnClickListener {

    public final NoPermissionExtraUserInfoFragment fragment;

    public ExtraUserInfoApplyClickListener(NoPermissionExtraUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionExtraUserInfoFragment fragment = this.fragment;
        Integer liveId = ((LiveRoomViewModel) fragment.viewModel.getValue()).liveIdData.getValue();
        // The live id LiveData may hold no value yet; if so, the click is ignored and nothing
        // opens.
        if (liveId == null) {
            return;
        }
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openUserInfoSubmitForResult(fragment, liveId, 4352);
    }
}
