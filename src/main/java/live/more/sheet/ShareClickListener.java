/*
 * Builds a WShareInfo from the current room info and hands it to WechatShareManager when the share
 * item is tapped, after closing the sheet. It fills in the title, an icon, a description with the
 * start time, the host avatar URL and the share URL. Afterwards it calls setNickname on the room
 * view with a fixed code.
 */
package live.more.sheet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.selmetix.android.rtc.wxapi.WShareInfo;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import app.share.WechatShareManager;
import live.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.media.MediaHelper;

// Handles share clicks in LiveMoreVerticalSheet
    public final class ShareClickListener implements View.OnClickListener {
        public final LiveMoreVerticalSheet sheet;

        public ShareClickListener(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View view) {
            // The sheet is dismissed first, and its view model is read afterwards; when room info
            // is null nothing is shared, but the nickname call still runs.
            sheet.dismiss();
            LiveRoomInfo roomInfo = (LiveRoomInfo) sheet.getLiveRoomViewModel().roomInfo.getValue();
            if (roomInfo != null) {
                Context context = view.getContext();
                WShareInfo info = new WShareInfo();
                info.title = roomInfo.title;
                // Prefer the app icon, then the logo, then the bundled logo
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                int icon = applicationInfo.icon;
                // Set resource ids are positive, so 0 means the app declares no icon and the logo,
                // then the bundled drawable, is tried.
                if (icon > 0) {
                    info.drawableId = icon;
                } else {
                    int logo = applicationInfo.logo;
                    if (logo > 0) {
                        info.drawableId = logo;
                    } else {
                        info.drawableId = R.drawable.ic_logo_icon_w3c;
                    }
                }
                RoomMeta liveMeta = roomInfo.getLiveMeta();
                // With no live meta, null goes into the description's format string in place of
                // the start time.
                String startTime = liveMeta == null ? null : liveMeta.getLocalStartTime("yyyy-MM-dd HH:mm");
                info.description = context.getString(R.string.live_wx_des, startTime);
                RoomMeta adminMeta = roomInfo.getLiveMeta();
                info.headUrl = MediaHelper.resolveImageUrl(adminMeta != null ? adminMeta.getAdminIconId() : null);
                info.url = roomInfo.shareUrl;
                WechatShareManager.WechatShareManagerHolder.instance.share(2, info);
            }
            LiveRoomView roomView = (LiveRoomView) sheet.getHandle();
            if (roomView != null) {
                roomView.setNickname("922603190604");
            }
        }
    }
