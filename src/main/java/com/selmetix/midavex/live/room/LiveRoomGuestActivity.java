/*
 * Holds back the base live-room setup for a guest until device permissions are settled, and keeps
 * guest and audience rooms in step over the default message channel. The overridden initController
 * only checks permissions. The base setup runs later through callSuperOnCreate, which the
 * permission listener calls. Entering posts a guest event, and an audience event refreshes this
 * room.
 */
package com.selmetix.midavex.live.room;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.event.live.AudienceEnterEvent;
import com.selmetix.lib.event.live.GuestEnterEvent;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.utils.permission.PermissionCallback;
import com.selmetix.lib.utils.permission.PermissionDialog;
import com.selmetix.lib.utils.permission.PermissionLists;
import app.res.common.TagRes;

public class LiveRoomGuestActivity extends LiveRoomActivity{

	/**
	 * 供权限回调在授权后调用父类的 initController
	 */
	public static void callSuperOnCreate(LiveRoomGuestActivity activity, Bundle bundle) {
		activity.superInitController(bundle);
	}

	@Override
	public void initController(@Nullable Bundle savedInstanceState) {
		final String[] guestPermissions;
		int sdkInt = Build.VERSION.SDK_INT;
		// API 31 and above use their own permission list, and lower levels fall back to the common
		// one.
		if (sdkInt >= 31) {
			guestPermissions = PermissionLists.PERMISSIONS_API_31;
		} else {
			guestPermissions = PermissionLists.PERMISSIONS;
		}
		String permissionDes = getString(TagRes.lib_utils_permission_tip_roadshow_device, AppUtils.getAppName());
		PermissionCallback callback = new PermissionHandler(this, guestPermissions, savedInstanceState);
		final Activity context = this;
		final String[] permissions = guestPermissions;

		boolean hasNoPermission = false;
		for (String permission : permissions) {
			// Any result other than 0 (PERMISSION_GRANTED) counts as missing, and one missing
			// permission is enough to show the dialog.
			if (ContextCompat.checkSelfPermission(context, permission) != 0) {
				hasNoPermission = true;
				break;
			}
		}

		if (hasNoPermission) {
			final PermissionDialog permissionDialog = new PermissionDialog(context, permissionDes, callback);
			permissionDialog.show();
		}else {
			// With every permission already held, the callback is invoked directly, and it still
			// goes through PermissionUtils.request before setup.
			callback.onPermissionsGranted();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//用户进入嘉宾直播间
		MessageChannel.getDefault().post(new GuestEnterEvent());
	}

	/**
	 * 有用户进入观众直播间时，重新请求房间信息及推流状态
	 */
	@Receiver(threadType = ThreadType.MAIN)
	public void onUserEnterAudienceLiveRoom(@NonNull AudienceEnterEvent event) {
		// The null checks skip any part not created yet, since setup here waits until permissions
		// are handled.
		if (roomViewModel != null) {
			roomViewModel.refreshRoomInfo();
		}
		if (roomController != null) {
			roomController.refreshStreamStatus();
		}
	}

	/**
	 * This private bridge lets the static callSuperOnCreate reach the base initController without
	 * going through the permission-checking override.
	 */
	private void superInitController(Bundle bundle) {
		super.initController(bundle);
	}
}
