/*
 * Result callback for subscribing to a column. On success it shows a toast, sets the subscribed
 * flag on the current room info's column detail, and reposts that same object so roomInfo
 * observers are notified.
 */
package app.live.footer;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;

import app.callback.ResultCallback;
import app.live.R;

public class SubscribeCallback implements ResultCallback<Object> {

    public final LiveRoomViewModel viewModel;

    public SubscribeCallback(LiveRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object o) {
        PUIToast.showShortToast(R.string.toast_subscribe_success);
        LiveRoomInfo roomInfo = viewModel.roomInfo.getValue();
        if (roomInfo != null) {
            roomInfo.getLiveMeta().getLivePclColumnDetail().isSubcrible = true;
            viewModel.roomInfo.postValue(roomInfo);
        }
    }

    @Override
    public void onError(Throwable t) {

    }
}
