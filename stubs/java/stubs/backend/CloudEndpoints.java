/*
 * The backend stand-in's cloud file storage (WindJCloudFileWeb), where the AMTG home uploads a file in
 * slices: the account's storage (a root folder per account, table "cloudUser"), the slice size in MB
 * (table "cloudConfig", row "sliceSize", else 1), the upload of a file (table "cloudUpload" by guid), its
 * slices (multipart "upFile" with "guid" and "sliceIndex"), the upload's progress (the share of slices
 * received; 100 once all are in and the joined bytes match the file's MD5) and the document made of it in
 * a folder (table "cloudFile"). Answers come in this host's own form: result, errorCode, errorMessage, data.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

final class CloudEndpoints {

    private CloudEndpoints() {
    }

    private static BackendStandIn.Raw ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("result", true);
        answer.put("errorCode", 0);
        answer.put("errorMessage", "");
        answer.put("data", data);
        return new BackendStandIn.Raw(answer);
    }

    private static BackendStandIn.Raw error(int code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("result", false);
        answer.put("errorCode", code);
        answer.put("errorMessage", message);
        return new BackendStandIn.Raw(answer);
    }

    static void register(BackendStandIn backend) {
        backend.endpoint("WindJCloudFileWeb/user/GetConfigUserInfo", request -> {
            Map<String, JSONObject> users = backend.table("cloudUser");
            JSONObject user = users.computeIfAbsent(request.account(), account -> {
                JSONObject row = new JSONObject(true);
                row.put("internalUserId", users.size() + 1);
                row.put("rootNodeId", "root-" + (users.size() + 1));
                row.put("isAlreadyInit", 1);
                return row;
            });
            return ok(user);
        });
        backend.endpoint("WindJCloudFileWeb/upload/getSliceSize", request -> {
            JSONObject config = backend.table("cloudConfig").get("sliceSize");
            return ok(config == null ? 1 : config.getIntValue("mb"));
        });
        backend.endpoint("WindJCloudFileWeb/upload/uploadFileInfo", request -> {
            String guid = request.optString("guid", "");
            if (guid.isEmpty() || request.optString("md5", "").isEmpty()) {
                return error(1400, "missing guid or md5");
            }
            Map<String, JSONObject> uploads = backend.table("cloudUpload");
            JSONObject upload = uploads.get(guid);
            if (upload == null) {
                upload = new JSONObject(true);
                upload.putAll(request.params);
                upload.put("nodeId", "node-" + (uploads.size() + 1));
                upload.put("version", "1");
                upload.put("slices", new JSONObject(true));
                uploads.put(guid, upload);
            }
            JSONObject result = new JSONObject(true);
            result.put("nodeId", upload.getString("nodeId"));
            result.put("version", upload.getString("version"));
            // the slices already received, by their numbers, so that an upload goes on where it stopped
            JSONArray finished = new JSONArray();
            for (String index : upload.getJSONObject("slices").keySet()) {
                finished.add(Integer.parseInt(index));
            }
            result.put("finishSliceNodeIndexList", finished);
            return ok(result);
        });
        backend.endpoint("WindJCloudFileWeb/upload/uploadSlice", request -> {
            Map<String, byte[]> parts = parts(request);
            JSONObject upload = backend.table("cloudUpload").get(text(parts.get("guid")));
            if (upload == null || parts.get("upFile") == null || !upload.getString("nodeId").equals(text(parts.get("nodeId")))) {
                return error(1404, "no such upload");
            }
            upload.getJSONObject("slices").put(text(parts.get("sliceIndex")), parts.get("upFile"));
            return ok(true);
        });
        backend.endpoint("WindJCloudFileWeb/node/uploadStatus", request -> {
            JSONObject upload = backend.table("cloudUpload").get(request.optString("guid", ""));
            if (upload == null) {
                return error(1404, "no such upload");
            }
            JSONObject slices = upload.getJSONObject("slices");
            int count = Math.max(upload.getIntValue("sliceCount"), 1);
            int percent = slices.size() * 99 / count;
            if (slices.size() >= count && md5(joined(slices)).equalsIgnoreCase(upload.getString("md5"))) {
                percent = 100;
            }
            JSONObject status = new JSONObject(true);
            status.put("nodeId", upload.getString("nodeId"));
            status.put("percent", percent);
            return ok(status);
        });
        backend.endpoint("WindJCloudFileWeb/node/createDocument", request -> {
            String nodeId = request.optString("fileId", "");
            for (JSONObject upload : backend.table("cloudUpload").values()) {
                if (nodeId.equals(upload.getString("nodeId"))) {
                    JSONObject file = new JSONObject(true);
                    file.put("fileId", nodeId);
                    file.put("fileName", upload.getString("fileName"));
                    file.put("fileLink", backend.baseUrl() + "/WindJCloudFileWeb/file/" + nodeId);
                    file.put("size", joined(upload.getJSONObject("slices")).length);
                    file.put("folder", request.params.get("parentFolderNodeInfo"));
                    backend.table("cloudFile").put(nodeId, file);
                    return ok(file);
                }
            }
            return error(1404, "no uploaded node " + nodeId);
        });
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    private static byte[] joined(JSONObject slices) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        slices.keySet().stream().sorted((a, b) -> Integer.parseInt(a) - Integer.parseInt(b))
                .forEach(index -> out.writeBytes(slices.getBytes(index)));
        return out.toByteArray();
    }

    private static String md5(byte[] data) throws BackendStandIn.Failure {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, e.getMessage());
        }
    }

    /** Every part of a multipart/form-data body, by name. */
    private static Map<String, byte[]> parts(BackendStandIn.Request request) throws BackendStandIn.Failure {
        String type = String.valueOf(request.headers.get("content-type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "not a multipart upload");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the bytes come back unchanged
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            int nameAt = section.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = section.substring(nameAt + 6, section.indexOf('"', nameAt + 6));
            parts.put(name, section.substring(headerEnd + 4, section.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
