package app.stomp;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Heartbeat timing of one STOMP session. sendInterval and heartbeatInterval are the client and
 * server heart-beats asked for in CONNECT (0: none); the CONNECTED frame's heart-beat header
 * raises them to what the server gives.
 */
public class StompClient {

    /** Reaches the session for the send task (SessionListener). */
    public interface ClientListener {
    }

    /** Told when the server heartbeat fails (Check). */
    public interface CheckListener {
    }

    public final ClientListener listener;
    public final CheckListener checkListener;
    public long sendInterval;
    public long heartbeatInterval;
    public long lastHeartbeat;
    public Disposable checkDisposable;
    public Disposable sendDisposable;

    public StompClient(ClientListener listener, CheckListener checkListener) {
        this.listener = listener;
        this.checkListener = checkListener;
    }

    /** Takes the server's heart-beat header "sx,sy" and starts both timers. */
    public void handshake(String header) {
        if (header != null && header.contains(",")) {
            String[] beats = header.split(",");
            if (sendInterval > 0) {
                sendInterval = Math.max(sendInterval, Long.parseLong(beats[1].trim()));
            }
            if (heartbeatInterval > 0) {
                heartbeatInterval = Math.max(heartbeatInterval, Long.parseLong(beats[0].trim()));
            }
        }
        scheduleNext();
        serverBeat();
    }

    public void scheduleNext() {
        if (sendInterval > 0) {
            sendDisposable = Schedulers.io().scheduleDirect(new HeartbeatSendTask(this), sendInterval, TimeUnit.MILLISECONDS);
        }
    }

    /** A frame came from the server: the check starts over. */
    public void serverBeat() {
        lastHeartbeat = System.currentTimeMillis();
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        if (heartbeatInterval > 0) {
            checkDisposable = Schedulers.io().scheduleDirect(new HeartbeatCheckTask(this), heartbeatInterval * 3, TimeUnit.MILLISECONDS);
        }
    }
}
