/*
 * Click handler that forwards its message to onDelete on the adapter's messageActionListener; the
 * clicked view is not used.
 */
package live.chat.adapter;

import android.view.View;

import rtc.api.command.IShowMessage;

public final class OpenMessageMenuListener implements View.OnClickListener {

	public final ChatAdapter itemListener;
	public final IShowMessage message;

	@Override
	public final void onClick(View view) {
		itemListener.messageActionListener.onDelete(message);
	}

	public OpenMessageMenuListener(ChatAdapter itemListener, IShowMessage iShowMessage) {
		this.itemListener = itemListener;
		message = iShowMessage;
	}
}
