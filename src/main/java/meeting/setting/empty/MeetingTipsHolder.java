package meeting.setting.empty;

import com.selmetix.midavex.meeting.tips.MeetingTipsView;

public class MeetingTipsHolder {

    public MeetingTipsView tipsView;

    // Holds the shared instance, created when this class is first loaded.
    public static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder, which the JVM makes thread-safe.
         */
        public static final MeetingTipsHolder instance = new MeetingTipsHolder();
    }
}
