/*
 * Handles the server reply to cancelling a live registration. On code 0 it clears the subscribe
 * flag on the current room's live member, broadcasts the change and republishes the room info.
 * When calendar access is already held, it also runs CalendarAddCallback for the live. Any other
 * code shows a toast built from the server message and the code.
 */
package app.live.footer;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.permission.PermissionGroups;
import app.permission.PermissionRequester;
import j.k.e.a.holder.LiveSubscribeEvent;
import app.live.nav.StringResources;
import app.util.AppUtils2;
import app.base.thread.ErrorSubscriber;

import rtc.api.netservice.SimpleResponse;

public class CancelRegisterObserver extends ErrorSubscriber {
    public final LiveRoomViewModel roomState;

    public CancelRegisterObserver(LiveRoomViewModel roomState) {
        super();
        this.roomState = roomState;
    }

    @Override
    public void onNext(Object obj) {
        SimpleResponse simpleResponse = (SimpleResponse) obj;
        // Only code 0 counts as success; the success toast at the end is shown even when the room
        // info, live meta or live member is missing and nothing was updated.
        if (simpleResponse.code == 0) {
            LiveRoomInfo roomInfo = this.roomState.roomInfo.getValue();
            if (roomInfo != null && roomInfo.getLiveMeta() != null && roomInfo.getLiveMeta().getLiveMember() != null) {
                roomInfo.getLiveMeta().getLiveMember().setIsSubscribe(false);
                // Other listeners learn of the cancelled subscription through a LiveSubscribeEvent
                // carrying the RTC room id and false.
                LiveSubscribeEvent holder = new LiveSubscribeEvent(roomInfo.rtcRoomId, false);
                MessageChannel.getDefault().post(holder);
                // The same mutated object is posted back so roomInfo observers redraw with the
                // subscribe flag cleared.
                this.roomState.roomInfo.postValue(roomInfo);
                LiveRoomViewModel viewModel = this.roomState;
                RoomMeta.LiveInfo liveInfo = roomInfo.getLiveMeta().getLiveInfo();
                if (liveInfo != null) {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (topActivity != null) {
                        // Only goes on when every calendar permission is already granted
                        String[] permissions = PermissionGroups.CALENDAR;
                        boolean denied = false;
                        for (String permission : permissions) {
                            if (ContextCompat.checkSelfPermission(topActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                                denied = true;
                                break;
                            }
                        }
                        if (!denied) {
                            // No rationale text is passed because the group is already held; the
                            // callback is bound to the current top activity, not to any screen
                            // tied to this observer.
                            PermissionRequester.requestPermissions(topActivity, PermissionGroups.CALENDAR,
                                    new CalendarAddCallback(viewModel, liveInfo, topActivity), false, "");
                        }
                    }
                }
            }
            PUIToast.showTopShortToast(StringResources.roadshow_cancel_register_success);
        } else {
            AppUtils2.showToastFromBuilder(
                    new StringBuilder().append(simpleResponse.msg).append(":"),
                    simpleResponse.code);
        }
    }
}
