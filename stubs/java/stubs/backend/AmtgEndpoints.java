/*
 * Stand-in endpoints of the business API for the AI meeting media (AMTG) that the box media page shows
 * for media types 2 (an AI meeting's recording) and 3 (a media link): the detail of an AI meeting
 * (amtg/queryAIMeetingDetail, table "aiMeeting", one row per amtgId: title, meetingCode, aiMeetingId,
 * status, url, downloadUrl, fileSize, startTime, endTime, createTime, generationStatus) and of a media
 * link (amtg/queryMediaUrlDetail: the "amtgTask" row that amtg/createMediaUrlTask made, with its
 * amtgId as mediaUrlId; status 10, queued, until the row says otherwise), and what the AI made of it
 * (table "amtgParse", one row per amtgId, or per "amtgId/language" where a language has its own):
 * the abstract (amtg/queryAbstract), the digest (amtg/queryDigest) and the tags (amtg/queryAmtgTags).
 * The digest and caption files that the page downloads (alice/amtg/downloadDigest/<amtgId> and
 * alice/amtg/downloadCaption/<amtgId>, in the request's language) are made from the same row: the abstract and
 * the digest items' times and texts, or the captions' texts, one a line, named in Content-Disposition. A cloud
 * file's digest and caption files (alice/avi/downloadDigest/<aviFileId> and alice/avi/downloadCaption/<aviFileId>)
 * are made the same way from its "boxParse" row.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class AmtgEndpoints {

    private AmtgEndpoints() {
    }

    static void register(BackendStandIn backend, HttpServer server) {
        server.createContext("/alice/amtg/", exchange -> download(backend, "amtgParse", exchange));
        server.createContext("/alice/avi/", exchange -> download(backend, "boxParse", exchange));
        backend.endpoint("amtg/queryAIMeetingDetail", request -> row(backend, "aiMeeting", request.string("amtgId")));
        backend.endpoint("amtg/queryMediaUrlDetail", request -> {
            String amtgId = request.string("amtgId");
            JSONObject detail = new JSONObject(true);
            detail.put("status", 10);
            detail.putAll(row(backend, "amtgTask", amtgId));
            detail.put("mediaUrlId", detail.getIntValue("amtgId"));
            return detail;
        });
        // media not processed yet has digest status 0 and no parts
        backend.endpoint("amtg/queryAbstract", request -> {
            JSONObject row = parse(backend, request);
            JSONObject result = new JSONObject(true);
            result.put("amtgId", Integer.parseInt(request.string("amtgId")));
            result.put("digestStatus", row.getIntValue("digestStatus"));
            result.put("digest", row.getString("digest"));
            return result;
        });
        backend.endpoint("amtg/queryDigest", request -> {
            JSONObject row = parse(backend, request);
            JSONObject result = new JSONObject(true);
            result.put("amtgId", Integer.parseInt(request.string("amtgId")));
            result.put("digestStatus", row.getIntValue("digestStatus"));
            JSONArray items = row.getJSONArray("digestItems");
            result.put("digestItems", items == null ? new JSONArray() : items);
            return result;
        });
        backend.endpoint("amtg/queryAmtgTags", request -> {
            JSONArray tags = parse(backend, request).getJSONArray("tags");
            return tags == null ? new JSONArray() : tags;
        });
    }

    private static void download(BackendStandIn backend, String table, HttpExchange exchange) throws IOException {
        // keeps no connection alive, as BackendStandIn's answers
        exchange.getResponseHeaders().set("Connection", "close");
        String[] path = exchange.getRequestURI().getPath().split("/");
        String kind = path.length == 5 ? path[3] : "";
        String id = path.length == 5 ? path[4] : "";
        String language = exchange.getRequestHeaders().getFirst("Accept-Language");
        JSONObject row = backend.table(table).get(id + "/" + language);
        if (row == null) {
            row = backend.table(table).get(id);
        }
        StringBuilder text = new StringBuilder();
        if (row != null && kind.equals("downloadDigest")) {
            text.append(row.getString("digest")).append('\n');
            JSONArray items = row.getJSONArray("digestItems");
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                text.append(item.getString("time")).append(' ').append(item.getString("text")).append('\n');
            }
        } else if (row != null && kind.equals("downloadCaption")) {
            JSONArray captions = row.getJSONArray("captions");
            for (int i = 0; captions != null && i < captions.size(); i++) {
                text.append(captions.getJSONObject(i).getString("text")).append('\n');
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        String name = (kind.equals("downloadDigest") ? "digest_" : "caption_") + id + "_" + language + ".txt";
        exchange.getResponseHeaders().add("Content-Disposition", "attachment;fileName=" + name);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject row(BackendStandIn backend, String table, String amtgId) throws BackendStandIn.Failure {
        JSONObject row = backend.table(table).get(amtgId);
        if (row == null) {
            throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no AMTG media " + amtgId);
        }
        return row;
    }

    /** What the AI made of the media asked for, in the request's language where it has its own. */
    private static JSONObject parse(BackendStandIn backend, BackendStandIn.Request request) throws BackendStandIn.Failure {
        String id = request.string("amtgId");
        String language = request.headers.get("accept-language");
        JSONObject row = language == null ? null : backend.table("amtgParse").get(id + "/" + language);
        if (row == null) {
            row = backend.table("amtgParse").get(id);
        }
        return row == null ? new JSONObject() : row;
    }
}
