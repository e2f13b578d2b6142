package app.log2;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import app.callback.Reporter;
import app.media.MediaHelper;
import app.site.config.SiteConfig;
import schedule.calendar.refresh.CalendarDateUtils;

/**
 * Small collection, string and log helpers shared across the app.
 */
public final class CollectionUtils2 {

    private static final String TAG = "CollectionUtils2";

    /** Receives errors that the app hands on without a handler of its own (set at startup). */
    public static Consumer<Throwable> getErrorConsumer;

    private CollectionUtils2() {
    }

    /**
     * Loads a meeting's member list ("mms", ResponseMemberListData) from the server. The code names
     * no path for it; the backend stand-in answers this one.
     */
    public static <T> void requestMemberList(rtc.api.data.RoomInfo room, Reporter<T> reporter) {
        MediaHelper.getRequest(SiteConfig.getApiUrl("/meetingAction/queryMms") + "?meetingId=" + room.rtcRoomId
                + "&userId=" + room.userId, reporter);
    }

    /**
     * Reports the user's own action in the current meeting (MUTE, UNMUTE, VMUTE, VUNMUTE, phone
     * status, QUIT...). No room, no report. The code names no path for it either.
     */
    public static void reportEvent(String action) {
        rtc.api.data.RoomInfo room = rtc.meeting.RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
        if (room != null) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put("meetingId", room.rtcRoomId);
            json.put("action", action);
            MediaHelper.postForm(new Reporter<com.selmetix.midavex.network.Ignored>() {
            }, SiteConfig.getApiUrl("/meetingAction/reportEvent"), json.toJSONString());
        }
    }

    /**
     * Hands a request's answer on to a Reporter that names no type: the request reads the answer's
     * type from an anonymous subclass (new Forward<Type>(target) {}).
     */
    public abstract static class Forward<T> implements Reporter<T> {
        public final Reporter target;

        public Forward(Reporter target) {
            this.target = target;
        }

        @Override
        public void call(T value) {
            if (target != null) target.call(value);
        }

        @Override
        public void onList(List<T> values) {
            if (target != null) target.onList(values);
        }

        @Override
        public void error(String message) {
            if (target != null) target.error(message);
        }

        @Override
        public void onStatus(int code, String message) {
            if (target != null) target.onStatus(code, message);
        }
    }

    /** A meeting's link info (title, creator, join code, start, dial-in number) by its join code and sign (meeting/getLinkInfo). */
    public static void queryLinkInfo(int meetingId, String joinCode, String sign, Reporter reporter) {
        MediaHelper.getRequest(SiteConfig.getApiUrl("/meeting/getLinkInfo") + "?sign=" + (sign == null ? "" : android.net.Uri.encode(sign))
                + "&joinCode=" + android.net.Uri.encode(joinCode == null ? "" : joinCode),
                new Forward<com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo>(reporter) {
                });
    }

    /** A meeting's detail (title, join code, duration, record, watermark, start) by its id. The code names no path for it; the backend stand-in answers this one. */
    public static void queryMeetingDetail(String meetingId, Reporter reporter) {
        MediaHelper.getRequest(SiteConfig.getApiUrl("/meeting/queryMeetingDetail") + "?meetingId=" + meetingId,
                new Forward<com.selmetix.midavex.meeting.data.MeetingDetailResponse>(reporter) {
                });
    }

    /**
     * Reports the user's own action in the current meeting, as reportEvent, with the answer handed to
     * reporter (ONLINE is the heartbeat). No room, no report.
     */
    public static void reportStatus(String action, Reporter reporter) {
        reportMeetingEvent(action, null, reporter);
    }

    /** Reports that the user's share started (with its user id and the "w*h" resolution) or stopped. */
    public static void reportShareStatus(String action, String userId, String resolution) {
        com.alibaba.fastjson.JSONObject extra = new com.alibaba.fastjson.JSONObject();
        extra.put("userId", userId);
        extra.put("resolution", resolution);
        reportMeetingEvent(action, extra, null);
    }

    /** Reports an operation on the user by another member (KICK by the admin): the room, the user's attend id and the operator's. */
    public static void reportOperation(int txRoomId, String attendId, String operatorId, String action, Reporter reporter) {
        com.alibaba.fastjson.JSONObject extra = new com.alibaba.fastjson.JSONObject();
        extra.put("txRoomId", txRoomId);
        extra.put("attendId", attendId);
        extra.put("operatorId", operatorId);
        reportMeetingEvent(action, extra, reporter);
    }

    private static void reportMeetingEvent(String action, com.alibaba.fastjson.JSONObject extra, Reporter reporter) {
        rtc.api.data.RoomInfo room = rtc.meeting.RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
        if (room != null) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            if (extra != null) {
                json.putAll(extra);
            }
            json.put("meetingId", room.rtcRoomId);
            json.put("action", action);
            MediaHelper.postForm(new Forward<com.selmetix.midavex.network.Ignored>(reporter) {
            }, SiteConfig.getApiUrl("/meetingAction/reportEvent"), json.toJSONString());
        }
    }

    /** A meeting's members from the server (ResponseMemberListData), as requestMemberList, for a reporter that names no type. */
    public static void queryMembers(rtc.api.data.RoomInfo room, Reporter reporter) {
        requestMemberList(room, new Forward<rtc.api.data.ResponseMemberListData>(reporter) {
        });
    }

    /**
     * Sets the user's role in the meeting (0 on the stage, 1 in the audience). The code names no path
     * for it; the backend stand-in answers this one. The reporter may be null.
     */
    public static void updateRole(rtc.api.data.RoomInfo room, int role, Reporter reporter) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("meetingId", room.rtcRoomId);
        json.put("userId", room.userId);
        json.put("role", role);
        MediaHelper.postForm(new Forward<com.selmetix.midavex.network.Ignored>(reporter) {
        }, SiteConfig.getApiUrl("/meetingAction/updateRole"), json.toJSONString());
    }

    /**
     * The members list's rows: with headers, the members on the stage under one header and the others
     * under a second (each with its count); without, the members alone, in their order.
     */
    public static List<com.selmetix.midavex.meeting.detail.data.MySection> buildSections(
            List<rtc.api.data.MeetingMember> members, boolean withHeaders, boolean isAdmin) {
        List<com.selmetix.midavex.meeting.detail.data.MySection> sections = new ArrayList<>();
        if (members == null) {
            return sections;
        }
        if (!withHeaders) {
            for (rtc.api.data.MeetingMember member : members) {
                sections.add(new com.selmetix.midavex.meeting.detail.data.MySection(member));
            }
            return sections;
        }
        List<rtc.api.data.MeetingMember> speakers = new ArrayList<>();
        List<rtc.api.data.MeetingMember> others = new ArrayList<>();
        for (rtc.api.data.MeetingMember member : members) {
            (member.isSpeakerRole() ? speakers : others).add(member);
        }
        android.content.Context context = com.blankj.utilcode.util.Utils.getApp();
        // the speakers' header carries the section's buttons (mute all, the offline members), as the list's first draft has it
        addSection(sections, context.getString(app.meeting.listener2.StringRes2.rtc_speaker), speakers, true);
        addSection(sections, context.getString(app.meeting.listener2.StringRes2.rtc_member), others, false);
        return sections;
    }

    private static void addSection(List<com.selmetix.midavex.meeting.detail.data.MySection> sections, String title,
                                   List<rtc.api.data.MeetingMember> members, boolean more) {
        if (members.isEmpty()) {
            return;
        }
        sections.add(new com.selmetix.midavex.meeting.detail.data.MySection(true, title + " (" + members.size() + ")", more));
        for (rtc.api.data.MeetingMember member : members) {
            sections.add(new com.selmetix.midavex.meeting.detail.data.MySection(member));
        }
    }

    /** Throws a NullPointerException when the value is null, as Kotlin's null checks do. */
    public static void checkResult(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithLevel(String tag, int priority, Throwable t) {
        Log.println(priority, tag, getStackTraceString(t));
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    /** Hidden strings stay as they are: nothing here decodes them. */
    public static String crypt(String encoded) {
        return encoded;
    }

    /** Hidden strings stay as they are: nothing here decodes them. */
    public static CharSequence convert(String encoded) {
        return encoded;
    }

    public static StringBuilder reverse(CharSequence s) {
        return new StringBuilder(s).reverse();
    }

    /** The first n characters. */
    public static String head(String s, int n) {
        return s.substring(0, Math.min(n, s.length()));
    }

    /** What follows the first n characters. */
    public static String tailFrom(String s, int n) {
        return s.substring(Math.min(n, s.length()));
    }

    public static <T> boolean contains(T[] array, T value) {
        return Arrays.asList(array).contains(value);
    }

    public static boolean contains(int[] array, int value) {
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    /** Nulls first, else natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static int compareChars(char a, char b) {
        return Character.compare(a, b);
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            java.util.Collections.sort(list, comparator);
        }
    }

    public static <T> T firstOrNull(T[] array) {
        return array == null || array.length == 0 ? null : array[0];
    }

    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }

    public static <T> List<T> copyToList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static List<Character> toCharList(String s) {
        List<Character> list = new ArrayList<>(s.length());
        for (int i = 0; i < s.length(); i++) {
            list.add(s.charAt(i));
        }
        return list;
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** Upper-case hex, two digits a byte. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String getCurrentDate() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** "H:mm:ss", "mm:ss" or "ss" to seconds; 0 when it does not parse. */
    public static int toSeconds(String time) {
        if (time == null) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /** A time given as "mm:ss" or "H:mm:ss" in the form "HH:mm:ss". */
    public static String formatTime(String time) {
        int seconds = toSeconds(time);
        return formatTime(seconds * 1000L, true);
    }

    /** Milliseconds as "HH:mm:ss" when withHours, else "mm:ss" (minutes may pass 59). */
    public static String formatTime(long millis, boolean withHours) {
        long total = Math.max(0L, millis) / 1000L;
        if (withHours) {
            return String.format(java.util.Locale.US, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
        }
        return String.format(java.util.Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    /** True when the two rectangles share an area, not only an edge. */
    public static boolean isOverlap(j.k.h.e.caster.layout.ViewRect a, j.k.h.e.caster.layout.ViewRect b) {
        return a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom;
    }

    /** The area the two rectangles share; 0 when they don't overlap. */
    public static float getOverlapArea(j.k.h.e.caster.layout.ViewRect a, j.k.h.e.caster.layout.ViewRect b) {
        if (!isOverlap(a, b)) {
            return 0f;
        }
        float width = Math.min(a.right, b.right) - Math.max(a.left, b.left);
        float height = Math.min(a.bottom, b.bottom) - Math.max(a.top, b.top);
        return width * height;
    }

    /** Light mode: dark navigation bar buttons on a light bar. */
    public static void setNavigationBarLightMode(android.app.Activity activity, boolean light) {
        android.view.View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int bit = android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(light ? flags | bit : flags & ~bit);
    }

    /** The Sky login servers of the site flag ("NJ", "SH", "HK"): the host:port list of the sky.server setting. */
    public static List<com.selmetix.init.config.SkyServerBlock> getAllSkyServerByFlag(String flag) {
        List<com.selmetix.init.config.SkyServerBlock> list = new ArrayList<>();
        for (String address : System.getProperty("sky.server", "").split(",")) {
            int colon = address.lastIndexOf(':');
            if (colon > 0) {
                com.selmetix.init.config.SkyServerBlock block = new com.selmetix.init.config.SkyServerBlock();
                block.setIp(address.substring(0, colon).replace("[", "").replace("]", ""));
                block.setPort(Integer.parseInt(address.substring(colon + 1).trim()));
                block.setSiteFlag(flag);
                list.add(block);
            }
        }
        return list;
    }

    /** The servers of a test site tag: 1 NJ, 2 SH, 4 HK. */
    public static List<com.selmetix.init.config.SkyServerBlock> getServersByTag(int tag) {
        return getAllSkyServerByFlag(tag == 2 ? "SH" : tag == 4 ? "HK" : "NJ");
    }

    /** The servers of one address family, of the forced site only when one is forced (1 NJ, 2 SH, 4 HK). */
    public static List<com.selmetix.init.config.SkyServerBlock> getSkyServers(List<com.selmetix.init.config.SkyServerBlock> servers, boolean ipv6, int forceSiteFlag) {
        String site = forceSiteFlag == 1 ? "NJ" : forceSiteFlag == 2 ? "SH" : forceSiteFlag == 4 ? "HK" : null;
        List<com.selmetix.init.config.SkyServerBlock> list = new ArrayList<>();
        for (com.selmetix.init.config.SkyServerBlock block : servers) {
            if (block.isIpv6() == ipv6 && (site == null || site.equalsIgnoreCase(block.getSiteFlag()))) {
                list.add(block);
            }
        }
        return list;
    }

    /** Replaces the recommended login servers of one address family (null drops them); the next refresh rebuilds from them. */
    public static void updateServers(boolean ipv6, List<com.selmetix.init.config.SkyServerBlock> servers) {
        app.login.site.SkyServerManager manager = app.login.site.SkyServerHelper.INSTANCE.getManager();
        List<com.selmetix.init.config.SkyServerBlock> recommended = (List<com.selmetix.init.config.SkyServerBlock>) manager.getRecommendServers();
        synchronized (manager.getServers()) {
            recommended.removeIf(block -> block.isIpv6() == ipv6);
            if (servers != null) {
                recommended.addAll(servers);
            }
            manager.setForceRefresh(true);
        }
    }

    /** The account's schedules from the start of startDate to the end of endDate (local "yyyy-MM-dd" days, sent in UTC). */
    public static <T> void getSchedulesDetails(String startDate, String endDate, Reporter<T> reporter) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("realStartTimeFrom", CalendarDateUtils.toUtc(startDate + " 00:00:00"));
        json.put("realStartTimeTo", CalendarDateUtils.toUtc(endDate + " 23:59:59"));
        MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/queryMyScheduleDetails"), json.toJSONString());
    }

    /** A live room's meta (live info, speakers, join auth, functions) by live id; roomId is the room's string id, may be empty. */
    public static void queryDetail(int liveId, String roomId, Reporter<com.selmetix.midavex.live.room.api.data.RoomMeta> reporter) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("liveId", liveId);
        json.put("roomId", roomId);
        MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/queryLiveRoomDetail"), json.toJSONString());
    }

    /** Sets one of the account's member flags in a live (as registerRoadshow sets isSubscribe): liveMember/updateAction. */
    public static void updateFlag(com.selmetix.midavex.live.room.api.data.LiveRoomInfo roomInfo, String flag, boolean value, Reporter<?> reporter) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put(flag, value);
        json.put("liveId", roomInfo.rtcRoomId);
        json.put("deviceType", midavex.api.RoomUtils.getClientType());
        MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/liveMember/updateAction"), json.toJSONString());
    }

    /** A value the server encrypted with the room's sign key (AES, Base64, as RtcEncryUtils); "" when it can't be read. */
    public static String decodeWithKey(String encoded, String key) {
        try {
            return net.calnovan.RtcEncryUtils.decryptWithBase64Decode(encoded, key);
        } catch (Exception e) {
            return "";
        }
    }

    /** The guests of a live room (its rtcRoomId is the live id), as a list of MeetingUser. */
    public static void refreshLiveMembers(com.selmetix.midavex.live.room.api.data.LiveRoomInfo roomInfo, Reporter reporter) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("liveId", roomInfo.rtcRoomId);
        // the member callbacks name no type: the list's type is read from this subclass
        MediaHelper.postForm(new Forward<rtc.api.data.MeetingUser>(reporter) {
        }, SiteConfig.getApiUrl("/live/queryLiveGuestList"), json.toJSONString());
    }

    /** A room's chat messages older than seq (0: the newest), as a HistoryChatMessageV2. */
    public static void requestChatHistory(long seq, int roomId, Reporter reporter) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("msgSeq", seq);
        json.put("roomId", roomId);
        MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/chat/queryHistory"), json.toJSONString());
    }

    /**
     * Keeps the account online in a live room: the live id and this process's flag id, as the playback
     * heartbeat sends them. The code names no path for it; the backend stand-in answers this one. The
     * reporter may be null.
     */
    public static void keepOnline(rtc.api.data.RoomInfo roomInfo, String flagId, Reporter reporter) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("deviceType", midavex.api.RoomUtils.getClientType());
        json.put("flagId", flagId);
        json.put("liveId", roomInfo.rtcRoomId);
        new app.http.ApiClient().postJson(reporter, SiteConfig.getApiUrl("/heartbeat/liveKeepOnline"), json.toJSONString());
    }

    /** The name of a Sky login result code, for the login logs. */
    public static String getErrorDesc(int code) {
        switch (code) {
            case 0: return "成功";
            case -2: return "网络不可用";
            case -9999: return "请求超时";
            case -100009: return "登录被终止";
            case -100011: return "调用熔断";
            case 100006: return "签名校验失败";
            case 100007: return "调试或模拟器环境";
            case 100008: return "需要新设备验证";
            case 100020: return "被踢出";
            default: return "登录失败(" + code + ")";
        }
    }

    /** Whether a login result belongs to another page: WeChat (20) results are taken by their own page. */
    public static boolean shouldIgnore(int authType) {
        return authType == 20;
    }

    /** Whether a login page type is one that the login screen shows (BaseLoginProxy.showFragment). */
    public static boolean isValidPage(int type) {
        switch (type) {
            case 1: case 2: case 5: case 20: case 100: case 101: case 103: case 104:
                return true;
            default:
                return false;
        }
    }

    /** Shows an agreement text in view: format filled with the app name (when withAppName) and the agreements' titles, each title a link. */
    public static void setContentText(android.widget.TextView view, boolean withAppName, String format) {
        com.selmetix.login.constant.model.AgreementConfig config = login.res.LoginManager.agreementConfig;
        showTips(view, true, config.getFormatContent(withAppName, format.replace("\\n", "\n"),
                config.getAgreementTxt(), config.getUserPrivacyTxt(), config.getDisclaimerTxt()));
    }

    /** Shows text in view with each agreement title of titleMetas a link in color that opens its agreement through handler. */
    public static void setAgreementSpans(android.widget.TextView view, java.util.List<kotlin.Pair<String, app.agreement.dialog.AgreementMeta>> titleMetas,
                                         String text, int color, app.util.callback.ValueCallback2 handler) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        for (kotlin.Pair<String, app.agreement.dialog.AgreementMeta> titleMeta : titleMetas) {
            String title = titleMeta == null ? null : titleMeta.getFirst();
            int start = title == null || title.isEmpty() ? -1 : text.indexOf(title);
            if (start >= 0) {
                spannable.setSpan(new app.agreement.dialog.AgreementSpan(color, titleMetas, title, handler),
                        start, start + title.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        view.setText(spannable);
    }

    /** Shows text in view; with links, each agreement title in it is a link that the login handler opens. */
    public static void showTips(android.widget.TextView view, boolean links, String text) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        if (links) {
            int color = com.selmetix.login.constant.model.ThemeConfig.getHighLightTxtColor();
            for (app.agreement.dialog.AgreementMeta meta : app.agreement.dialog.AgreementUtils.INSTANCE.getAgreementList()) {
                String title = meta.getTitle();
                int start = title.isEmpty() ? -1 : text.indexOf(title);
                if (start >= 0) {
                    spannable.setSpan(new app.agreement.dialog.AgreementSpan(color,
                            java.util.Collections.singletonList(new kotlin.Pair<>(title, meta)), title,
                            m -> { app.login.callback.LoginCallback handler = login.res.LoginManager.loginHandler;
                                if (handler != null) handler.handleLogin(view.getContext(), m, com.selmetix.sky.SkyProcessor.isSkyReady(), new android.os.Bundle()); }),
                            start, start + title.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
        view.setText(spannable);
    }
}
