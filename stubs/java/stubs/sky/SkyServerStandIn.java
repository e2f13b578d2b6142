// Stand-in for the Sky login server (a sign-in service): see the README, "Stand-ins".
package stubs.sky;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Sky login server (a sign-in service that can't be had here). A small TCP server
 * on 127.0.0.1 speaking the frames of app.login.keepalive.SkyClient: int length of the rest, int
 * command (appClass in the high bits, commandId in the low 20), int serial number, int command
 * version, body; each reply carries the serial number of its request. Bodies are strings as an int
 * byte count and UTF-8 bytes, numbers big-endian. Accounts are registered with register(); a
 * password login (1005/604: account, Base64 of the password's MD5, ...) is answered 0 with a new
 * session only when the password matches the registered one, else 1. start() sets the system
 * property sky.server to its address, which the app's server list reads.
 */
public final class SkyServerStandIn {
    public static final int LOGIN = (1005 << 20) + 604;
    public static final int WRONG_ACCOUNT_OR_PASSWORD = 1;

    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final Map<String, Integer> userIds = new ConcurrentHashMap<>();
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final AtomicInteger nextUserId = new AtomicInteger(1000);
    private static ServerSocket server;

    private SkyServerStandIn() {
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new ServerSocket(Integer.getInteger("sky.server.port", 0), 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(SkyServerStandIn::acceptLoop, "SkyServerStandIn");
            accept.setDaemon(true);
            accept.start();
        }
        String address = "127.0.0.1:" + server.getLocalPort();
        System.setProperty("sky.server", address);
        return address;
    }

    public static void register(String account, String password) {
        passwords.put(account, password);
        userIds.putIfAbsent(account, nextUserId.incrementAndGet());
    }

    private static void acceptLoop() {
        while (true) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "SkyServerStandIn-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                int length = in.readInt();
                int command = in.readInt();
                int serial = in.readInt();
                int version = in.readInt();
                byte[] body = new byte[length - 12];
                in.readFully(body);
                byte[] reply = command == LOGIN ? login(new DataInputStream(new java.io.ByteArrayInputStream(body))) : null;
                if (reply != null) {
                    synchronized (out) {
                        out.writeInt(12 + reply.length);
                        out.writeInt(command);
                        out.writeInt(serial);
                        out.writeInt(version);
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (IOException ignored) {
            // the client closed the link
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    static String md5Base64(String password) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(md5);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers status, session id and the auth data as JSON. */
    private static byte[] login(DataInputStream in) throws IOException {
        String account = readString(in);
        String passwordMd5 = readString(in);
        String registered = passwords.get(account);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (registered == null || !md5Base64(registered).equals(passwordMd5)) {
            out.writeShort(WRONG_ACCOUNT_OR_PASSWORD);
            writeString(out, "");
            writeString(out, "");
            return bytes.toByteArray();
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, account);
        int userId = userIds.get(account);
        out.writeShort(0);
        writeString(out, session);
        writeString(out, "{\"AccountID\":" + userId + ",\"UserID\":" + userId + ",\"loginName\":\"" + account
                + "\",\"sessionId\":\"" + session + "\"}");
        return bytes.toByteArray();
    }
}
