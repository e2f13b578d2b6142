package app.live.control.bottom;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.lib.pui.toast.PUIToast;

import app.live.nav.StringResources;

/**
 * Copies the guest invite link to the clipboard.
 */
public final class CopyInviteLinkClickListener implements View.OnClickListener {
  public final InviteDialogFragment presenter;

  @Override
  public final void onClick(View view) {
    InviteDialogFragment presenter = this.presenter;
    if (presenter.getActivity() != null) {
      ClipboardUtils.copyText(presenter.inviteData.inviteGuestChainUrl);
      PUIToast.showShortToast(presenter.getString(StringResources.rtc_live_share_link_copy_ok));
      presenter.dismiss();
    }
  }

  public CopyInviteLinkClickListener(InviteDialogFragment presenter) {
    this.presenter = presenter;
  }
}
