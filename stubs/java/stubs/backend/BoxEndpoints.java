/*
 * Stand-in endpoints of the business API for the AI processing of cloud media ("box" media): a cloud
 * file handed over by its outside file id (aviAutoQa/syncAviFileInfo answers its aviFileId), its parse
 * progress (aliceFileParse/queryFileParseProgress) and what the parse made of it: the abstract
 * (digest/queryAbstract), the digest (digest/queryDigest), the Q&A digest (digest/queryQaDigest), the
 * tags (AviTag/queryAviTags) and the captions (internetVideo/getCaption).
 * The files are the rows of table "boxFile" (one per aviFileId: aviFileId, outsideFileId, fileName,
 * fileSize, fileParseState, cloudFileDownloadUrl, cloudFilePlayUrl, uploadTime); what the parse made is
 * in table "boxParse" (one row per aviFileId, or per "aviFileId/language" where a language has its own:
 * digestStatus, digest, digestItems, qaDigestItems, tags, captions).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class BoxEndpoints {

    private BoxEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.endpoint("aviAutoQa/syncAviFileInfo", request -> {
            String outsideFileId = request.string("outsideFileId");
            for (JSONObject row : backend.table("boxFile").values()) {
                if (outsideFileId.equals(row.getString("outsideFileId"))) {
                    return row.getIntValue("aviFileId");
                }
            }
            throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no cloud file " + outsideFileId);
        });
        backend.endpoint("aliceFileParse/queryFileParseProgress", request -> {
            JSONObject row = backend.table("boxFile").get(request.string("aviFileId"));
            if (row == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no file " + request.string("aviFileId"));
            }
            return row;
        });
        // a file not parsed yet has digest status 0 and no parts
        backend.endpoint("digest/queryAbstract", request -> {
            JSONObject row = parse(backend, request);
            JSONObject result = new JSONObject(true);
            result.put("digestStatus", row.getIntValue("digestStatus"));
            result.put("digest", row.getString("digest"));
            return result;
        });
        backend.endpoint("digest/queryDigest", request -> {
            JSONObject row = parse(backend, request);
            JSONObject result = new JSONObject(true);
            result.put("digestStatus", row.getIntValue("digestStatus"));
            result.put("digestItems", array(row, "digestItems"));
            return result;
        });
        backend.endpoint("digest/queryQaDigest", request -> {
            JSONObject result = new JSONObject(true);
            result.put("qaDigestItems", array(parse(backend, request), "qaDigestItems"));
            return result;
        });
        backend.endpoint("AviTag/queryAviTags", request -> array(parse(backend, request), "tags"));
        backend.endpoint("internetVideo/getCaption", request -> array(parse(backend, request), "captions"));
    }

    /** The parse of the file asked for, in the request's language where it has its own. */
    private static JSONObject parse(BackendStandIn backend, BackendStandIn.Request request) throws BackendStandIn.Failure {
        String id = request.string("aviFileId");
        String language = request.headers.get("accept-language");
        JSONObject row = language == null ? null : backend.table("boxParse").get(id + "/" + language);
        if (row == null) {
            row = backend.table("boxParse").get(id);
        }
        return row == null ? new JSONObject() : row;
    }

    private static JSONArray array(JSONObject row, String name) {
        JSONArray array = row.getJSONArray(name);
        return array == null ? new JSONArray() : array;
    }
}
