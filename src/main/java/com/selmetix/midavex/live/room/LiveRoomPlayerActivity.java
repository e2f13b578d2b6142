/*
 * Audience-side live room that announces its entry on the default message channel and refreshes
 * room info and stream status when a guest enters. It also tells PipHelper the activity is hidden,
 * both when picture-in-picture starts and when the activity finishes.
 */
package com.selmetix.midavex.live.room;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.floating.window.helper.PipHelper;
import com.selmetix.lib.event.live.AudienceEnterEvent;
import com.selmetix.lib.event.live.GuestEnterEvent;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;

public class LiveRoomPlayerActivity extends LiveRoomActivity {

	@Override
	public boolean enterPictureInPictureMode(@NonNull PictureInPictureParams params) {
		// The notice is posted to the main handler, so it runs after this call returns rather than
		// before the mode switch is requested.
		mainHandler.post(() -> PipHelper.onActivityHidden(this));
		return super.enterPictureInPictureMode(params);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//用户进入观众直播间
		MessageChannel.getDefault().post(new AudienceEnterEvent());
	}

	@Override
	public void finish() {
		super.finish();
		// This runs after super.finish(), which covers exits that never enter picture-in-picture.
		PipHelper.onActivityHidden(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 有用户进入嘉宾直播间时，重新请求房间信息及推流状态
	 */
	@Receiver(threadType = ThreadType.MAIN)
	public void onUserEnterGuestLiveRoom(@NonNull GuestEnterEvent event) {
		if (roomViewModel != null) {
			roomViewModel.refreshRoomInfo();
		}
		if (roomController != null) {
			roomController.refreshStreamStatus();
		}
	}
}
