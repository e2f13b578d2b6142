/*
 * Stand-in endpoints of the business API that an anchor's live room over RTC calls: the caster's (director's)
 * layout of a live, table "liveCaster" (rows keyed by live id: layout, resolution and videoOrders, the members'
 * videos in their places), and the anchor's entry into the speakers' preparation room (the live's RTC room: its
 * sign-in for the media engine, a new signature each time; a live the table "liveRoom" doesn't hold is refused), and a
 * live's guests on its stage (table "liveGuest": rows with liveId, uid, name, status, type, in key order).
 * The anchor's own steps change the live's row of "liveRoom": starting (state 2, answered with the live room's sign-in;
 * the live's public group is sent a STARTLIVE over the STOMP relay),
 * resuming a paused live (live status 20 back to 10), closing (state 3) and cancelling (state 4); the live's guest
 * invitation (table "liveInvite": a sign code and a link to a page of this host, made at the first ask).
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import stubs.stomp.StompRelay;

import java.util.TreeMap;
import java.util.UUID;

final class BroadcastEndpoints {

    private BroadcastEndpoints() {
    }

    static void register(BackendStandIn backend) {
        // a live's caster layout; a live without one answers no data
        backend.endpoint("liveCaster/queryLiveCasterInfo", request -> {
            JSONObject caster = backend.table("liveCaster").get(request.string("liveId"));
            if (caster == null) {
                return null;
            }
            JSONObject answer = new JSONObject(true);
            answer.putAll(caster);
            answer.put("liveId", Integer.parseInt(request.string("liveId")));
            return answer;
        });
        // the caster saves a live's layout: its templates are the videos in their places from now on
        backend.endpoint("liveCaster/addLiveCaster", request -> {
            JSONObject caster = new JSONObject(true);
            caster.put("layout", Integer.parseInt(request.string("layout")));
            caster.put("resolution", Integer.parseInt(request.optString("resolution", "0")));
            caster.put("videoOrders", JSON.toJSON(request.params.get("templates")));
            backend.table("liveCaster").put(request.string("liveId"), caster);
            return null;
        });
        backend.endpoint("live/queryLiveGuestList", request -> {
            String liveId = request.string("liveId");
            JSONArray guests = new JSONArray();
            new TreeMap<>(backend.table("liveGuest")).values().stream()
                    .filter(row -> liveId.equals(row.getString("liveId"))).forEach(guests::add);
            return guests;
        });
        backend.endpoint("live/enterPreparationRoom", request -> {
            JSONObject answer = new JSONObject(true);
            answer.put("trtcJoinAuthInfo", signIn(backend, request));
            return answer;
        });
        backend.endpoint("live/exitPreparationRoom", request -> {
            live(backend, request.string("id"));
            return null;
        });
        backend.endpoint("live/start", request -> {
            JSONObject auth = signIn(backend, request);
            live(backend, request.string("id")).put("currentState", 2);
            // the room hears that the live began: a STARTLIVE from the host (no member, so no "f") to the
            // live's public group takes its members, the anchor too, to the live's state (LiveRoomCase.onAnyCommand)
            Object group = JSONPath.eval(backend.table("liveRoom").get(request.string("id")),
                    "$.joinAuthInfo.messageJoinAuthInfoResponse.publicGroupName");
            if (group != null) {
                JSONObject message = new JSONObject(true);
                message.put("g", group);
                message.put("m", "{\"type\":\"STARTLIVE\",\"msg\":\"{}\"}");
                message.put("y", 10000);
                message.put("d", System.currentTimeMillis());
                StompRelay.sendToGroup(message);
            }
            return auth;
        });
        backend.endpoint("live/resume", request -> {
            JSONObject live = live(backend, request.string("id"));
            if (live.getIntValue("liveStatus") != 20) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "live not paused");
            }
            live.put("liveStatus", 10);
            return null;
        });
        // the live's guest invitation: a page of this host with the live's sign code, made at the first ask
        backend.endpoint("live/getInviteGuestChainInfo", request -> {
            String liveId = request.string("liveId");
            live(backend, liveId);
            return backend.table("liveInvite").computeIfAbsent(liveId, id -> {
                JSONObject invite = new JSONObject(true);
                invite.put("signCode", UUID.randomUUID().toString());
                invite.put("inviteGuestChainUrl", backend.baseUrl() + "/live/guest/" + id + "?signCode=" + invite.getString("signCode"));
                return invite;
            });
        });
        backend.endpoint("live/close", request -> {
            live(backend, request.string("id")).put("currentState", 3);
            return null;
        });
        backend.endpoint("live/cancel", request -> {
            live(backend, request.string("id")).put("currentState", 4);
            return null;
        });
    }

    /** The live info of a live that the table "liveRoom" holds. */
    private static JSONObject live(BackendStandIn backend, String liveId) throws BackendStandIn.Failure {
        JSONObject room = backend.table("liveRoom").get(liveId);
        if (room == null) {
            throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no live " + liveId);
        }
        if (room.getJSONObject("liveInfo") == null) {
            room.put("liveInfo", new JSONObject());
        }
        return room.getJSONObject("liveInfo");
    }

    /** The media engine's sign-in to a live's room (the live's id), with a new signature each time. */
    private static JSONObject signIn(BackendStandIn backend, BackendStandIn.Request request) throws BackendStandIn.Failure {
        String liveId = request.string("id");
        live(backend, liveId);
        JSONObject auth = new JSONObject(true);
        auth.put("roomId", Integer.parseInt(liveId));
        auth.put("userSig", Integer.toHexString((request.account() + ":" + liveId + ":" + System.nanoTime()).hashCode()));
        auth.put("inputStreamId", "live_" + liveId);
        return auth;
    }
}
