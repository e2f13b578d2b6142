package app.sky.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;

import app.sdk.sky.connection.ConnectionState;
import app.store.TaskExecutor;
import j.k.k.callback.SkyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sky session's network state and the SkyCallbacks registered with it (AddListenerTask
 * registers them, NotifyListenersTask, SessionRecoveryTask and the Sky link's status broadcasts call them).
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

    /**
     * The Sky link's status broadcasts (SkyProcessor's sendLoginStatus and sendNetStatus, NET_TYPE "SKY"), which
     * LoginSdkInitializer registers: a login's answer (FIRST_LOGIN) reaches each listener's onLogout, a session
     * login's or a closed link's its onKick, with the status (0: signed in).
     */
    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new IntentDispatchTask(KickMemberCallback.this, intent).run();
        }
    };

    public void dispatchIntent(Intent intent) {
        if (!"SKY".equals(intent.getStringExtra("NET_TYPE"))) {
            return;
        }
        int status = intent.getIntExtra("STATUS", -1);
        String message = intent.getStringExtra("RET_MSG");
        for (SkyCallback listener : new ArrayList<>(listeners)) {
            if (intent.getBooleanExtra("FIRST_LOGIN", false)) {
                listener.onLogout(status);
            } else {
                listener.onKick(status, message == null ? "" : message);
            }
        }
    }

    public void reportNetStatus(String type, int code) {
        status.networkState = code;
    }
}
