package app.kit.media.player;

import com.selmetix.android.rtc.R;

/**
 * Layout resource ids of the player view, aliased from R.
 */
public final class AgreementCallbackWrapper {
    public static final int lib_player_w3c = R.layout.lib_player_w3c;
}
