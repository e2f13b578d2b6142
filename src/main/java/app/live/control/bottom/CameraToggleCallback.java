/*
 * Reports the outcome of a remote camera command sent by VideoToggleClickListener: an error shows
 * a generic failure toast, and a success either marks the row's camera icon as off and confirms,
 * or shows a different toast when VUNMUTE was sent.
 */
package app.live.control.bottom;

import com.selmetix.lib.pui.toast.PUIToast;

import rtc.meeting.Callback2;
import app.live.nav.DrawableRes2;
import app.live.nav.StringResources;

public class CameraToggleCallback implements Callback2 {
    public final MemberListAdapter.MemberViewHolder viewHolder;
    /**
     * True when VMUTE was sent, false when VUNMUTE was sent.
     */
    public final boolean isOn;

    public CameraToggleCallback(MemberListAdapter.MemberViewHolder viewHolder, boolean isOn) {
        this.viewHolder = viewHolder;
        this.isOn = isOn;
    }

    @Override
    public void onError(String cmd, int errorCode, String reason) {
        PUIToast.showShortToast(viewHolder.adapter.context.getString(StringResources.rtc_op_fail));
    }

    @Override
    public void onSuccess(Object o) {
        if (isOn) {
            viewHolder.cameraView.setImageResource(DrawableRes2.number_camera_off);
            PUIToast.showShortToast(viewHolder.adapter.context.getString(StringResources.rtc_op_ok));
        } else {
            PUIToast.showShortToast(viewHolder.adapter.context.getString(StringResources.rtc_ps_unvmute));
        }
    }
}
