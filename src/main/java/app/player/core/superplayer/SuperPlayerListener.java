package app.player.core.superplayer;

import com.selmetix.lib.player.superplayer.SuperPlayerDef;

import app.model.empty.LocalModelStub;
import app.model.empty.RemoteModelStub;

import java.util.List;

/** The player view's own listener on {@link SuperPlayerImpl}: play, pause, stop, loading, progress, type, seek and errors. */
public interface SuperPlayerListener {
    void onPlayBegin(String url);

    void onPlayPause();

    void onPlayStop();

    void onPlayLoading();

    void onPlayProgress(long current, long duration);

    void onPlayerTypeChanged(SuperPlayerDef.PlayerType type);

    void onSeek(int position);

    void onSwitchStream(boolean success, SuperPlayerDef.PlayerType playerType, LocalModelStub playerModel);

    void onError(int code, String message);

    void onModelsLoaded(List<LocalModelStub> models, LocalModelStub model);

    void onModelSet(RemoteModelStub model, List<Object> plays);
}
