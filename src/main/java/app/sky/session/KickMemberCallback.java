package app.sky.session;

import com.blankj.utilcode.util.NetworkUtils;

import app.sdk.sky.connection.ConnectionState;
import app.store.TaskExecutor;
import j.k.k.callback.SkyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sky session's network state and the SkyCallbacks registered with it (AddListenerTask
 * registers them, NotifyListenersTask and SessionRecoveryTask call them).
 */
public final class KickMemberCallback {

    public static final class Holder {
        public static final KickMemberCallback INSTANCE = instance;
    }

    /** Made here, not in Holder: Holder reached first would otherwise leave this null. */
    public static final KickMemberCallback instance = new KickMemberCallback();

    public final List<SkyCallback> listeners = new ArrayList<>();
    public final ConnectionState status = new ConnectionState();
    public final ConnectionState visaState = status;
    public boolean started;

    /** LoginSdkInitializer registers it: each change of the network is checked again off the main thread. */
    public final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            TaskExecutor.execute(new NetworkCheckTask(KickMemberCallback.this));
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            TaskExecutor.execute(new NetworkCheckTask(KickMemberCallback.this));
        }
    };

    public void reportNetStatus(String type, int code) {
        status.networkState = code;
    }
}
