/*
 * Stand-in endpoints of the business API that an anchor's live room over RTC calls: the caster's (director's)
 * layout of a live, table "liveCaster" (rows keyed by live id: layout, resolution and videoOrders, the members'
 * videos in their places), and the anchor's entry into the speakers' preparation room (the live's RTC room: its
 * sign-in for the media engine, a new signature each time; a live the table "liveRoom" doesn't hold is refused), and a
 * live's guests on its stage (table "liveGuest": rows with liveId, uid, name, status, type, in key order).
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.TreeMap;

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
            String liveId = request.string("id");
            if (backend.table("liveRoom").get(liveId) == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no live " + liveId);
            }
            JSONObject auth = new JSONObject(true);
            auth.put("roomId", Integer.parseInt(liveId));
            auth.put("userSig", Integer.toHexString((request.account() + ":" + liveId + ":" + System.nanoTime()).hashCode()));
            auth.put("inputStreamId", "live_" + liveId);
            JSONObject answer = new JSONObject(true);
            answer.put("trtcJoinAuthInfo", auth);
            return answer;
        });
    }
}
