/*
 * Acts as the callback for a permission prompt on the meeting screen. Confirming starts the
 * request for the stored permissions, and the activity enters the room only from onGranted.
 * Declining the prompt, cancelling the request or a denial all end in finishActivity.
 */
package app.meeting.listener2;

import android.app.Activity;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.meeting.RtcMeetingActivity;

public class RtcPermissionRequest implements PermissionCallback {
	public final RtcMeetingActivity activity;

	public final String[] permissions;

	public RtcPermissionRequest(RtcMeetingActivity activity, String[] permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	/**
	 * 确认后申请权限, 申请成功后继续应用
	 */
	@Override public void onConfirm() {
		Activity host = this.activity;
		// Passes true and a string sending the user to the settings page along with the callback;
		// the denied permission's name given to onDenied is not used.
		PermissionRequester.requestPermissions(host, permissions, new PermissionRequester.ResultCallback() {
			@Override public void onCancelled() {
				activity.finishActivity();
			}

			@Override public void onGranted() {
				RtcMeetingActivity meetingActivity = activity;
				EnterInfo enterInfo = meetingActivity.enterInfo;
				meetingActivity.enterRoom();
			}

			@Override public void onDenied(String permission) {
				activity.finishActivity();
			}
		}, true, host.getString(StringRes2.rtc_permissions_set) // 提示用户去设置页设置权限
		);
	}

	/**
	 * 取消后 退出界面
	 */
	@Override public void onCancel() {
		activity.finishActivity();
	}
}
