/*
 * Stand-in endpoints of the business API for a live's courseware, and the document converter
 * ({EnvBaseUrl}/RTCConvert). Their state is BackendStandIn's table "liveFile": a row per converted
 * PDF (fileId, fileName, liveId, and its pages, one per page of the PDF).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class CoursewareEndpoints {

    private CoursewareEndpoints() {
    }

    static void register(BackendStandIn backend) {
        Map<String, JSONObject> files = backend.table("liveFile");
        // the converter: a PDF upload becomes a file of pages, kept for the live when one is given
        backend.endpoint("RTCConvert/file/convert", request -> {
            ServicesEndpoints.Part part = ServicesEndpoints.filePart(request);
            if (!new String(part.data, 0, Math.min(5, part.data.length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "not a PDF");
            }
            JSONObject row = new JSONObject(true);
            int fileId = files.size() + 1;
            while (files.containsKey(String.valueOf(fileId))) {
                fileId++;
            }
            row.put("fileId", fileId);
            row.put("fileName", part.fileName);
            row.put("liveId", Integer.parseInt(request.optString("liveId", "0")));
            JSONArray pages = new JSONArray();
            for (int i = 0; i < ServicesEndpoints.pdfPages(part.data); i++) {
                JSONObject page = new JSONObject(true);
                page.put("pageNum", i);
                page.put("objectId", fileId + "-" + i);
                pages.add(page);
            }
            row.put("convertedFiles", pages);
            files.put(String.valueOf(fileId), row);
            return row;
        });
        // the converted files of a live
        backend.endpoint("liveFile/getConvertedOfLive", request -> {
            int liveId = Integer.parseInt(request.string("liveId"));
            JSONArray list = new JSONArray();
            for (JSONObject row : files.values()) {
                if (row.getIntValue("liveId") == liveId) {
                    list.add(row);
                }
            }
            list.sort((a, b) -> ((JSONObject) a).getIntValue("fileId") - ((JSONObject) b).getIntValue("fileId"));
            JSONObject live = new JSONObject(true);
            live.put("isSyncFile", false);
            live.put("fileWithConvertedList", list);
            return live;
        });
        // a speaker's document message: sharing a page of a file (fshareOn), turning the shared page (pageTurning) or
        // stopping (fshareOff); the live's files keep which one is shared and at which page, as the room then loads them
        backend.endpoint("liveFile/fileMessage", request -> {
            JSONObject message = new JSONObject(request.params);
            JSONObject on = message.getJSONObject("fshareOnMsgContent");
            JSONObject turn = on != null ? on : message.getJSONObject("pageTurningMsgContent");
            JSONObject off = message.getJSONObject("fshareOffMsgContent");
            JSONObject target = turn != null ? turn : off;
            JSONObject row = target == null ? null : files.get(target.getString("fileId"));
            if (row == null || row.getIntValue("liveId") != message.getIntValue("liveId")) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no such file in the live");
            }
            if (turn != null && turn.getIntValue("currentPage") >= row.getJSONArray("convertedFiles").size()) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "no such page");
            }
            for (JSONObject other : files.values()) {
                if (other.getIntValue("liveId") == row.getIntValue("liveId")) {
                    other.put("isSharing", false);
                }
            }
            if (turn != null) {
                row.put("isSharing", true);
                row.put("shareIndex", turn.getIntValue("currentPage"));
            }
            return null;
        });
        // removes a file of a live
        backend.endpoint("liveFile/delete", request -> {
            JSONObject row = files.get(request.string("fileId"));
            if (row == null || row.getIntValue("liveId") != Integer.parseInt(request.string("liveId"))) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no file " + request.string("fileId"));
            }
            files.remove(request.string("fileId"));
            return null;
        });
    }
}
