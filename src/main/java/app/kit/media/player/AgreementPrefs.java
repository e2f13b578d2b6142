package app.kit.media.player;

import com.selmetix.android.rtc.R;

/**
 * Id resource ids of the player view, aliased from R.
 */
public final class AgreementPrefs {
    public static final int superplayer_cloud_video_view = R.id.superplayer_cloud_video_view;
    public static final int time_indicator = R.id.time_indicator;
    public static final int track_indicator = R.id.track_indicator;
    public static final int indicator_content = R.id.indicator_content;
}
