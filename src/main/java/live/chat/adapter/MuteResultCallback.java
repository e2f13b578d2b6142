/*
 * Reporter for the mute request sent by MuteUserListener: a result shows a success toast and an
 * error shows a failure toast, both using the adapter's context.
 */
package live.chat.adapter;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;
import app.live.nav.StringResources;

public class MuteResultCallback implements Reporter<Ignored> {

	public final ChatAdapter itemListener;

	public MuteResultCallback(ChatAdapter itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void call(Ignored obj) {
		PUIToast.showShortToast(itemListener.context.getString(StringResources.rtc_op_ok));
	}

	@Override
	public void error(String str) {
		// The error text is not shown; every failure gets the same toast.
		PUIToast.showShortToast(itemListener.context.getString(StringResources.rtc_op_fail));
	}
}
