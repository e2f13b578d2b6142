/*
 * Stand-in endpoints of the business API that the meetings call: joining by id or join code, a
 * meeting's link info and detail, a room's join info, the recently used join codes, the authorisation settings, the enterprise customer check and the user
 * sign of the media engine. Their answers come from what the requests bring and BackendStandIn's
 * tables: "meeting" (rows keyed by meeting id; currentState 1 not started, 2 running, 3 finished),
 * "recentJoin", "authSetting", "enterpriseCustomer" (rows with email and companyName), "account",
 * "meetingMember" (a meeting's members), "joinReport" and "meetingEvent" (what members report); the host's evaluation
 * topic of a meeting is kept on its row.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

final class MeetingEndpoints {

    /** Envelope codes of a meeting that has not started or has finished (MeetingNavigatorImpl). */
    static final int NOT_STARTED = 700105;
    static final int FINISHED = 700114;

    private static final AtomicLong clock = new AtomicLong();

    private MeetingEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.endpoint("joinMeeting/joinOnLogin", request -> {
            JSONObject meeting = backend.table("meeting").get(request.string("meetingId"));
            if (meeting == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting " + request.string("meetingId"));
            }
            return join(backend, request, meeting);
        });
        backend.endpoint("joinMeeting/joinCodeOnLogin", request -> {
            String joinCode = request.string("joinCode");
            String sign = request.optString("sign", "");
            for (JSONObject meeting : backend.table("meeting").values()) {
                if (joinCode.equals(meeting.getString("joinCode")) && (sign.isEmpty() || sign.equals(meeting.getString("sign")))) {
                    return join(backend, request, meeting);
                }
            }
            throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting with join code " + joinCode);
        });
        // the join codes that the account joined with, the latest first, with the meeting's creator
        backend.endpoint("meeting/queryRecentExclusiveJoinCode", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("recentJoin").values()) {
                if (request.account().equals(row.getString("account"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("time")).reversed());
            List<JSONObject> answer = new ArrayList<>();
            for (JSONObject row : rows) {
                JSONObject item = new JSONObject(true);
                item.put("joinCode", row.getString("joinCode"));
                item.put("nickName", row.getString("nickName"));
                item.put("userId", row.getIntValue("userId"));
                item.put("iconUrl", row.getString("iconUrl"));
                answer.add(item);
            }
            return answer;
        });
        // a setting that was never written allows nothing
        backend.endpoint("authSetting/query", request -> {
            JSONObject stored = backend.table("authSetting").get(settingKey(request));
            JSONObject answer = new JSONObject(true);
            answer.put("allowViewChat", stored != null && stored.getBooleanValue("allowViewChat"));
            answer.put("allowDownloadRecord", stored != null && stored.getBooleanValue("allowDownloadRecord"));
            return answer;
        });
        backend.endpoint("authSetting/update", request -> {
            JSONObject row = new JSONObject(true);
            row.put("allowViewChat", Boolean.parseBoolean(request.string("allowViewChat")));
            row.put("allowDownloadRecord", Boolean.parseBoolean(request.string("allowDownloadRecord")));
            backend.table("authSetting").put(settingKey(request), row);
            return null;
        });
        // an enterprise customer is matched by e-mail and company name; a match makes the account's
        // verify result permanent
        backend.endpoint("checkUser/checkENTUser", request -> {
            String email = request.string("email");
            String company = request.optString("companyName", "").trim();
            boolean matched = false;
            for (JSONObject customer : backend.table("enterpriseCustomer").values()) {
                matched |= email.equalsIgnoreCase(customer.getString("email")) && company.equals(customer.getString("companyName"));
            }
            if (matched) {
                backend.table("account").computeIfAbsent(request.account(), a -> new JSONObject(true)).put("permanent", true);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("matched", matched);
            return answer;
        });
        // the sign that lets a user into the media engine's rooms, made from the user and the app id
        backend.endpoint("meetingAction/getUserSign", request -> {
            int userId = Integer.parseInt(request.string("userId"));
            JSONObject answer = new JSONObject(true);
            answer.put("userId", userId);
            answer.put("SDKAppId", sdkAppId(backend));
            answer.put("userSig", userSig(backend, userId));
            answer.put("privateMapKey", Integer.toHexString((request.account() + ":" + userId).hashCode()));
            answer.put("inputStreamId", sdkAppId(backend) + "_" + userId);
            return answer;
        });
        // a vote launched in a meeting's chat (by meetingId and creatorId) is a vote of the room like a live's
        backend.endpoint("vote/create", backend.endpointAt("vote/v2/create"));
        // and is voted on and counted as one (the meeting chat's rows)
        backend.endpoint("vote/doVote", backend.endpointAt("vote/v2/doVote"));
        backend.endpoint("vote/queryVote", backend.endpointAt("vote/v2/queryVote"));
        // uploads to SiteConfig's source base (RTCSource) go to the same file store
        backend.endpoint("RTCSource/file/upload", backend.endpointAt("file/upload"));
        // a member's report that it joined the room, kept under its attend id
        backend.endpoint("meetingAction/reportJoinRoom", request -> {
            JSONObject row = new JSONObject(true);
            row.putAll(request.params);
            row.put("account", request.account());
            backend.table("joinReport").put(request.string("attendId"), row);
            return null;
        });
        // the meeting's members: rows of "meetingMember" with its meetingId (uid, name, iconId, status bits)
        backend.endpoint("meetingAction/queryMms", request -> {
            String meetingId = request.string("meetingId");
            List<JSONObject> members = new ArrayList<>();
            int online = 0;
            for (JSONObject row : backend.table("meetingMember").values()) {
                if (meetingId.equals(row.getString("meetingId"))) {
                    members.add(row);
                    online += row.getIntValue("status") & 1;
                }
            }
            members.sort(Comparator.comparingInt(row -> row.getIntValue("uid")));
            JSONObject answer = new JSONObject(true);
            answer.put("mms", members);
            answer.put("onlineNum", online);
            answer.put("isGzip", false);
            answer.put("isReduceMember", false);
            return answer;
        });
        // a meeting's link info by its join code (and sign, when one is given): what an invitation tells
        backend.endpoint("meeting/getLinkInfo", request -> {
            String joinCode = request.string("joinCode");
            String sign = request.optString("sign", "");
            for (JSONObject meeting : backend.table("meeting").values()) {
                if (joinCode.equals(meeting.getString("joinCode")) && (sign.isEmpty() || sign.equals(meeting.getString("sign")))) {
                    return copy(meeting, "meetingId", "roomId", "title", "creatorId", "creatorName", "currentState", "meetingForm",
                            "duration", "startTime", "joinCode", "callNumber");
                }
            }
            throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting with join code " + joinCode);
        });
        // a meeting's detail by its id (the code names no path for it: the stand-in's own)
        backend.endpoint("meeting/queryMeetingDetail", request -> {
            JSONObject meeting = backend.table("meeting").get(request.string("meetingId"));
            if (meeting == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting " + request.string("meetingId"));
            }
            return copy(meeting, "meetingId", "title", "joinCode", "creatorId", "creatorName", "currentState", "duration",
                    "startTime", "realStartTime", "isRecord", "addWatermark", "blockScreen", "enableCustomMic");
        });
        // the room's join info for a member entering it: the meeting of the room, the password checked
        backend.endpoint("joinMeeting/getJoinInfo", request -> {
            String roomId = request.string("roomId");
            for (JSONObject meeting : backend.table("meeting").values()) {
                if (roomId.equals(meeting.getString("roomId"))) {
                    String psw = meeting.getString("psw");
                    if (psw != null && !psw.isEmpty() && !psw.equals(request.optString("psw", ""))) {
                        throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "wrong meeting password");
                    }
                    int userId = Integer.parseInt(request.string("userId"));
                    JSONObject info = copy(meeting, "title", "meetingForm", "isLock", "isRecord", "psw");
                    info.put("rtcRoomId", meeting.getIntValue("meetingId"));
                    info.put("roomId", meeting.getIntValue("roomId"));
                    info.put("userId", userId);
                    info.put("token", userSig(backend, userId));
                    info.put("sdkAppId", sdkAppId(backend));
                    info.put("isAdmin", userId == meeting.getIntValue("creatorId"));
                    // a big meeting's (form 20) host is on the stage, the others in the audience
                    info.put("isSpeakerRole", meeting.getIntValue("meetingForm") != 20 || info.getBooleanValue("isAdmin"));
                    info.put("attendId", meeting.getIntValue("meetingId") + "-" + userId);
                    // the member entering is one of the meeting's members from now on, online
                    JSONObject account = backend.table("account").get(request.account());
                    backend.table("meetingMember").computeIfAbsent(meeting.getIntValue("meetingId") + "#" + userId, key -> {
                        JSONObject member = new JSONObject(true);
                        member.put("meetingId", meeting.getIntValue("meetingId"));
                        member.put("uid", userId);
                        member.put("name", account == null ? null : account.getString("name"));
                        member.put("status", 1 | (info.getBooleanValue("isAdmin") ? 1 << 1 : 0)
                                | (info.getBooleanValue("isSpeakerRole") ? 0 : 1 << 7));
                        return member;
                    });
                    return info;
                }
            }
            throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting in room " + roomId);
        });
        // a member's role in the room (0 on the stage, 1 in the audience; the code names no path: the stand-in's own)
        backend.endpoint("meetingAction/updateRole", request -> {
            for (JSONObject row : backend.table("meetingMember").values()) {
                if (request.string("meetingId").equals(row.getString("meetingId")) && request.string("userId").equals(row.getString("uid"))) {
                    row.put("role", Integer.parseInt(request.string("role")));
                }
            }
            return null;
        });
        // a member's own action in a meeting (MUTE, VMUTE, QUIT...), kept in order
        backend.endpoint("meetingAction/reportEvent", request -> {
            JSONObject row = new JSONObject(true);
            row.put("meetingId", request.string("meetingId"));
            row.put("action", request.string("action"));
            row.put("account", request.account());
            backend.table("meetingEvent").put(String.valueOf(clock.incrementAndGet()), row);
            return null;
        });
        registerRoom(backend);
    }

    /** The in-room endpoints of the host controls and the meeting info sheet (SiteConfig's API base). */
    static void registerRoom(BackendStandIn backend) {
        // locking (lockStatus 1) or unlocking (0) a meeting
        backend.endpoint("meeting/tryLock", request -> {
            meeting(backend, request.string("meetingId")).put("isLock", "1".equals(request.string("lockStatus")));
            return null;
        });
        // the host opens the members' evaluation of a meeting (relationType 1, the meeting's id): kept on its row
        backend.endpoint("comment/createCommentTopic", request -> {
            meeting(backend, request.string("relationId")).put("commentCreated", true);
            return null;
        });
        // the host ends the meeting: it is finished from now on
        backend.endpoint("meeting/close", request -> {
            meeting(backend, request.string("id")).put("currentState", 3);
            return null;
        });
        // the custom mic setting: members may take the stage themselves without raising a hand
        backend.endpoint("meetingAction/updateMeetingAction", request -> {
            meeting(backend, request.string("meetingId")).put("enableCustomMic", Boolean.parseBoolean(request.string("enableCustomMic")));
            return null;
        });
        // whether a member may take the stage (the speakers under the meeting's maxSpeaker, when it has one) and the custom mic
        backend.endpoint("meetingAction/checkEnableCustomMic", request -> {
            String meetingId = request.string("meetingId");
            JSONObject meeting = meeting(backend, meetingId);
            int speakers = 0;
            for (JSONObject row : backend.table("meetingMember").values()) {
                if (meetingId.equals(row.getString("meetingId")) && row.getIntValue("role") == 0 && row.containsKey("role")) {
                    speakers++;
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("checkResult", !meeting.containsKey("maxSpeaker") || speakers < meeting.getIntValue("maxSpeaker"));
            answer.put("enableCustomMic", meeting.getBooleanValue("enableCustomMic"));
            return answer;
        });
        // the phone dial-in of a meeting
        backend.endpoint("meeting/queryPstnInfo", request -> {
            JSONObject meeting = meeting(backend, request.string("meetingId"));
            JSONObject answer = copy(meeting, "callNumber", "joinCode");
            answer.put("pwd", meeting.getString("psw"));
            return answer;
        });
        // who shares in a meeting (table "share", by meeting id; an empty answer while nobody does)
        backend.endpoint("meetingAction/getShareStatus", request -> {
            JSONObject share = backend.table("share").get(request.string("meetingId"));
            return share == null ? new JSONObject() : share;
        });
        // an admin stops the share
        backend.endpoint("meetingAction/adminCloseShare", request -> {
            backend.table("share").remove(request.string("meetingId"));
            return null;
        });
        // the host sets members' status: KICK takes them out of the meeting, (UN)MUTE and V(UN)MUTE their mic and camera bits
        backend.endpoint("meetingAction/operMmsStatus", request -> {
            String meetingId = request.string("meetingId");
            String status = request.string("status");
            int bit = status.endsWith("VMUTE") ? 1 << 3 : 1 << 2;
            for (Integer userId : com.alibaba.fastjson.JSON.parseArray(request.string("targetUserIds"), Integer.class)) {
                String key = meetingId + "#" + userId;
                JSONObject row = backend.table("meetingMember").get(key);
                if ("KICK".equals(status)) {
                    backend.table("meetingMember").remove(key);
                } else if (row != null) {
                    row.put("status", status.startsWith("UN") || status.startsWith("VUN")
                            ? row.getIntValue("status") & ~bit : row.getIntValue("status") | bit);
                }
            }
            return null;
        });
        // whether a member may act: share (2, 3) only while nobody else shares; the others (camera 1, hand 5) may
        backend.endpoint("meetingAction/checkMeetingAction", request -> {
            int type = Integer.parseInt(request.string("actionType"));
            JSONObject share = backend.table("share").get(request.string("meetingId"));
            JSONObject answer = new JSONObject(true);
            answer.put("result", type != 2 && type != 3 || share == null || request.string("userId").equals(share.getString("shareUserId")));
            return answer;
        });
    }

    private static JSONObject meeting(BackendStandIn backend, String meetingId) throws BackendStandIn.Failure {
        JSONObject meeting = backend.table("meeting").get(meetingId);
        if (meeting == null) {
            throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting " + meetingId);
        }
        return meeting;
    }

    /** The named fields of a row that it holds. */
    private static JSONObject copy(JSONObject row, String... fields) {
        JSONObject answer = new JSONObject(true);
        for (String field : fields) {
            if (row.containsKey(field)) {
                answer.put(field, row.get(field));
            }
        }
        return answer;
    }

    /** The join info of a running meeting for the asking account; a meeting that doesn't run refuses. */
    private static JSONObject join(BackendStandIn backend, BackendStandIn.Request request, JSONObject meeting)
            throws BackendStandIn.Failure {
        int state = meeting.getIntValue("currentState");
        if (state == 1) {
            throw new BackendStandIn.Failure(NOT_STARTED, "meeting not started");
        }
        if (state != 2) {
            throw new BackendStandIn.Failure(FINISHED, "meeting finished");
        }
        JSONObject account = backend.table("account").get(request.account());
        JSONObject info = new JSONObject(true);
        info.put("sdkAppId", sdkAppId(backend));
        info.put("meetingId", meeting.getIntValue("meetingId"));
        info.put("roomId", meeting.getIntValue("roomId"));
        info.put("userId", account == null ? 0 : account.getIntValue("userId"));
        info.put("name", account == null ? null : account.getString("name"));
        for (String field : new String[]{"title", "joinCode", "creatorName", "startTime", "meetingForm", "isLock", "isRecord",
                "blockScreen", "addWatermark", "psw"}) {
            info.put(field, meeting.get(field));
        }
        JSONObject recent = new JSONObject(true);
        recent.put("account", request.account());
        recent.put("joinCode", meeting.getString("joinCode"));
        recent.put("nickName", meeting.getString("creatorName"));
        recent.put("userId", meeting.getIntValue("creatorId"));
        recent.put("iconUrl", meeting.getString("creatorIcon"));
        recent.put("time", clock.incrementAndGet());
        backend.table("recentJoin").put(request.account() + "#" + meeting.getString("joinCode"), recent);
        return info;
    }

    private static String settingKey(BackendStandIn.Request request) throws BackendStandIn.Failure {
        return request.string("relationType") + ":" + request.string("relationId");
    }

    /** The sign that lets a user into the media engine's and the IM's rooms, made from the user and the app id. */
    private static String userSig(BackendStandIn backend, int userId) {
        return Integer.toHexString((userId + ":" + sdkAppId(backend)).hashCode());
    }

    /** The media engine's app id: the "trtc" row of the "app" table, 0 without one. */
    private static int sdkAppId(BackendStandIn backend) {
        JSONObject app = backend.table("app").get("trtc");
        return app == null ? 0 : app.getIntValue("sdkAppId");
    }
}
