/*
 * Copies the guest invite link from the invite dialog's data to the clipboard, confirms with a
 * toast and closes the dialog.
 */
package app.live.control.bottom;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.lib.pui.toast.PUIToast;

import app.live.nav.StringResources;

public final class CopyInviteLinkClickListener implements View.OnClickListener {
  public final InviteDialogFragment dialog;

  @Override
  public final void onClick(View view) {
    // Skipped when the fragment is not attached, because getString and dismiss need an attached
    // fragment.
    if (dialog.getActivity() != null) {
      ClipboardUtils.copyText(dialog.inviteData.inviteGuestChainUrl);
      PUIToast.showShortToast(dialog.getString(StringResources.rtc_live_share_link_copy_ok));
      dialog.dismiss();
    }
  }

  public CopyInviteLinkClickListener(InviteDialogFragment dialog) {
    this.dialog = dialog;
  }
}
