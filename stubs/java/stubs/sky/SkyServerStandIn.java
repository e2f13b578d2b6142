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
 * byte count and UTF-8 bytes, numbers big-endian. Accounts are registered with register(), each with its
 * mobile (the account itself when none is given), which a login's answer carries, or read from the start
 * command's data file (system property start.data) at start(); a password login (1005/604: account,
 * Base64 of the password's MD5, ...) is answered 0 with a new
 * session only when the password matches the registered one, else 1. A session login (1005/610:
 * the session id) and a session check (1005/628) answer 0 only for a session it gave out; the
 * algorithm negotiation (1005/600) answers encoding 0 (plain bodies) and a key, the heartbeat (1005/1) 0.
 * A login's answer names the servers (ServerNodes): this one as MainServer, the backend as ServerUrl.
 * start() sets the system
 * property sky.server to its address, which the app's server list reads.
 * SMS codes: a code request (2909/28236, SmsMessage28236's fields in order) gets a new code of the
 * asked length for its sendTo (answer 1: sent; codeSentTo() reads it, as the phone would); a code
 * login (1005/626: verify mode, login name, country code, the code, ...) is answered as a password
 * login, 0 with a new session only for a registered account and the last code sent to its number,
 * else 801 (a wrong code). The agreements' version query (2909/18069) answers 1 and the agreements
 * that publishAgreement() published for the asked platform type (Type, ViewID, Version).
 * Password reset: the account check (2909/8313, "country:number") answers the account id and a
 * ticket (code 2: no such account); a code request carrying that ticket sends the account's reset
 * code; the code check (2909/8315) answers a password ticket for the right code (code 1: wrong), and
 * the reset (2909/8316) sets the new password (Base64 of its MD5) only with that ticket.
 * New devices: an account given to verifyNewDevices() is answered, for a password login from a device
 * (fingerprint) it hasn't verified, without a session but with a request token and its mobile; the
 * verification (2909/18078) with that token and the code last sent to the mobile verifies the device
 * (answer 1, else 2), whose next login gets a session.
 * WeChat: binding WeChat's code to a signed-in account (1381/18046) answers 0 with the session only for a
 * session it gave out to the account id sent, else 1.
 * expire() ends a session and sends its link the session update (1005/628) with the code a check of it now answers.
 */
public final class SkyServerStandIn {
    public static final int LOGIN = (1005 << 20) + 604;
    public static final int WRONG_ACCOUNT_OR_PASSWORD = 1;
    public static final int HEARTBEAT = (1005 << 20) + 1;
    public static final int ALGORITHM_NEGOTIATION = (1005 << 20) + 600;
    public static final int SESSION_LOGIN = (1005 << 20) + 610;
    public static final int SESSION_CHECK = (1005 << 20) + 628;
    /** The answer to a session login or check with a session this server never gave out. */
    public static final int UNKNOWN_SESSION = 2;
    public static final int SEND_CODE = (2909 << 20) + 28236;
    public static final int CODE_LOGIN = (1005 << 20) + 626;
    /** The answer to a code request that was sent. */
    public static final short CODE_SENT = 1;
    /** The answer to a code login whose code is wrong or was never sent. */
    public static final int WRONG_CODE = 801;
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    public static final int ACCOUNT_CHECK = (2909 << 20) + 8313;
    public static final int RESET_CODE_CHECK = (2909 << 20) + 8315;
    public static final int RESET_PASSWORD = (2909 << 20) + 8316;
    /** A new device's verification (account id, mobile, the code sent to it, the login's request token). */
    public static final int VERIFY_DEVICE = (2909 << 20) + 18078;
    /** Binding a WeChat sign-in to the account of a session (app id, WeChat's code, session id, account id, ...). */
    public static final int BIND_THIRD = (1381 << 20) + 18046;
    /** Reset tickets and password tickets, each to its account. */
    private static final Map<String, String> tickets = new ConcurrentHashMap<>();

    /** Each account's mobile, the accounts that verify new devices, and their verified devices ("account/fingerprint"). */
    private static final Map<String, String> mobiles = new ConcurrentHashMap<>();
    private static final java.util.Set<String> verifying = ConcurrentHashMap.newKeySet();
    private static final java.util.Set<String> devices = ConcurrentHashMap.newKeySet();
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
            load(System.getProperty("start.data"));
        }
        String address = "127.0.0.1:" + server.getLocalPort();
        System.setProperty("sky.server", address);
        return address;
    }

    /** Adds an account whose mobile is the account itself (a phone number, as a code login takes it). */
    public static void register(String account, String password) {
        register(account, password, account);
    }

    public static void register(String account, String password, String mobile) {
        passwords.put(account, md5Base64(password));
        userIds.putIfAbsent(account, nextUserId.incrementAndGet());
        mobiles.put(account, mobile);
    }

    /** The account's mobile, as its login answers it. */
    public static String mobileOf(String account) {
        return mobiles.get(account);
    }

    /**
     * The accounts and published agreements of the start command's data file, when there is one: "sky": {"accounts":
     * [{account, password, mobile}], "agreements": {"platform/type": {Type, ViewID, Version}}}.
     */
    private static void load(String file) throws IOException {
        if (file == null || file.isEmpty()) {
            return;
        }
        com.alibaba.fastjson.JSONObject sky = com.alibaba.fastjson.JSON.parseObject(java.nio.file.Files.readString(java.nio.file.Path.of(file))).getJSONObject("sky");
        com.alibaba.fastjson.JSONArray accounts = sky == null ? null : sky.getJSONArray("accounts");
        for (int i = 0; accounts != null && i < accounts.size(); i++) {
            com.alibaba.fastjson.JSONObject account = accounts.getJSONObject(i);
            String name = account.getString("account");
            register(name, account.getString("password"), account.containsKey("mobile") ? account.getString("mobile") : name);
            if (account.getBooleanValue("verifyNewDevices")) {
                verifying.add(name);
            }
        }
        com.alibaba.fastjson.JSONObject published = sky == null ? null : sky.getJSONObject("agreements");
        if (published != null) {
            published.forEach((key, agreement) -> agreements.put(key, (com.alibaba.fastjson.JSONObject) agreement));
        }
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
        SkyPushStandIn.Link link = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            link = new SkyPushStandIn.Link(out);
            SkyPushStandIn.links.add(link);
            while (true) {
                int length = in.readInt();
                int command = in.readInt();
                int serial = in.readInt();
                int version = in.readInt();
                byte[] body = new byte[length - 12];
                in.readFully(body);
                DataInputStream request = new DataInputStream(new java.io.ByteArrayInputStream(body));
                byte[] reply = command == LOGIN ? login(link, request)
                        : command == HEARTBEAT ? new byte[4]
                        : command == ALGORITHM_NEGOTIATION ? negotiation()
                        : command == SESSION_LOGIN ? session(link, readString(request), true)
                        : command == SESSION_CHECK ? session(null, readString(request), false)
                        : command == SkyPushStandIn.SUBSCRIBE ? SkyPushStandIn.subscribe(link, request)
                        : command == SkyPushStandIn.UNSUBSCRIBE ? SkyPushStandIn.cancel(link, request)
                        : command == SEND_CODE ? sendCode(request)
                        : command == CODE_LOGIN ? codeLogin(link, request)
                        : command == ACCOUNT_CHECK ? accountCheck(request)
                        : command == RESET_CODE_CHECK ? resetCodeCheck(request)
                        : command == RESET_PASSWORD ? resetPassword(request)
                        : command == VERIFY_DEVICE ? verifyDevice(request)
                        : command == BIND_THIRD ? bindThird(request)
                        : command == AGREEMENT_VERSIONS ? agreementVersions(request) : null;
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
        } finally {
            if (link != null) {
                SkyPushStandIn.links.remove(link);
            }
        }
    }

    static String readString(DataInputStream in) throws IOException {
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

    /** Answers encoding 0 (plain bodies) and one new 8-byte key. */
    private static byte[] negotiation() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        byte[] key = new byte[8];
        new java.security.SecureRandom().nextBytes(key);
        out.writeShort(0);
        out.writeInt(1);
        out.writeInt(key.length);
        out.write(key);
        return bytes.toByteArray();
    }

    /** The account of a session this server gave out, or null (the business backend's session check). */
    public static String accountOf(String session) {
        return session == null ? null : sessions.get(session);
    }

    /**
     * The session's time is up (or it is revoked): it ends, and the link holding it gets the session update
     * (1005/628, serial 0) with the answer a session check now gives, as the server tells a session's end.
     */
    public static void expire(String session) throws IOException {
        if (session == null || sessions.remove(session) == null) {
            return;
        }
        for (SkyPushStandIn.Link link : SkyPushStandIn.links) {
            if (session.equals(link.session)) {
                link.session = null;
                synchronized (link.out) {
                    link.out.writeInt(12 + 4);
                    link.out.writeInt(SESSION_CHECK);
                    link.out.writeInt(0);
                    link.out.writeInt(0);
                    link.out.writeInt(UNKNOWN_SESSION);
                    link.out.flush();
                }
            }
        }
    }

    /** The user id of a registered account. */
    public static int userIdOf(String account) {
        return userIds.get(account);
    }

    /** Answers 0 and (for a session login, which the link then holds) the user id when the session is one this server gave out. */
    private static byte[] session(SkyPushStandIn.Link link, String session, boolean withUser) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        String account = sessions.get(session);
        out.writeInt(account == null ? UNKNOWN_SESSION : 0);
        if (account != null && withUser) {
            link.session = session;
            out.writeInt(userIds.get(account));
        }
        return bytes.toByteArray();
    }

    /**
     * Answers status, session id and the auth data as JSON; a new session signs the account's other links out (SkyPushStandIn).
     * An account that verifies new devices gets, from a device it hasn't verified, no session but a request token and its mobile.
     */
    private static byte[] login(SkyPushStandIn.Link link, DataInputStream in) throws IOException {
        String account = readString(in);
        String passwordMd5 = readString(in);
        String fingerprint = "";
        if (in.available() > 0) {
            readString(in);
            readString(in);
            fingerprint = readString(in);
        }
        String registered = passwords.get(account);
        boolean passed = registered != null && registered.equals(passwordMd5);
        String mobile = mobiles.get(account);
        if (!passed || !verifying.contains(account) || devices.contains(account + "/" + fingerprint)) {
            return loginAnswer(link, account, passed, WRONG_ACCOUNT_OR_PASSWORD);
        }
        String token = UUID.randomUUID().toString();
        tickets.put(token, account + "/" + fingerprint);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0);
        writeString(out, "");
        writeString(out, "{\"AccountID\":" + userIds.get(account) + ",\"loginName\":\"" + account
                + "\",\"requestToken\":\"" + token + "\",\"mobile\":\"" + mobile + "\"}");
        return bytes.toByteArray();
    }

    /** Verifies the device of a login's request token with the code last sent to the account's mobile: answers 1, else 2. */
    private static byte[] verifyDevice(DataInputStream in) throws IOException {
        String account = accountById(in.readLong());
        String mobile = readString(in);
        String code = readString(in);
        String device = tickets.get(readString(in));
        boolean passed = account != null && mobile.equals(mobiles.get(account)) && device != null
                && device.startsWith(account + "/");
        String sentTo = null;
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getKey().endsWith(mobile) && e.getValue().equals(code)) {
                sentTo = e.getKey();
            }
        }
        passed = passed && sentTo != null && codes.remove(sentTo, code);
        if (passed) {
            devices.add(device);
            tickets.values().remove(device);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(passed ? 1 : 2);
        writeString(out, passed ? "" : "wrong code");
        writeString(out, "");
        return bytes.toByteArray();
    }

    /** Binds WeChat's code to the account of a session it gave out: answers 0 and the session, else 1 and none. */
    private static byte[] bindThird(DataInputStream in) throws IOException {
        readString(in);
        String code = readString(in);
        String session = readString(in);
        String account = sessions.get(session);
        boolean passed = account != null && !code.isEmpty() && readString(in).equals(String.valueOf(userIds.get(account)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(passed ? 0 : 1);
        writeString(out, passed ? session : "");
        return bytes.toByteArray();
    }

    /** Makes a login of the account from a device it hasn't verified ask for a code sent to this mobile first. */
    public static void verifyNewDevices(String account, String mobile) {
        mobiles.put(account, mobile);
        verifying.add(account);
    }

    /** A new session for the account when the check passed, else the failure status. */
    private static byte[] loginAnswer(SkyPushStandIn.Link link, String account, boolean passed, int failure) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (!passed) {
            out.writeShort(failure);
            writeString(out, "");
            writeString(out, "");
            return bytes.toByteArray();
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, account);
        int userId = userIds.get(account);
        SkyPushStandIn.loggedIn(link, session, account, userId, sessions);
        out.writeShort(0);
        writeString(out, session);
        writeString(out, "{\"AccountID\":" + userId + ",\"UserID\":" + userId + ",\"loginName\":\"" + account
                + "\",\"mobile\":\"" + mobiles.get(account) + "\",\"sessionId\":\"" + session + "\",\"ServerNodes\":" + serverNodes() + "}");
        return bytes.toByteArray();
    }

    /**
     * The servers' named addresses that a login answer hands out: this server (MainServer) and the web
     * services' base (ServerUrl: the business backend, the system property midavex.server, when set).
     */
    private static String serverNodes() {
        com.alibaba.fastjson.JSONArray nodes = new com.alibaba.fastjson.JSONArray();
        nodes.add(new com.alibaba.fastjson.JSONObject(true).fluentPut("ServerName", "MainServer")
                .fluentPut("Address", "127.0.0.1").fluentPut("Port", server.getLocalPort()));
        String web = System.getProperty("midavex.server");
        if (web != null) {
            nodes.add(new com.alibaba.fastjson.JSONObject(true).fluentPut("ServerName", "ServerUrl")
                    .fluentPut("Address", web).fluentPut("Port", 0));
        }
        return nodes.toJSONString();
    }

    /** The last code sent to this number or address (as the app writes it: country code, then the number). */
    public static String codeSentTo(String sendTo) {
        return codes.get(sendTo);
    }

    /** A code request: a new code of the asked length for sendTo. */
    private static byte[] sendCode(DataInputStream in) throws IOException {
        readString(in);
        int length = in.readInt();
        in.readInt();
        String sendTo = readString(in);
        for (int i = 0; i < 4; i++) {
            readString(in);
        }
        String extra = readString(in);
        StringBuilder code = new StringBuilder();
        java.security.SecureRandom random = new java.security.SecureRandom();
        for (int i = 0; i < Math.max(length, 4); i++) {
            code.append(random.nextInt(10));
        }
        codes.put(sendTo, code.toString());
        // A reset's code request carries the account check's ticket: the code is the account's reset code.
        String ticket = extra.isEmpty() ? null : com.alibaba.fastjson.JSON.parseObject(extra).getString("ticket");
        String account = ticket == null ? null : tickets.remove(ticket);
        if (account != null) {
            codes.put("reset:" + account, code.toString());
        }
        return new byte[] {0, (byte) CODE_SENT};
    }

    /** A code login: the account's number with its country code must have been sent this code; a code serves once. */
    private static byte[] codeLogin(SkyPushStandIn.Link link, DataInputStream in) throws IOException {
        in.readInt();
        String account = readString(in);
        String country = readString(in);
        String code = readString(in);
        String sendTo = (country.startsWith("00") || country.startsWith("86") ? country : "00" + country) + account;
        boolean passed = userIds.containsKey(account) && !code.isEmpty() && codes.remove(sendTo, code);
        return loginAnswer(link, account, passed, WRONG_CODE);
    }

    private static String accountById(long id) {
        for (Map.Entry<String, Integer> e : userIds.entrySet()) {
            if (e.getValue() == id) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The account check of a reset: the account ("country:number" or the account) with a new ticket, or code 2. */
    private static byte[] accountCheck(DataInputStream in) throws IOException {
        String identity = readString(in);
        String account = identity.substring(identity.indexOf(':') + 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        boolean known = userIds.containsKey(account);
        out.writeLong(known ? userIds.get(account) : 0);
        writeString(out, known ? account : "");
        writeString(out, "");
        String ticket = UUID.randomUUID().toString();
        if (known) {
            tickets.put(ticket, account);
        }
        out.writeInt(known ? 1 : 0);
        if (known) {
            writeString(out, ticket);
        }
        out.writeInt(known ? 0 : 2);
        writeString(out, known ? "" : "no such account");
        return bytes.toByteArray();
    }

    /** The reset code check: a password ticket for the account's reset code, else code 1. */
    private static byte[] resetCodeCheck(DataInputStream in) throws IOException {
        String account = accountById(in.readLong());
        String code = readString(in);
        boolean passed = account != null && codes.remove("reset:" + account, code);
        String ticket = passed ? UUID.randomUUID().toString() : "";
        if (passed) {
            tickets.put(ticket, account);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        writeString(out, ticket);
        writeString(out, "");
        out.writeInt(passed ? 0 : 1);
        writeString(out, passed ? "" : "wrong code");
        return bytes.toByteArray();
    }

    /** The reset: the new password (Base64 of its MD5) for the account of a password ticket, else code 1. */
    private static byte[] resetPassword(DataInputStream in) throws IOException {
        String account = accountById(in.readLong());
        String ticket = readString(in);
        String passwordMd5 = readString(in);
        boolean passed = account != null && tickets.remove(ticket, account);
        if (passed) {
            passwords.put(account, passwordMd5);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(passed ? 0 : 1);
        writeString(out, passed ? "" : "invalid ticket");
        return bytes.toByteArray();
    }

    /** The agreements' version query (account id, user type, 0, platform type, "", ""). */
    public static final int AGREEMENT_VERSIONS = (2909 << 20) + 18069;
    /** The agreements published per platform type: "platform/type" to {Type, ViewID, Version}. */
    private static final Map<String, com.alibaba.fastjson.JSONObject> agreements = new ConcurrentHashMap<>();

    /** Publishes a version of an agreement (type 1, 2 or 3) for a platform, its page named by viewId. */
    public static void publishAgreement(String platformType, int type, String viewId, String version) {
        agreements.put(platformType + "/" + type, new com.alibaba.fastjson.JSONObject(true).fluentPut("Type", type)
                .fluentPut("ViewID", viewId).fluentPut("Version", version));
    }

    /** Answers 1 and the platform's published agreements (Type, ViewID, Version) as a JSON array. */
    private static byte[] agreementVersions(DataInputStream in) throws IOException {
        in.readInt();
        readString(in);
        in.readInt();
        String platform = readString(in) + "/";
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        agreements.forEach((key, agreement) -> {
            if (key.startsWith(platform)) {
                list.add(agreement);
            }
        });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(1);
        writeString(out, "");
        writeString(out, list.toJSONString());
        return bytes.toByteArray();
    }
}
