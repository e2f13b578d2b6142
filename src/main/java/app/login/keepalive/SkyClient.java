package app.login.keepalive;

import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequestMessage;
import com.selmetix.sky.api.protocol.request.UpdateSessionNewRequest;
import com.selmetix.sky.api.protocol.response.UpdateSessionNewResponse;
import com.selmetix.sky.iface.ISkyMsgHandlerPlugin;
import com.selmetix.sky.utils.DesUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.sky.keepalive.subscribe.SubscribeConfig;
import app.session.api.DataProvider;
import app.sky.session.keepalive.listener.SessionListener;
import app.sky.session.keepalive.listener.SkyResponse;

/**
 * The Sky TCP session client. One frame on the link is: int length of the rest, int command
 * (appClass in the high bits, commandId in the low 20), int serial number, int command version,
 * then the body. A reply carries the serial number of its request.
 */
public class SkyClient implements SkyResponse {
    private static final Timer TIMEOUTS = new Timer("SkyClient-timeouts", true);
    private static final AtomicInteger SERIALS = new AtomicInteger();

    public final String name;
    public volatile SessionListener listener;
    public final Vector<PendingLogin> pendingLogins = new Vector<>();
    public final Vector<PendingLogin> pendingCallbacks = new Vector<>();
    public final List<ISkyMsgHandlerPlugin> plugins = new ArrayList<>();
    public SkyServerBlock serverBlock;
    public volatile Socket socket;
    public AuthData authData;
    public String sessionId;
    public String userName;
    public int userId;
    public volatile boolean isLoggedIn;
    public volatile boolean terminated;
    /** The reconnect backoff of the processor that made this client. */
    public ReconnectManager reconnectManager;
    /** The body encoding and key that the algorithm negotiation chose (encodeType 0: plain bodies). */
    public DesUtils desUtils;
    public short encodeType;
    /** The carrier type sent with a password login (0: unknown). */
    public int ispType;
    /** The push subscriptions of this link. */
    public final SubscribeConfig config = new SubscribeConfig(this);
    private DataOutputStream out;
    private final Map<Integer, SkyMessage[]> waiting = new HashMap<>();

    public SkyClient(String name) {
        this.name = name;
    }

    public DataProvider getSubscriber(int subIndex) {
        return config.providers.get(subIndex);
    }

    public SkyServerBlock getSkyServerBlock() {
        return serverBlock;
    }

    public String getStationAddress() {
        return serverBlock == null ? "" : serverBlock.getIp() + ":" + serverBlock.getPort();
    }

    /** The local address of the link, sent with a login; empty before it connects. */
    public String getLocalAddress() {
        Socket s = socket;
        return s == null || s.getLocalAddress() == null ? "" : s.getLocalAddress().getHostAddress();
    }

    /** After a login: hands the requests recovered from an earlier link to the listener. */
    public void onLoginSuccess() {
        SessionListener l = listener;
        if (l != null) {
            l.onSessionRecovered(new ArrayList<>(pendingCallbacks));
            pendingCallbacks.clear();
        }
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void addPlugins(List<ISkyMsgHandlerPlugin> list) {
        plugins.addAll(list);
    }

    public int nextRequestId(boolean pending) {
        return SERIALS.incrementAndGet();
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /** Opens the link to serverBlock; 0 when connected, -1 when not. */
    public synchronized int connect() {
        if (isConnected()) {
            return 0;
        }
        if (terminated || serverBlock == null) {
            return -1;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(serverBlock.getIp(), serverBlock.getPort()), 5000);
            out = new DataOutputStream(s.getOutputStream());
            socket = s;
            Thread reader = new Thread(() -> readLoop(s), "SkyClient-" + name);
            reader.setDaemon(true);
            reader.start();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int length = in.readInt();
                SkyMessage message = new SkyMessage(in.readInt(), in.readInt(), null);
                message.getHeader().setCmdVersion(in.readInt());
                byte[] body = new byte[length - 12];
                in.readFully(body);
                message.unSerialize(body, body.length);
                onReply(message);
            }
        } catch (IOException e) {
            closeSocket(s);
            SessionListener l = listener;
            if (!terminated && l != null) {
                l.onResponse(this);
            }
        }
    }

    private void onReply(SkyMessage message) {
        if (message.getHeader().getCommand() == DataProvider.PUSH) {
            config.dispatch(message.getBodyBytes());
            return;
        }
        int serial = message.getHeader().getSerialNum();
        synchronized (waiting) {
            SkyMessage[] slot = waiting.get(serial);
            if (slot != null) {
                slot[0] = message;
                waiting.notifyAll();
                return;
            }
        }
        PendingLogin pending = takePending(serial);
        if (pending != null) {
            pending.onMessage(message);
        } else if (serial == 0 && message.getHeader().getCommand() == (UpdateSessionNewRequest.APP_CLASS << 20) + UpdateSessionNewRequest.COMMAND_ID) {
            // The server's own session update (onUpdateSession, serial 0: no request of ours; a late answer to a check is
            // not one): a code other than 0 says the session is no longer valid.
            UpdateSessionNewResponse update = new UpdateSessionNewResponse();
            SessionListener l = listener;
            if (update.unSerialize(message.getSerializedData(), message.getLength()) && update.retValue != 0 && l != null) {
                l.onSessionExpired(this, update.retValue);
            }
        }
    }

    private PendingLogin takePending(int requestId) {
        synchronized (pendingLogins) {
            for (PendingLogin p : pendingLogins) {
                if (p.requestId == requestId) {
                    pendingLogins.remove(p);
                    return p;
                }
            }
        }
        return null;
    }

    private synchronized boolean write(SkyMessage message) {
        try {
            byte[] body = message.getBodyBytes() == null ? new byte[0] : message.getBodyBytes();
            out.writeInt(12 + body.length);
            out.writeInt(message.getHeader().getCommand());
            out.writeInt(message.getHeader().getSerialNum());
            out.writeInt(message.getHeader().getCmdVersion());
            out.write(body);
            out.flush();
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Sends a request already held in pendingLogins under requestId. A failed send, or no reply
     * within timeout when an answer is awaited, answers it with -1 or -9999.
     */
    public void sendPacket(SkyRequestMessage message, boolean needAck, int timeout, int requestId) {
        message.getHeader().setSerialNum(requestId);
        if (!write(message)) {
            PendingLogin pending = takePending(requestId);
            if (pending != null) {
                pending.onResult(-1, requestId);
            }
            return;
        }
        if (needAck) {
            TIMEOUTS.schedule(new TimerTask() {
                @Override
                public void run() {
                    PendingLogin pending = takePending(requestId);
                    if (pending != null) {
                        pending.onResult(-9999, requestId);
                    }
                }
            }, Math.max(timeout, 1));
        }
    }

    /** Sends again a request recovered from an earlier link. */
    public void requestAsync(Integer key, SkyRequestMessage message, int timeout, int requestId) {
        sendPacket(message, true, timeout, requestId);
    }

    /** Sends and waits up to timeout ms for the reply; null when none came. */
    public SkyMessage request(SkyRequestMessage message, int timeout, boolean pending) {
        int serial = nextRequestId(pending);
        message.getHeader().setSerialNum(serial);
        SkyMessage[] slot = new SkyMessage[1];
        synchronized (waiting) {
            waiting.put(serial, slot);
        }
        try {
            if (!write(message)) {
                return null;
            }
            long end = System.currentTimeMillis() + timeout;
            synchronized (waiting) {
                long left;
                while (slot[0] == null && (left = end - System.currentTimeMillis()) > 0) {
                    try {
                        waiting.wait(left);
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
            }
            return slot[0];
        } finally {
            synchronized (waiting) {
                waiting.remove(serial);
            }
        }
    }

    /** Drops the requests handed over to the processor for resending. */
    public void flushPending() {
        pendingLogins.clear();
    }

    public void shutdown() {
        terminated = true;
        closeSocket(socket);
    }

    private static void closeSocket(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
