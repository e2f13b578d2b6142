/*
 * A Runnable that opens InviteDialogFragment for a given invite. The LiveInviteInfo is passed as a
 * serializable argument under the "invite_info" key, and the dialog is shown on the host
 * fragment's activity, tagged with its class name.
 */
package app.live.control.bottom;

import android.os.Bundle;

import com.selmetix.midavex.live.room.api.data.LiveInviteInfo;

import java.util.Objects;

public final class ShowInviteDialogTask implements Runnable {
  public final LiveControlBottomFragment holder;
  public final LiveInviteInfo invite;

  @Override
  public final void run() {
    LiveControlBottomFragment liveHost = holder;
    Objects.requireNonNull(liveHost);
    int flag = InviteDialogFragment.inviteFlag;
    Bundle bundle = new Bundle();
    bundle.putSerializable("invite_info", invite);
    InviteDialogFragment fragment = new InviteDialogFragment();
    fragment.setArguments(bundle);
    fragment.show(liveHost.activity.getSupportFragmentManager(), InviteDialogFragment.class.getName());
  }

  public ShowInviteDialogTask(LiveControlBottomFragment holder, LiveInviteInfo invite) {
    this.holder = holder;
    this.invite = invite;
  }
}
