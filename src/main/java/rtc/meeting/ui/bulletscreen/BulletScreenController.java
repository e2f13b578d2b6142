/*
 * Inflates the bullet-comment overlay into the meeting's root layout and keeps its margins and
 * vertical anchor in step with speakerMode and the bottom drawer. Incoming messages of the listed
 * types are added to the overlay's adapter once per sequence number, and each one is handed to the
 * adapter's handler ten seconds later. The controller is also the handle that the input sheet and
 * the overlay view hold: the sheet reads messageSender and speakerMode from it, and the open
 * listener reads activity. speakerMode is read on each layout pass, so a change takes effect on
 * the next updateLayout call.
 */
package rtc.meeting.ui.bulletscreen;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.LogFacade;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.chatroom.ui.MeetingChatPanel;
import app.im.tim.MeetingRoom;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.widget.BottomDrawerView;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenListAdapter;
import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenView;

import java.util.Iterator;

import rtc.api.command.IShowMessage;

public class BulletScreenController
	implements BottomDrawerView.DrawerListener, BulletScreenInputHandle, BulletScreenHandle {

	public final Activity activity;
	public final View rootView;
	public final MeetingBulletScreenView bulletScreenView;
	public final int sideMarginDefault;
	public final int sideMarginSpeaker;
	public final int bottomMarginDefault;
	public final int bottomMarginSpeaker;
	/**
	 * 观众端和推流端
	 */
	public boolean speakerMode = false;
	public MeetingChatPanel messageSender;

	public BulletScreenController(Activity activity, ViewGroup rootLayout) {
		this.activity = activity;
		// Converted once from dp at construction: 28dp and 2dp side margins, 10dp and 20dp bottom
		// margins, picked by speakerMode.
		this.sideMarginDefault = SizeUtils.dp2px(28f);
		this.sideMarginSpeaker = SizeUtils.dp2px(2f);
		this.bottomMarginDefault = SizeUtils.dp2px(10f);
		this.bottomMarginSpeaker = SizeUtils.dp2px(20f);

		// add rootView
		rootView = LayoutInflater.from(activity).inflate(LayoutRes2.view_meeting_bullet_screen, rootLayout, false);
		ViewGroup.LayoutParams lp = rootView.getLayoutParams();
		// The overlay starts anchored above rtc_bottom_container when the inflated params are
		// ConstraintLayout ones.
		if (lp instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) lp).bottomToTop = IdRes2.rtc_bottom_container;
		}
		rootLayout.addView(rootView);

		bulletScreenView = rootView.findViewById(IdRes2.bullet_screen);
		// Registers itself as the view's handle, which BulletScreenOpenListener later casts back
		// to this class.
		bulletScreenView.setIBulletScreenFocusHandle(this);
		// The first pass runs with speakerMode still false, since the field initializer has
		// already run.
		updateLayout();
	}

	public final void addMessage(IShowMessage message) {
		String msgType = message.getType();
		// Types outside messageTypes are dropped without touching the adapter or the handler.
		if (ArrayUtils.contains(messageTypes, msgType)) {
			MeetingBulletScreenListAdapter adapter = bulletScreenView.adapter;
			Iterator<IShowMessage> iterator = adapter.messages.iterator();
			boolean exists = false;
			while (iterator.hasNext()) {
				// Duplicates are found by a linear scan comparing getMsgSeq, so the cost grows
				// with the list.
				if (iterator.next().getMsgSeq() == message.getMsgSeq()) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				adapter.messages.add(message);
				adapter.updateListHeight();
				adapter.notifyDataSetChanged();
			}
			// hand the message back to the adapter's handler after 10 seconds
			Message delayed = adapter.handler.obtainMessage(1, message);
			// Sends what=1 with the message as obj 10000 ms later, for new and duplicate messages
			// alike.
			adapter.handler.sendMessageDelayed(delayed, 10000L);
		}
	}

	public final void updateLayout() {
		MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
		// With no room info, the margins and anchor stay as they were.
		if (roomInfo == null) return;
		roomInfo.isSpeakerRole();

		int marginBottom = 0;
		int marginSide;
		// In speaker mode the overlay gets 20dp bottom and 2dp left margins; otherwise it gets
		// 10dp and 28dp. Only leftMargin is set, not rightMargin.
		marginBottom += (speakerMode ? bottomMarginSpeaker : bottomMarginDefault);
		marginSide = (speakerMode ? sideMarginSpeaker : sideMarginDefault);

		LogFacade.info("updateView marginBottom: " + marginBottom);

		ViewGroup.LayoutParams lp = rootView.getLayoutParams();
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
			mlp.leftMargin = marginSide;
			mlp.bottomMargin = marginBottom;
			if (mlp instanceof ConstraintLayout.LayoutParams) {
				ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) mlp;
				// Speaker mode pins the overlay to the parent's bottom and clears any offset from
				// translateY; default mode anchors it above rtc_bottom_container and keeps the
				// current translationY.
				if (this.speakerMode) {
					clp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
					clp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
					rootView.setTranslationY(0f);
				} else {
					clp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
					clp.bottomToTop = IdRes2.rtc_bottom_container;
				}
			}
			rootView.setLayoutParams(mlp);
		}
	}

	@Override public void onDrawerClosed() {
		LogFacade.info("onDrawerClosed");
		// Waits 300 ms before relaying out; posting on rootView runs updateLayout on that view's
		// UI thread.
		rootView.postDelayed(this::updateLayout, 300L);
	}

	@Override public void onDrawerOpened() {
		updateLayout();
	}

	/**
	 * Moves the overlay vertically by the given pixels; the next speaker-mode updateLayout resets
	 * it to 0.
	 */
	@Override public void translateY(float translateY) {
		LogFacade.info("translateY: " + translateY);
		rootView.setTranslationY(translateY);
	}

	/**
	 * Types accepted by addMessage, matched by equality against getType.
	 */
	public static final String[] messageTypes = new String[] {
		"MSG",
		"IMAGE",
		"CREATEVOTE",
	};
}
