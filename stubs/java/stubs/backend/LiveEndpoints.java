/*
 * Stand-in endpoints of the business API that the live room calls: the AI digest of a live (its
 * status and text, its Q&A digest and its time tags) and the mind map of a target. Their answers
 * come from BackendStandIn's tables: "digest" (a live's digest, one row per live id, or per
 * "liveId/language" where a language has its own), "mermaid" (one row per "targetType/targetId")
 * and "hotTag" (rows of liveId, tag and count: how often the tag was searched in that live).
 * A room's detail comes from "liveRoom" (one row per live id: the RoomMeta fields, with its plain
 * "playUrls", a list of type and url); each answer hands out a new sign key and the play urls
 * encrypted with it (AES, Base64), as the app's player reads them.
 * The AI data of a live: "chart" (rows of targetType, targetId and a chart line) and "dataTag" (rows
 * of liveId and a mentioned security); a live in "aiFuse" has its AI switched off, which both
 * answer with the fuse code.
 * A live's realtime caption history: "caption" (rows of liveId, sentenceId, text and resultType,
 * "final_zh" or "mid_en": whether the sentence is final, and its language).
 * A correction of an AI subtitle line goes to "captionFeedback".
 * Alice: each question asked gets a row of "aliceQuestion" (its id is its key); its answer comes from
 * "aliceAnswer" (one row per question text, with its "answer") from its second poll on.
 * A live's speakers: "liveSpeaker" (rows of liveId and a speaker's fields), in the order of their keys.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Comparator;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.endpoint("live/queryLiveRoomDetail", request -> {
            String liveId = request.string("liveId");
            JSONObject row = backend.table("liveRoom").get(liveId);
            if (row == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no live " + liveId);
            }
            JSONObject meta = (JSONObject) row.clone();
            JSONArray playUrls = (JSONArray) meta.remove("playUrls");
            String signKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            // the row's own join auth (the room's message groups) goes along with the new sign key
            JSONObject auth = meta.containsKey("joinAuthInfo") ? (JSONObject) meta.getJSONObject("joinAuthInfo").clone() : new JSONObject(true);
            auth.put("signKey", signKey);
            auth.put("broadcastUrlV3", encrypt(playUrls == null ? "[]" : playUrls.toJSONString(), signKey));
            meta.put("joinAuthInfo", auth);
            return meta;
        });
        // a live without a digest has status 0, none yet
        backend.endpoint("liveDigest/queryWFTLiveDigest", request -> {
            JSONObject row = digest(backend, request);
            JSONObject result = new JSONObject(true);
            result.put("liveId", Integer.parseInt(request.string("liveId")));
            result.put("digestStatus", row == null ? 0 : row.getIntValue("digestStatus"));
            result.put("digest", row == null ? null : row.getString("digest"));
            result.put("digestItems", row == null ? new JSONArray() : row.getJSONArray("digestItems"));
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
        backend.endpoint("aviAIChart/queryByTargetIdAndType", request -> {
            String targetId = request.string("targetId");
            fuse(backend, targetId);
            String targetType = request.string("targetType");
            JSONArray lines = new JSONArray();
            backend.table("chart").values().stream()
                    .filter(row -> targetId.equals(row.getString("targetId")) && targetType.equals(row.getString("targetType")))
                    .forEach(lines::add);
            return lines;
        });
        backend.endpoint("liveTag/queryDataTags", request -> {
            String liveId = request.string("liveId");
            fuse(backend, liveId);
            JSONArray tags = new JSONArray();
            backend.table("dataTag").values().stream()
                    .filter(row -> liveId.equals(row.getString("liveId")))
                    .forEach(tags::add);
            return new JSONObject(true).fluentPut("dataTags", tags);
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
        // the lives recommended for a live: the other "live" rows of its category (all rows when the live has no row),
        // hottest first; filtered, only those with video available
        backend.endpoint("live/getLiveRecommendation", request -> {
            String liveId = request.string("liveId");
            JSONObject live = backend.table("live").get(liveId);
            boolean filtered = Boolean.parseBoolean(request.optString("isFiltered", "false"));
            JSONArray lives = new JSONArray();
            backend.table("live").values().stream()
                    .filter(row -> !liveId.equals(row.getString("liveId")))
                    .filter(row -> live == null || live.getIntValue("categoryId") == row.getIntValue("categoryId"))
                    .filter(row -> !filtered || row.getBooleanValue("videoAvailable"))
                    .sorted(Comparator.comparingLong((JSONObject row) -> row.getLongValue("hotDegree")).reversed())
                    .forEach(lives::add);
            return lives;
        });
        backend.endpoint("speaker/queryLiveSpeakerList", request -> {
            String liveId = request.string("liveId");
            JSONArray speakers = new JSONArray();
            backend.table("liveSpeaker").entrySet().stream()
                    .filter(row -> liveId.equals(row.getValue().getString("liveId")))
                    .sorted(Map.Entry.comparingByKey())
                    .forEach(row -> speakers.add(row.getValue()));
            return speakers;
        });
        // a live's realtime captions in one language, from fromSentenceId down to toSentenceId
        // ("desc") or up to it, answered in sentence order
        backend.endpoint("liveRealtimeCaption/list", request -> {
            String liveId = request.string("liveId");
            String language = request.string("language");
            int from = Integer.parseInt(request.string("fromSentenceId"));
            int to = Integer.parseInt(request.string("toSentenceId"));
            int low = Math.min(from, to);
            int high = Math.max(from, to);
            JSONArray list = new JSONArray();
            backend.table("caption").values().stream()
                    .filter(row -> liveId.equals(row.getString("liveId"))
                            && row.getString("resultType").endsWith("_" + language)
                            && row.getIntValue("sentenceId") >= low && row.getIntValue("sentenceId") <= high)
                    .sorted(Comparator.comparingInt((JSONObject row) -> row.getIntValue("sentenceId")))
                    .forEach(list::add);
            return new JSONObject(true).fluentPut("list", list);
        });
        // a correction of an AI subtitle line, kept in the table "captionFeedback"
        backend.endpoint("liveCaption/addFeedback", request -> {
            JSONObject feedback = new JSONObject(true);
            for (String key : new String[] {"captionId", "content", "startTime", "endTime"}) {
                feedback.put(key, request.string(key));
            }
            feedback.put("account", request.account());
            Map<String, JSONObject> table = backend.table("captionFeedback");
            synchronized (table) {
                table.put(String.valueOf(table.size() + 1), feedback);
            }
            return null;
        });
        // a question to Alice gets an id to poll its answer with
        backend.endpoint("aviAutoQa/askQ", request -> {
            JSONObject question = new JSONObject(true);
            question.put("question", request.string("question"));
            question.put("relationId", request.string("relationId"));
            question.put("polls", 0);
            Map<String, JSONObject> questions = backend.table("aliceQuestion");
            synchronized (questions) {
                int qId = questions.size() + 1;
                questions.put(String.valueOf(qId), question);
                return qId;
            }
        });
        // the answer is still being generated at the first poll; then it is the stored answer to
        // the question, or a failure when Alice has none
        backend.endpoint("aviAutoQa/queryAutoQa", request -> {
            JSONObject question = backend.table("aliceQuestion").get(request.string("qId"));
            if (question == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no question " + request.string("qId"));
            }
            int polls = question.getIntValue("polls") + 1;
            question.put("polls", polls);
            if (polls == 1) {
                return new JSONObject(true);
            }
            JSONObject answer = backend.table("aliceAnswer").get(question.getString("question"));
            if (answer == null) {
                throw new BackendStandIn.Failure(602009, "Alice has no answer to this question");
            }
            return new JSONObject(true).fluentPut("answer", answer.getString("answer"));
        });
    }

    /** The AI answers of a live whose AI is switched off. */
    private static void fuse(BackendStandIn backend, String liveId) throws BackendStandIn.Failure {
        JSONObject row = backend.table("aiFuse").get(liveId);
        if (row != null) {
            throw new BackendStandIn.Failure(720302, row.getString("msg"));
        }
    }

    private static String encrypt(String text, String key) throws BackendStandIn.Failure {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, e.getMessage());
        }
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
