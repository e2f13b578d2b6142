/*
 * Shares the guest invite link through WechatShareManager, using the room title, an invite tip
 * text and an app drawable as the card image, then closes the invite dialog. Nothing happens when
 * the dialog is not attached to an activity.
 */
package app.live.control.bottom;

import android.content.pm.ApplicationInfo;
import android.view.View;

import com.selmetix.android.rtc.wxapi.WShareInfo;

import app.live.nav.DrawableRes3;
import app.live.nav.StringResources;
import app.share.WechatShareManager;

public final class ShareInviteClickListener implements View.OnClickListener {
  public final InviteDialogFragment dialog;

  @Override
  public final void onClick(View view) {
    if (dialog.getActivity() != null) {
      WShareInfo info = new WShareInfo();
      info.title = dialog.viewModel.roomInfo.getValue().title;
      info.description = dialog.getString(StringResources.invite_guest_tips);
      ApplicationInfo applicationInfo = dialog.getActivity().getApplicationInfo();
      int logo = applicationInfo.logo;
      // The image falls back from the app logo to the app icon to a bundled logo; a resource id of
      // 0 means the manifest set none.
      if (logo > 0) {
        info.drawableId = logo;
      } else {
        int icon = applicationInfo.icon;
        if (icon > 0) {
          info.drawableId = icon;
        } else {
          info.drawableId = DrawableRes3.ic_logo_icon_w3c;
        }
      }
      info.url = dialog.inviteData.inviteGuestChainUrl;
      WechatShareManager.WechatShareManagerHolder.instance.share(1, info);
      dialog.dismiss();
    }
  }

  public ShareInviteClickListener(InviteDialogFragment dialog) {
    this.dialog = dialog;
  }
}
