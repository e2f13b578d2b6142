/*
 * Click handler that starts muting a message's sender in two steps: it reports an analytics event,
 * then opens a confirmation dialog. The mute request is sent only from the dialog's positive
 * button, which runs a MuteUserListener.
 */
package live.chat.adapter;

import android.view.View;

import com.selmetix.lib.pui.dialog.RtcTipsDialog;

import app.chat.message.ChatBaseViewHolder;
import app.live.nav.StringResources;

import java.util.HashMap;

import rtc.api.command.IShowMessage;

public final class MuteConfirmListener implements View.OnClickListener {

	public final ChatAdapter itemListener;
	public final View view;
	public final IShowMessage message;

	@Override
	public final void onClick(View view) {
		ChatAdapter parent = itemListener;
		IShowMessage iShowMessage = message;
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("Page", "路演-互动-禁言");
		parent.chatController.reportEvent("922603190138", hashMap);
		RtcTipsDialog rtcTipsDialog = new RtcTipsDialog(parent.context, parent.context.getString(StringResources.live_sure_muted), parent.context.getString(StringResources.rtc_ok), parent.context.getString(StringResources.rtc_cancel));
		// The same adapter and message are handed on, so the request targets the sender of this
		// message and its toasts use this adapter's context.
		rtcTipsDialog.setPositiveListener(new MuteUserListener(itemListener, iShowMessage));
		rtcTipsDialog.show();
	}

	public MuteConfirmListener(ChatAdapter itemListener, View view, IShowMessage iShowMessage) {
		this.itemListener = itemListener;
		this.view = view;
		message = iShowMessage;
	}
}
