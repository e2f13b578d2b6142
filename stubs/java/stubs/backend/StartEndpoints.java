/*
 * Stand-in endpoints of the business API for the screens that the app-wide navigator
 * (NavigatorImpl) opens: a special list's (billboard's) details, from the table "specialList"
 * (rows under their specialListId, with SpecialListDetail's fields); and the account's function
 * permits that the web login page's update fetches, from the table "functionPermit" (rows under the
 * account, with FunctionConfig's fields). For the pages that the live navigator opens: a speaker's
 * detail ("speaker" rows under their speakerId) and lives ("live" rows with that speakerId, by
 * currentState), the followed speakers, an anchor's page ("anchor" rows under their anchorId; none is
 * the cancelled anchor's code 410544), lives ("live" rows with that anchorId) and columns ("column" rows
 * with that anchorId; both in the anchor page's field names), following an anchor and the followed anchors ("subscription" rows of kind
 * anchor, as HomeEndpoints keeps the followed speakers).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.endpoint("specialList/querySpecialListDetail", request -> {
            String id = request.string("specialListId");
            JSONObject row = backend.table("specialList").get(id);
            if (row == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no special list " + id);
            }
            return row;
        });
        // the function permits (FunctionConfig fields) stored for the asking account; none stored gives none
        backend.endpoint("function/queryFunctionPermits", request -> {
            JSONObject row = backend.table("functionPermit").get(request.account());
            return row == null ? new JSONObject() : row;
        });
        backend.endpoint("speaker/querySpeakerDetail", request -> {
            JSONObject row = backend.table("speaker").get(request.string("speakerId"));
            if (row == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no speaker " + request.string("speakerId"));
            }
            return ((JSONObject) row.clone()).fluentPut("isSubscribe", follows(backend, request, "speaker", request.string("speakerId")));
        });
        // the speaker's lives in the asked states, latest start first; one page when pageNum is given
        backend.endpoint("speaker/querySpeakerLiveList", request -> {
            List<Integer> states = JSONObject.parseArray(request.optString("liveStates", "[]"), Integer.class);
            String speakerId = request.string("speakerId");
            return page(request, rows(backend, "live", row -> speakerId.equals(row.getString("speakerId"))
                    && (states.isEmpty() || states.contains(row.getIntValue("currentState"))), "startTime"));
        });
        // the followed speakers, each marked followed as the other speaker lists mark them
        backend.endpoint("speaker/querySubscribeSpeakerList", request -> markFollows(backend, request, page(request, rows(backend, "speaker",
                row -> follows(backend, request, "speaker", row.getString("speakerId")), "name")), "speaker"));
        backend.endpoint("anchorPage/queryAnchorPage", request -> {
            String anchorId = request.string("anchorId");
            JSONObject row = backend.table("anchor").get(anchorId);
            if (row == null) {
                throw new BackendStandIn.Failure(410544, "anchor " + anchorId + " cancelled");
            }
            return ((JSONObject) row.clone()).fluentPut("isSubscribe", follows(backend, request, "anchor", anchorId));
        });
        // an anchor's lives and columns, in the anchor page's field names
        backend.endpoint("anchorPage/queryAnchorLiveList", request -> renamed(page(request, rows(backend, "live",
                row -> request.optString("anchorId", "").equals(row.getString("anchorId")), "startTime")),
                "liveId", "liveId", "liveTitle", "title", "liveStartTime", "startTime", "liveState", "currentState",
                "anchorName", "anchorDisplayName", "liveIconId", "iconId"));
        backend.endpoint("anchorPage/queryAnchorColumnList", request -> renamed(page(request, rows(backend, "column",
                row -> request.optString("anchorId", "").equals(row.getString("anchorId")), "latestLiveTime")),
                "columnId", "pclColumnId", "columnTitle", "title", "columnIntroduction", "introduction",
                "columnAnchorId", "anchorId", "columnAnchorName", "displayName", "newestLiveStartTime", "latestLiveTime",
                "columnLiveNumber", "liveNum", "liveId", "liveId", "liveTitle", "liveTitle", "currentState", "currentState"));
        backend.endpoint("anchorSubscribe/subscribeAnchor", request -> {
            String anchorId = request.string("anchorId");
            JSONObject anchor = backend.table("anchor").get(anchorId);
            if (anchor == null) {
                throw new BackendStandIn.Failure(410544, "anchor " + anchorId + " cancelled");
            }
            String key = request.account() + "/anchor/" + anchorId;
            backend.table("subscription").put(key, ((JSONObject) anchor.clone()).fluentPut("id", key).fluentPut("kind", "anchor")
                    .fluentPut("account", request.account()).fluentPut("anchorId", anchor.getIntValue("anchorId")).fluentPut("isSubscribe", true));
            return null;
        });
        backend.endpoint("anchorSubscribe/unSubscribeAnchor", request -> {
            backend.table("subscription").remove(request.account() + "/anchor/" + request.string("anchorId"));
            return null;
        });
        backend.endpoint("anchorSubscribe/querySubscribeAnchorList", request -> page(request, rows(backend, "subscription",
                row -> "anchor".equals(row.getString("kind")) && request.account().equals(row.getString("account")), "id")));
    }

    static boolean follows(BackendStandIn backend, BackendStandIn.Request request, String kind, String id) {
        return backend.table("subscription").containsKey(request.account() + "/" + kind + "/" + id);
    }

    /** Copies of the rows of a kind (anchor, speaker), each marked with whether the asking account follows it. */
    static List<JSONObject> markFollows(BackendStandIn backend, BackendStandIn.Request request, List<JSONObject> rows, String kind) {
        List<JSONObject> marked = new ArrayList<>();
        for (JSONObject row : rows) {
            marked.add(((JSONObject) row.clone()).fluentPut("isSubscribe", follows(backend, request, kind, row.getString(kind + "Id"))));
        }
        return marked;
    }

    /** The rows of a table that match, by one field (a date field latest first, else ascending). */
    private static List<JSONObject> rows(BackendStandIn backend, String table, Predicate<JSONObject> match, String field) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.table(table).values()) {
            if (match.test(row)) {
                rows.add(row);
            }
        }
        Comparator<JSONObject> order = Comparator.comparing(row -> String.valueOf(row.getString(field)));
        rows.sort(field.endsWith("Time") ? order.reversed() : order);
        return rows;
    }

    /** Each row with the fields named in pairs (new name, row's name) only. */
    private static List<JSONObject> renamed(List<JSONObject> rows, String... names) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject item = new JSONObject(true);
            for (int i = 0; i < names.length; i += 2) {
                item.put(names[i], row.get(names[i + 1]));
            }
            out.add(item);
        }
        return out;
    }

    /** One page (pageNum from 1, pageSize rows) of the rows, or all of them when no pageNum is asked. */
    private static List<JSONObject> page(BackendStandIn.Request request, List<JSONObject> rows) {
        int pageNum = Integer.parseInt(request.optString("pageNum", "0"));
        if (pageNum < 1) {
            return rows;
        }
        int pageSize = Integer.parseInt(request.optString("pageSize", "20"));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
