package app.live.broadcast.control;

import android.content.Intent;
import android.view.View;

import com.selmetix.lib.pui.popwindow.SmartPopupWindow;
import com.selmetix.midavex.live.domain.DomainRoomActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the more-menu entry that opens the domain room screen. It dismisses the popup when one
 * is present, then starts DomainRoomActivity with the RTC room id from the control view's room
 * handle.
 */
public final class OpenDomainRoomClickListener implements View.OnClickListener {
    public final BottomControlView controlView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomControlView bottomControlView = this.controlView;
        Intrinsics.checkNotNullParameter(bottomControlView, "this$0");
        SmartPopupWindow smartPopupWindow = bottomControlView.morePopupWindow;
        if (smartPopupWindow != null) {
            smartPopupWindow.dismiss();
        }
        int routeType = bottomControlView.roomHandle.getRouter().routeType;
        Intent intent = new Intent(bottomControlView.context, DomainRoomActivity.class);
        intent.addFlags(1073741824);
        // The room id is read from the handle's room info at click time and passed under the key
        // "roomId".
        intent.putExtra("roomId", bottomControlView.roomHandle.getRoomInfo().rtcRoomId);
        // The activity is started from the control view's own context, not from a fragment's
        // activity.
        bottomControlView.context.startActivity(intent);
    }

    public OpenDomainRoomClickListener(BottomControlView bottomControlView) {
        this.controlView = bottomControlView;
    }
}
