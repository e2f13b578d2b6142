/*
 * Stand-in for the file host that downloads fetch from (a live's media, a shared file): files kept in
 * memory under /files/<name>, served with their bytes as they are under their name (Content-Disposition), and from an offset when the request
 * asks for a range ("Range: bytes=N-"), as a download that resumes does. Also a live's recordings
 * (live/queryLiveRecordInfo: the rows of table "liveRecord" whose liveId is asked for, with their
 * download addresses), the path being the stand-in's own: the code names none. And the AMTG media tasks:
 * amtg/createMediaUrlTask keeps the submitted media link (mediaUrl, mediaType, originalUrl, title) as a
 * new row of table "amtgTask" and answers its amtgId; without a mediaUrl it answers an error.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class MediaEndpoints {

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private MediaEndpoints() {
    }

    static void register(BackendStandIn backend, HttpServer server) {
        server.createContext("/files/", MediaEndpoints::serve);
        backend.endpoint("live/queryLiveRecordInfo", request -> backend.table("liveRecord").values().stream()
                .filter(row -> request.optString("liveId", "").equals(row.getString("liveId")))
                .collect(Collectors.toList()));
        backend.endpoint("amtg/createMediaUrlTask", request -> {
            JSONObject task = new JSONObject(true);
            task.put("mediaUrl", request.string("mediaUrl"));
            task.put("mediaType", request.optString("mediaType", "video"));
            task.put("originalUrl", request.optString("originalUrl", ""));
            task.put("title", request.optString("title", ""));
            Map<String, JSONObject> tasks = backend.table("amtgTask");
            synchronized (tasks) {
                int amtgId = tasks.size() + 1;
                task.put("amtgId", amtgId);
                tasks.put(String.valueOf(amtgId), task);
            }
            JSONObject answer = new JSONObject();
            answer.put("amtgId", task.getIntValue("amtgId"));
            return answer;
        });
    }

    /** Keeps a file and answers its address on the running stand-in. */
    public static String file(BackendStandIn backend, String name, byte[] data) {
        FILES.put(name, data);
        return backend.baseUrl() + "/files/" + name;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        // keeps no connection alive, as BackendStandIn's answers
        exchange.getResponseHeaders().set("Connection", "close");
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] data = FILES.get(name);
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Math.min(data.length, Integer.parseInt(range.substring(6, range.length() - 1)));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.getResponseHeaders().set("Content-Disposition", "attachment;fileName=" + name);
        byte[] body = Arrays.copyOfRange(data, from, data.length);
        exchange.sendResponseHeaders(range == null ? 200 : 206, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
