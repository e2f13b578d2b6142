/*
 * Carries the guest activity, its permission list and its saved state from the permission dialog
 * into PermissionUtils.request. Cancelling finishes the activity. Granting hands off to a
 * PermissionDialogListener, which either finishes the activity or runs the base setup.
 */
package com.selmetix.midavex.live.room;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.utils.permission.PermissionCallback;
import com.selmetix.lib.utils.permission.PermissionUtils;
import app.res.common.TagRes;

class PermissionHandler implements PermissionCallback {

	public final LiveRoomGuestActivity activity;
	public final String[] permissions;
	public final Bundle bundle;

	PermissionHandler(LiveRoomGuestActivity activity,
					  String[] permissions,
					  Bundle bundle) {
		this.activity = activity;
		this.permissions = permissions;
		this.bundle = bundle;
	}

	@Override
	public void onPermissionsGranted() {
		PermissionDialogListener listener = new PermissionDialogListener(this);
		PermissionUtils.request(activity, permissions, listener, true, activity.getString(TagRes.rtc_permissions_set_format, AppUtils.getAppName()));
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
