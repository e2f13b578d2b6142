/*
 * Item-click function for the frequent-rooms list. It records a join-page action, then asks the
 * conference navigator to join with the clicked room's joinCode, an empty third argument and a
 * JoinCallbackImpl that dismisses the sheet on a true result.
 */
package meeting.join.input;

import com.selmetix.midavex.meeting.join.api.data.FrequentlyJoinRoomsBean;

import app.dispatch.NavigatorProvider;
import app.cache.ActionReporter;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

public final class JoinRoomClickHandler implements Function2 {
    @Override
    public final Object invoke(Object view, Object item) {
        FrequentlyJoinRoomsBean it = (FrequentlyJoinRoomsBean) item;
        HashMap<String, String> map = new HashMap<>();
        map.put("Page", "加入会议");
        ActionReporter.reportAction("922603190030", map);
        String joinCode = it.joinCode;
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingByCode(this.sheet.getActivity(), joinCode, "", new JoinCallbackImpl(this.sheet));
        // JoinItemClickListener discards this return value.
        return null;
    }

    public final MeetingNumberInputSheet sheet;

    public JoinRoomClickHandler(MeetingNumberInputSheet sheet) {
        super();
        this.sheet = sheet;
    }
}
