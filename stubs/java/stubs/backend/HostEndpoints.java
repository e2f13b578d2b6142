/*
 * Stand-in endpoints of the business API for hosting a live: the account's own lives, drafts among
 * them, and the lives waiting for the account's audit. Their answers come from BackendStandIn's
 * tables "myLive" (a row per live: liveId, title, startTime, liveState, with the account that made
 * it) and "audit" (a row per live to audit: liveId, title, startTime, auditStatus, the auditing
 * account, and isView once the account has opened it), which also answers a live's audit status.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HostEndpoints {

    private HostEndpoints() {
    }

    static void register(BackendStandIn backend) {
        Map<String, JSONObject> lives = backend.table("myLive");
        // the account's lives in one state (3: drafts), newest id first, a page at a time
        backend.endpoint("live/queryMyLiveList", request -> {
            int state = Integer.parseInt(request.string("liveState"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : lives.values()) {
                if (row.getIntValue("liveState") == state && request.account().equals(row.getString("account"))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.getIntValue("liveId") - a.getIntValue("liveId"));
            int size = Integer.parseInt(request.optString("pageSize", "20"));
            int from = Math.min(rows.size(), Math.max(0, Integer.parseInt(request.optString("pageNum", "1")) - 1) * size);
            JSONObject page = new JSONObject(true);
            page.put("total", rows.size());
            page.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
            return page;
        });
        // removes the account's draft of the given id, or all its drafts without an id
        backend.endpoint("live/clearMyDraftBox", request -> {
            String id = request.optString("id", null);
            int removed = 0;
            for (JSONObject row : new ArrayList<>(lives.values())) {
                if (row.getIntValue("liveState") == 3 && request.account().equals(row.getString("account"))
                        && (id == null || id.equals(row.getString("liveId")))) {
                    lives.remove(row.getString("liveId"));
                    removed++;
                }
            }
            if (id != null && removed == 0) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no draft " + id);
            }
            return removed;
        });
        Map<String, JSONObject> audits = backend.table("audit");
        // the account's lives to audit, newest id first, a page at a time
        backend.endpoint("audit/queryAuditLives", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : audits.values()) {
                if (request.account().equals(row.getString("account"))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.getIntValue("liveId") - a.getIntValue("liveId"));
            int size = Integer.parseInt(request.optString("pageSize", "20"));
            int from = Math.min(rows.size(), Math.max(0, Integer.parseInt(request.optString("page", "1")) - 1) * size);
            return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        });
        // a live's audit (targetType 2): its row with the auditStatus, none for a live that no audit holds
        backend.endpoint("audit/queryAuditLiveInfo", request ->
                "2".equals(request.string("targetType")) ? audits.get(request.string("targetId")) : null);
        // a view of a live (targetType 2) marks the account's audit of it as seen
        backend.endpoint("viewRecord/addViewRecord", request -> {
            JSONObject row = audits.get(request.string("targetId"));
            if ("2".equals(request.string("targetType")) && row != null && request.account().equals(row.getString("account"))) {
                row.put("isView", true);
            }
            return null;
        });
    }
}
