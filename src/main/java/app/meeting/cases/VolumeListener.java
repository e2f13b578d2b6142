package app.meeting.cases;

import com.tencent.rtmp.TXLivePlayer;

/**
 * Stores the reported audio volume in the {@link TxVideoPlayerManager}.
 */
public final class VolumeListener implements TXLivePlayer.ITXAudioVolumeEvaluationListener {

    public final TxVideoPlayerManager owner;

    public VolumeListener(TxVideoPlayerManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioVolumeEvaluationNotify(int volume) {
        // Each notification overwrites the previous value; only the latest volume is kept.
        owner.volume = volume;
    }
}
