/*
 * Click handler that copies a chat message's text to the system clipboard after reporting an
 * analytics event through the adapter's chat controller. The adapter and message come from the
 * constructor. The adapter's context supplies the string for the confirmation toast.
 */
package live.chat.adapter;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.lib.pui.toast.PUIToast;

import app.chat.message.ChatBaseViewHolder;
import app.live.nav.StringResources;

import java.util.HashMap;

import rtc.api.command.IShowMessage;

public final class CopyMessageListener implements View.OnClickListener {

	public final ChatAdapter itemListener;
	public final View view;
	public final IShowMessage message;

	@Override
	public final void onClick(View clicked) {
		ChatAdapter parent = itemListener;
		IShowMessage iShowMessage = message;
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("Page", "路演-互动-复制");
		parent.chatController.reportEvent("922603190140", hashMap);
		CharSequence msg = iShowMessage.getChatMsg().msg;
		// Non-String messages are copied with their "**" markers stripped
		CharSequence text = !(msg instanceof String) ? msg.toString().replace("**", "") : msg;
		ClipboardUtils.copyText(text);
		// The toast appears only when reading the clipboard back gives the same text, so a copy
		// the clipboard did not keep shows nothing.
		if (text.toString().equals(String.valueOf(ClipboardUtils.getText()))) {
			PUIToast.showShortToast(parent.context.getString(StringResources.rtc_copied));
		}
	}

	public CopyMessageListener(ChatAdapter itemListener, View view, IShowMessage iShowMessage) {
		this.itemListener = itemListener;
		this.view = view;
		message = iShowMessage;
	}
}
