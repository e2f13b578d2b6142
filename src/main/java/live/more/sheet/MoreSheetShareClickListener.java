/*
 * Share button handler in the more sheet. It closes the sheet and, when the view model has room
 * info, builds a share card from it with title, app icon, local start time, host avatar URL and
 * share link, then hands it to the share manager; afterwards it passes a fixed event id to the
 * room view handle when one exists.
 */
package live.more.sheet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import app.core.live.room.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.share.WechatShareManager;

import com.selmetix.android.rtc.wxapi.WShareInfo;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import app.media.MediaHelper;

public final class MoreSheetShareClickListener implements View.OnClickListener {
    public MoreSheetShareClickListener(LiveMoreVerticalSheet moreSheet) {
        super();
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onClick(View view) {
        LiveMoreVerticalSheet moreSheet = this.moreSheet;
        // The sheet is dismissed first, so it closes even when there is no room info and nothing
        // is shared.
        moreSheet.dismiss();
        LiveRoomInfo value;
        if ((value = moreSheet.getLiveRoomViewModel().roomInfo.getValue()) != null) {
            LiveRoomInfo roomInfo = value;
            Context context = view.getContext();
            WShareInfo shareInfo = new WShareInfo();
            shareInfo.title = roomInfo.title;
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int icon;
            // The icon falls back in order: the app's icon, then its logo, then a bundled
            // drawable; a resource id of 0 means none is set, hence the > 0 checks.
            if ((icon = applicationInfo.icon) > 0) {
                shareInfo.drawableId = icon;
            } else {
                int logo;
                if ((logo = applicationInfo.logo) > 0) {
                    shareInfo.drawableId = logo;
                } else {
                    shareInfo.drawableId = R.drawable.ic_logo_icon_w3c;
                }
            }

            RoomMeta liveMeta = roomInfo.getLiveMeta();
            // Without live meta the start time is null, and that null is passed into the
            // description string.
            String startTime = liveMeta == null ? null : liveMeta.getLocalStartTime("yyyy-MM-dd HH:mm");
            shareInfo.description = context.getString(R.string.live_wx_des, startTime);
            RoomMeta meta = roomInfo.getLiveMeta();
            // With no meta, null is passed to resolveImageUrl.
            shareInfo.headUrl = MediaHelper.resolveImageUrl(meta != null ? meta.getAdminIconId() : null);
            shareInfo.url = roomInfo.shareUrl;
            WechatShareManager.WechatShareManagerHolder.instance.share(1, shareInfo);
        }

        LiveRoomView handleProvider;
        // This step runs whether or not a share was sent.
        if ((handleProvider = moreSheet.getHandle()) != null) {
            LiveRoomView roomView = handleProvider;
            String eventId = "922603190603";
            roomView.setNickname(eventId);
        }

    }

    public final LiveMoreVerticalSheet moreSheet;
}
