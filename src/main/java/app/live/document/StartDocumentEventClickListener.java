/*
 * On click, posts a START DocumentEventMessage on the default MessageChannel. The message carries
 * the display fragment's file id and its first visible position.
 */
package app.live.document;

import android.view.View;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage;

import kotlin.jvm.internal.Intrinsics;

public final class StartDocumentEventClickListener implements View.OnClickListener {
    public final LiveDocumentDisplayFragment fragment;

    public StartDocumentEventClickListener(LiveDocumentDisplayFragment liveDocumentDisplayFragment) {
        this.fragment = liveDocumentDisplayFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveDocumentDisplayFragment liveDocumentDisplayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveDocumentDisplayFragment, "this$0");
        MessageChannel channel = MessageChannel.getDefault();
        DocumentEventMessage message = new DocumentEventMessage("START");
        // All three fields are filled before post(), so receivers never see a partly filled
        // message.
        message.fileId = liveDocumentDisplayFragment.getFileId();
        message.page = liveDocumentDisplayFragment.getFirstVisiblePosition();
        // type is 1 when fileId is -1 and 2 for any other id. For example, fileId 15 gives type 2.
        message.type = liveDocumentDisplayFragment.getFileId() == -1 ? 1 : 2;
        channel.post(message);
    }
}
