package rtc.common.data;

import com.selmetix.midavex.network.IData;

/**
 * The answer of a meeting action check (meetingAction/checkMeetingAction): whether the action may
 * go ahead.
 */
public class ActionCheck implements IData {
    public boolean result;
}
