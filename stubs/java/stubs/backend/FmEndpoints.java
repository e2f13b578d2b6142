/*
 * Stand-in endpoints of the FM HTTP API (ServerUrls.expoHttpUrl, whose host the midavex.server
 * setting points here), in its own resultCode/resultObject form: command 10009001 answers the
 * albums of table "fmAlbum" (W3CFmAlbum rows, by sort), command 10005001 the programs of table
 * "fmProgram" (W3CFmVodProgram rows) that its JSON "param" asks for: of the channel channelId when
 * given, begun before startTime when given, newest first, at most pageSize.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class FmEndpoints {

    private static final String PATH = "strategyservice/app/expoHttp/";

    private FmEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.endpoint(PATH + "10009001", request -> result(backend.table("fmAlbum").values().stream()
                .sorted(Comparator.comparingInt(a -> a.getIntValue("sort")))
                .collect(Collectors.toList())));
        backend.endpoint(PATH + "10005001", request -> {
            JSONObject query = JSON.parseObject(request.optString("param", "{}"));
            Integer channelId = query.getInteger("channelId");
            Long startTime = query.getLong("startTime");
            return result(backend.table("fmProgram").values().stream()
                    .filter(p -> channelId == null || channelId == p.getIntValue("channelId"))
                    .filter(p -> startTime == null || p.getLongValue("beginTime") < startTime)
                    .sorted(Comparator.comparingLong((JSONObject p) -> p.getLongValue("beginTime")).reversed())
                    .limit(query.getIntValue("pageSize"))
                    .collect(Collectors.toList()));
        });
    }

    private static BackendStandIn.Raw result(List<JSONObject> rows) {
        JSONObject answer = new JSONObject(true);
        answer.put("resultCode", 200);
        answer.put("resultMessage", "success");
        answer.put("resultObject", rows);
        return new BackendStandIn.Raw(answer);
    }
}
