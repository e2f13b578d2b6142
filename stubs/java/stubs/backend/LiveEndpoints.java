/*
 * Stand-in endpoints of the business API that the live room calls: the AI digest of a live (its
 * status and text, its Q&A digest and its time tags) and the mind map of a target. Their answers
 * come from BackendStandIn's tables: "digest" (a live's digest, one row per live id, or per
 * "liveId/language" where a language has its own), "mermaid" (one row per "targetType/targetId")
 * and "hotTag" (rows of liveId, tag and count: how often the tag was searched in that live).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(BackendStandIn backend) {
        // a live without a digest has status 0, none yet
        backend.endpoint("liveDigest/queryWFTLiveDigest", request -> {
            JSONObject row = digest(backend, request);
            JSONObject result = new JSONObject(true);
            result.put("liveId", Integer.parseInt(request.string("liveId")));
            result.put("digestStatus", row == null ? 0 : row.getIntValue("digestStatus"));
            result.put("digest", row == null ? null : row.getString("digest"));
            return result;
        });
        backend.endpoint("liveDigest/queryLiveQaDigest", request -> {
            JSONObject row = digest(backend, request);
            JSONObject result = new JSONObject(true);
            result.put("liveId", Integer.parseInt(request.string("liveId")));
            result.put("qaDigestItems", row == null ? new JSONArray() : row.getJSONArray("qaDigestItems"));
            return result;
        });
        backend.endpoint("liveDigest/queryLiveDigestTags", request -> {
            JSONObject row = digest(backend, request);
            JSONObject result = new JSONObject(true);
            result.put("liveId", Integer.parseInt(request.string("liveId")));
            result.put("digestTags", row == null ? new JSONArray() : row.getJSONArray("digestTags"));
            return result;
        });
        backend.endpoint("aviMermaid/queryByTargetIdAndTypeV2", request -> {
            String key = request.string("targetType") + "/" + request.string("targetId");
            JSONObject row = backend.table("mermaid").get(key);
            if (row == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no mind map for " + key);
            }
            return row;
        });
        // the live's tags, the most searched first
        backend.endpoint("liveTag/queryHotLiveTags", request -> {
            String liveId = request.string("liveId");
            JSONArray tags = new JSONArray();
            backend.table("hotTag").values().stream()
                    .filter(row -> liveId.equals(row.getString("liveId")))
                    .sorted(Comparator.comparingInt((JSONObject row) -> row.getIntValue("count")).reversed())
                    .forEach(row -> tags.add(new JSONObject(true).fluentPut("tag", row.getString("tag"))));
            return new JSONObject(true).fluentPut("hotLiveTags", tags);
        });
    }

    /** The digest stored for the live in the asked language, else the one stored for the live. */
    private static JSONObject digest(BackendStandIn backend, BackendStandIn.Request request)
            throws BackendStandIn.Failure {
        String liveId = request.string("liveId");
        String language = request.headers.getOrDefault("accept-language", "");
        JSONObject row = backend.table("digest").get(liveId + "/" + language);
        return row != null ? row : backend.table("digest").get(liveId);
    }
}
