/*
 * Posted by InviteBridge.leaveRoom. It parses the enter info JSON into EnterInfo, stores it under
 * the "JOIN" key in a Bundle and asks the conference navigator to open the meeting room. It then
 * reports to the callback without checking whether navigation succeeded.
 */
package app.invite.bridge;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.selmetix.lib.active.data.EnterInfo;

import app.callback.Reporter;
import app.dispatch.NavigatorProvider;

public final class JoinMeetingTask implements Runnable {
    public final String infoJson;
    public final Context context;
    public final Reporter callback;

    public JoinMeetingTask(String infoJson, Context context, Reporter callback) {
        this.infoJson = infoJson;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        EnterInfo enterInfo = JSON.parseObject(infoJson, EnterInfo.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("JOIN", enterInfo);

        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openMeetingRoom(context, bundle);
        callback.call("进入会议室");
    }
}
