/*
 * Maps the outcomes of PermissionUtils.request for a guest room. Cancelling or denying in settings
 * finishes the activity, while returning from settings runs the deferred base setup with the saved
 * bundle.
 */
package com.selmetix.midavex.live.room;

import com.selmetix.lib.utils.permission.PermissionUtils;

class PermissionDialogListener implements PermissionUtils.ResultListener {

	private final PermissionHandler handler;

	PermissionDialogListener(PermissionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSettingsCancelled() {
		handler.activity.finish();
	}

	@Override
	public void onSettingsReturned() {
		LiveRoomGuestActivity.callSuperOnCreate(handler.activity, handler.bundle);
	}

	@Override
	public void onSettingsDenied(String permission) {
		handler.activity.finish();
	}
}
