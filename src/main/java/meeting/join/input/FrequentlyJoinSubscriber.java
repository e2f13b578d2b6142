/*
 * Receives the frequently joined rooms response for a MeetingNumberInputSheet. It shows or hides
 * the rooms section by list size, then binds a new FrequentlyAdapter whose item clicks go to
 * JoinRoomClickHandler.
 */
package meeting.join.input;

import android.view.View;

import com.selmetix.midavex.meeting.join.FrequentlyAdapter;
import com.selmetix.midavex.meeting.join.api.data.FrequentlyJoinRoomsBean;

import app.base.thread.ErrorSubscriber;

import java.util.List;

import rtc.api.netservice.ResponseBody;

public class FrequentlyJoinSubscriber extends ErrorSubscriber {
    public  final MeetingNumberInputSheet sheet;

    public FrequentlyJoinSubscriber(MeetingNumberInputSheet sheet) {
        this.sheet = sheet;
    }
    @Override
    public void onNext(Object value) {

        ResponseBody body = (ResponseBody) value;
        // Any other response, including a non-zero code, leaves the rooms section unchanged.
        if (body != null && body.code == 0 && (body.data!=null)) {

            List<FrequentlyJoinRoomsBean> rooms = (List<FrequentlyJoinRoomsBean>) body.data;

            // Skips binding once the sheet no longer has an activity.
            if (sheet.getActivity()!=null) {

                if (rooms.size() > 0) {
                    sheet.frequentlyRoomsView.setVisibility(View.VISIBLE);
                } else {
                    sheet.frequentlyRoomsView.setVisibility(View.GONE);
                }

                FrequentlyAdapter adapter = new FrequentlyAdapter(sheet.getContext());
                adapter.setRooms(rooms);
                sheet.frequentlyRoomsRecycler.setAdapter(adapter);

                // This is set after setAdapter, but JoinItemClickListener reads this field at
                // click time, so clicks still reach the handler.
                adapter.itemClickListener = new JoinRoomClickHandler(sheet);

            }

        }
    }
}
