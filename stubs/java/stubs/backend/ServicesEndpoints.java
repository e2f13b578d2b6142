/*
 * Stand-in endpoints of the business API that the common services call: feedback, live and meeting
 * complaints, file upload and transcoding, image upload (and the uploaded images, served by icon id), the
 * user-action log and crash dumps. Their
 * answers come from what the requests bring and BackendStandIn's tables: "feedback", "liveComplain",
 * "meetingComplain", "file", "image", "userlog", "dump", "scanAuth" (scan-to-authorize confirmations),
 * and the e-mail invitation to a meeting of "meeting".
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class ServicesEndpoints {

    private ServicesEndpoints() {
    }

    static void register(BackendStandIn backend, com.sun.net.httpserver.HttpServer server) {
        // an uploaded image, by its icon id ("img<n>") under SiteConfig's image base (RoomManager.buildIconUrl);
        // the context is a prefix of the ids only, so the upload itself still reaches its endpoint
        server.createContext("/RTCSource/image/img", exchange -> {
            // keeps no connection alive, as BackendStandIn's answers
            exchange.getResponseHeaders().set("Connection", "close");
            String[] path = exchange.getRequestURI().getPath().split("/");
            JSONObject image = backend.table("image").get(path[path.length - 1]);
            byte[] data = image == null ? new byte[0] : image.getBytes("data");
            exchange.sendResponseHeaders(image == null ? 404 : 200, data.length == 0 ? -1 : data.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        backend.endpoint("feedback/create", request -> {
            JSONObject row = store(backend.table("feedback"), request.params);
            row.put("content", request.string("content"));
            row.put("account", request.account());
            return null;
        });
        backend.endpoint("liveComplain/add", request -> complain(backend.table("liveComplain"), request, "liveId"));
        backend.endpoint("meetingComplain/add", request -> complain(backend.table("meetingComplain"), request, "meetingId"));

        // a multipart upload: the "file" part is kept; its address is where the transcoder finds it
        backend.endpoint("file/upload", request -> {
            Part part = filePart(request);
            JSONObject row = new JSONObject(true);
            row.put("fileName", part.fileName);
            row.put("fileSize", part.data.length);
            row.put("innerFileUrl", backend.baseUrl() + "/file/" + (backend.table("file").size() + 1) + "/" + part.fileName);
            row.put("data", part.data);
            backend.table("file").put(row.getString("innerFileUrl"), row);
            JSONObject answer = new JSONObject(true);
            answer.put("fileName", part.fileName);
            answer.put("fileSize", part.data.length);
            answer.put("innerFileUrl", row.getString("innerFileUrl"));
            return answer;
        });
        // an image upload to the file server (RTCSource): the "file" part is kept under a new icon id
        backend.endpoint("RTCSource/image/uploadAndReduce", request -> {
            Part part = filePart(request);
            String iconId = "img" + (backend.table("image").size() + 1);
            JSONObject row = new JSONObject(true);
            row.put("fileName", part.fileName);
            row.put("data", part.data);
            row.put("account", request.account());
            backend.table("image").put(iconId, row);
            JSONObject answer = new JSONObject(true);
            answer.put("iconId", iconId);
            answer.put("imageUrl", backend.baseUrl() + "/RTCSource/image/" + iconId);
            // the original and its reduced copy, by icon id, as a chat's IMAGE message carries them (here one image)
            answer.put("origUrl", iconId);
            answer.put("thumUrl", iconId);
            return answer;
        });
        // transcodes a stored upload for a meeting: a PDF gives its page count, other documents one page
        backend.endpoint("file/transCode", request -> {
            Object fileRequest = request.params.get("fileRequest");
            JSONObject info = fileRequest instanceof JSONObject ? (JSONObject) fileRequest : JSON.parseObject(String.valueOf(fileRequest));
            JSONObject file = info == null ? null : backend.table("file").get(info.getString("innerFileUrl"));
            if (file == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no uploaded file " + (info == null ? "" : info.getString("innerFileUrl")));
            }
            String name = file.getString("fileName");
            JSONObject answer = new JSONObject(true);
            answer.put("fileId", backend.table("file").size());
            answer.put("title", name);
            answer.put("pages", name.toLowerCase().endsWith("pdf") ? pdfPages(file.getBytes("data")) : 1);
            answer.put("progress", 100);
            answer.put("status", "success");
            answer.put("taskId", request.string("meetingId") + "-" + request.string("userId") + "-" + answer.getIntValue("fileId"));
            answer.put("resultUrl", file.getString("innerFileUrl") + ".html");
            return answer;
        });

        // the user-action log answers {retCode, msg} without the envelope
        backend.endpoint("baseweb/api/userlog/adduserlog", request -> {
            JSONObject answer = new JSONObject(true);
            Object data = request.params.get("Data");
            if (!(data instanceof JSONArray) || ((JSONArray) data).isEmpty()) {
                answer.put("retCode", 400);
                answer.put("msg", "no actions");
                return new BackendStandIn.Raw(answer);
            }
            for (Object action : (JSONArray) data) {
                JSONObject row = store(backend.table("userlog"), (JSONObject) action);
                row.put("UserId", request.optString("UserId", ""));
                row.put("SessionId", request.optString("SessionId", ""));
            }
            answer.put("retCode", 200);
            answer.put("msg", "stored " + ((JSONArray) data).size());
            return new BackendStandIn.Raw(answer);
        });
        // a scan-to-authorize confirmation: the scanned code's parameters, authorized once, by the signed-in account
        backend.endpoint("scanAuth/reportAuth", request -> {
            if (request.params.isEmpty()) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "nothing to authorize");
            }
            String key = new JSONObject(new java.util.TreeMap<>(request.params)).toJSONString();
            if (backend.table("scanAuth").containsKey(key)) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "already authorized");
            }
            JSONObject row = new JSONObject(true);
            row.putAll(request.params);
            row.put("account", request.account());
            backend.table("scanAuth").put(key, row);
            return null;
        });
        // the e-mail invitation to a meeting of the "meeting" table, its start time in the caller's time zone (whole hours)
        backend.endpoint("invite/getEmailTemplate", request -> {
            JSONObject meeting = backend.table("meeting").get(request.string("meetingId"));
            if (meeting == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting " + request.string("meetingId"));
            }
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US);
            int hours = Integer.parseInt(request.optString("currentTimeZone", "0"));
            format.setTimeZone(java.util.TimeZone.getTimeZone(String.format(java.util.Locale.US, "GMT%+d", hours)));
            JSONObject answer = new JSONObject(true);
            answer.put("subject", meeting.getString("title"));
            answer.put("content", meeting.getString("creatorName") + " invites you to " + meeting.getString("title")
                    + "\nTime: " + format.format(new java.util.Date(meeting.getLongValue("startTime")))
                    + "\nJoin code: " + meeting.getString("joinCode"));
            return answer;
        });
        // a crash dump arrives as the body, described by its headers
        backend.endpoint("eaglec/uploadDumpFile", request -> {
            String name = request.headers.get("wind.filename");
            if (name == null || request.body.length == 0) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "no dump");
            }
            JSONObject row = new JSONObject(true);
            row.put("fileName", name);
            row.put("size", request.body.length);
            row.put("md5", request.headers.get("wind.md5"));
            row.put("version", request.headers.get("wind.version"));
            row.put("session", request.headers.get("wind.session"));
            backend.table("dump").put(name + "#" + backend.table("dump").size(), row);
            return null;
        });
    }

    private static JSONObject store(Map<String, JSONObject> table, Map<String, Object> params) {
        JSONObject row = new JSONObject(true);
        row.putAll(params);
        row.put("id", table.size() + 1);
        table.put(String.valueOf(table.size() + 1), row);
        return row;
    }

    /** The reasons are 0 to 4; a complaint about reason 0 or 3 needs a description. */
    private static Object complain(Map<String, JSONObject> table, BackendStandIn.Request request, String idName) throws BackendStandIn.Failure {
        String id = request.string(idName);
        int type = Integer.parseInt(request.string("type"));
        if (type < 0 || type > 4) {
            throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "unknown reason " + type);
        }
        String description = request.optString("description", "");
        if ((type == 0 || type == 3) && description.trim().isEmpty()) {
            throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "missing parameter description");
        }
        String account = request.account();
        for (JSONObject row : table.values()) {
            if (id.equals(row.getString(idName)) && account.equals(row.getString("account"))) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "already reported");
            }
        }
        JSONObject row = store(table, request.params);
        row.put("account", account);
        return null;
    }

    static final class Part {
        String fileName;
        byte[] data;
    }

    /** The part named "file" of a multipart/form-data body. */
    static Part filePart(BackendStandIn.Request request) throws BackendStandIn.Failure {
        String type = String.valueOf(request.headers.get("content-type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "not a multipart upload");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !section.substring(0, headerEnd).contains("name=\"file\"")) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            Part part = new Part();
            int nameAt = headers.indexOf("filename=\"");
            part.fileName = nameAt < 0 ? "file" : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
            String content = section.substring(headerEnd + 4, section.length() - 2);
            part.data = content.getBytes(StandardCharsets.ISO_8859_1);
            return part;
        }
        throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "missing parameter file");
    }

    static int pdfPages(byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int pages = text.split("/Type\\s*/Page[^s]", -1).length - 1;
        return Math.max(pages, 1);
    }
}
