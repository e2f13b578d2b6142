/*
 * Click handler, run from the mute confirmation dialog, that posts a chat-mute request for a
 * message's sender. It builds a JSON body from the sender id and the room's RTC room id, posts it
 * to the chatMute API path, and hands the response to a MuteResultCallback for the toast.
 */
package live.chat.adapter;

import android.view.View;

import app.chat.message.ChatBaseViewHolder;
import app.media.MediaHelper;
import app.site.config.SiteConfig;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.data.RoomInfo;

public final class MuteUserListener implements View.OnClickListener {

	public final ChatAdapter itemListener;
	public final IShowMessage message;

	@Override
	public final void onClick(View view) {
		ChatAdapter parent = itemListener;
		ICommandMessage iCommandMessage = message;
		RoomInfo roomInfo = parent.chatController.getRoomInfo();
		MuteResultCallback callback = new MuteResultCallback(itemListener);
		JSONObject body = new JSONObject();
		try {
			body.put("chatMuteUserId", iCommandMessage.getFromUserId());
			body.put("isChatMute", true);
			// Mutes this one sender, not the whole chat.
			body.put("isGlobalChatMute", false);
			body.put("relationId", roomInfo.rtcRoomId);
			body.put("relationType", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MediaHelper.postJson(callback, SiteConfig.getApiUrl("/chatInfo/v2/chatMute"), body.toString());
	}

	public MuteUserListener(ChatAdapter itemListener, IShowMessage iShowMessage) {
		this.itemListener = itemListener;
		message = iShowMessage;
	}
}
