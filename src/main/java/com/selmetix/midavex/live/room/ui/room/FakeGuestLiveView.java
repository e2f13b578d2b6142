/*
 * Placeholder live view for the guest room that shows a background and a tips line, sizes itself
 * by orientation and reacts to taps in landscape. A landscape tap either closes the soft keyboard
 * or restarts a three-second timer: the timer calls LogUtils.postVisibilityEvent(true) and then
 * runs the shared hide runnable, while portrait cancels that timer. Room lifecycle calls are
 * forwarded to RoomViewDelegate, and event, status and room info updates are ignored.
 */
package com.selmetix.midavex.live.room.ui.room;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.base.util.LogUtils;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.utils.DeviceUtils;
import app.res.IdRes;
import app.res.LayoutRes;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.component.CustomParams;
import com.selmetix.midavex.live.room.component.LiveViewComponent;
import com.selmetix.midavex.live.room.component.RoomManager;
import com.selmetix.midavex.live.room.component.RoomViewDelegate;

import java.util.List;

public class FakeGuestLiveView extends RelativeLayout implements LiveViewComponent {

	/**
	 * getInitialLayoutParams reads this to choose between full-screen and computed sizes.
	 */
	public RoomManager controller;
	public static final int DEFAULT_VALUE;
	/**
	 * This changes only in onRoomConfigurationChanged and starts false, so taps do nothing until a
	 * landscape configuration is reported.
	 */
	public boolean landscape = false;

	public ImageView backgroundView;
	public TextView tipsView;
	/**
	 * The touch-down position is compared on up or cancel to tell a tap from a drag.
	 */
	public float downX = 0;
	public float downY = 0;
	/**
	 * removeCallbacks needs this same instance to cancel a pending hide.
	 */
	public final Runnable hideTipsRunnable = HideTipsRunnable.INSTANCE;

	public FakeGuestLiveView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(LayoutRes.lib_live_view_fake_guest, this, true);
		backgroundView = findViewById(IdRes.bg);
		tipsView = findViewById(IdRes.tips);
		controller = DeviceUtils.getRoomManager(context, this);
	}

	public final void scheduleAutoHide() {
		// Cancelling first means repeated taps restart the 3000 ms countdown instead of stacking
		// hides.
		removeCallbacks(hideTipsRunnable);
		LogUtils.postVisibilityEvent(true, MessageChannel.getDefault());
		postDelayed(hideTipsRunnable, 3000);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Up and cancel both count as a tap when movement stays under 5 px horizontally
				// and 10 px vertically. For example, down at (100, 200) and up at (103, 208)
				// qualifies, while up at (106, 200) does not.
				if (Math.abs(downX - ev.getX()) < 5 &&
						Math.abs(downY - ev.getY()) < 10) {
					// 横屏状态下，键盘显示时需要先关闭键盘
					if (landscape && KeyboardUtils.isSoftInputVisible(getActivity())) {
						KeyboardUtils.hideSoftInput(getActivity());
					} else if (landscape) {
						scheduleAutoHide();
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
		}
		// The event is always passed on, so child views still receive every touch.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public Activity getActivity() {
		Context context = getContext();
		if (context instanceof Activity) {
			return (Activity) context;
		}
		// This returns null when the view was built with a non-Activity context, such as a
		// wrapper.
		return null;
	}

	public ViewGroup.LayoutParams getInitialLayoutParams() {
		// Existing params are changed in place and returned, so a parent-specific subclass keeps
		// its other fields.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		int screenWidth = ScreenUtils.getScreenWidth();

		if (landscape) {
			if (controller.Z()) {
				layoutParams.width = LayoutParams.MATCH_PARENT;
				layoutParams.height = LayoutParams.MATCH_PARENT;
			} else {
				int screenHeight = ScreenUtils.getScreenHeight();
				// Landscape without Z takes the longer side as width whatever the reported
				// rotation, so a 1080x2400 screen gives 2400x1080.
				layoutParams.width = Math.max(screenWidth, screenHeight);
				layoutParams.height = Math.min(screenWidth, screenHeight);
			}
		} else {
			if (controller.Z()) {
				layoutParams.width = LayoutParams.MATCH_PARENT;
				layoutParams.height = LayoutParams.MATCH_PARENT;
			} else {
				layoutParams.width = LayoutParams.MATCH_PARENT;
				// Portrait keeps a 16:9 box at full width, and integer division truncates, so a
				// width of 1080 gives a height of 607.
				layoutParams.height = screenWidth * 9 / 16;
			}
		}
		return layoutParams;
	}

	@Override
	public void onRoomConfigurationChanged(Configuration newConfig) {
		this.landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Landscape restarts the hide timer, while portrait cancels it and posts visible, so the
		// tips stay shown.
		if (this.landscape) {
			scheduleAutoHide();
		} else {
			removeCallbacks(hideTipsRunnable);
			LogUtils.postVisibilityEvent(true, MessageChannel.getDefault());
		}
		ViewGroup.LayoutParams layoutParams = getInitialLayoutParams();
		setLayoutParams(layoutParams);
	}

	@Override
	public void setController(RoomManager controller) {
		RoomViewDelegate.setController(this, controller);
	}

	@Override
	public boolean isViewActive() {
		return RoomViewDelegate.isViewActive(this);
	}

	@Override
	public List<LiveViewComponent> getChildren() {
		return null;
	}

	@Override
	public void onShowView() {
		RoomViewDelegate.onShowView(this);
	}

	@Override
	public void onHideView() {
		RoomViewDelegate.onHideView(this);
	}

	@Override
	public void onStartView() {
		RoomViewDelegate.onStartView(this);
	}

	@Override
	public void onResumeView() {
		RoomViewDelegate.onResumeView(this);
	}

	@Override
	public void onDetachView() {
		RoomViewDelegate.onDetachView(this);
	}

	@Override
	public void onDestroyView() {
		RoomViewDelegate.onDestroyView(this);
	}

	@Override
	public void onRefreshView() {
		RoomViewDelegate.onRefreshView(this);
	}

	@Override
	public void onPauseView() {
		RoomViewDelegate.onPauseView(this);
	}

	@Override
	public void onStopView() {
		RoomViewDelegate.onStopView(this);
	}

	/**
	 * This view takes no action on custom events, status changes or room info updates.
	 */
	@Override
	public void onEventReceived(CustomParams params) {

	}

	@Override
	public void onStatusUpdated(LiveStatus status) {

	}

	@Override
	public void onRoomInfoUpdated(int orgId, LiveRoomInfo roomInfo, LiveStatus status) {

	}

	static {
		DEFAULT_VALUE = 0;
	}
}
