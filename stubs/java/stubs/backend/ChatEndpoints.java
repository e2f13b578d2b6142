/*
 * Stand-in endpoints of the business API that a live room's chat, Q&A, votes and pinned links
 * call. Their answers come from what the requests bring and BackendStandIn's tables: "liveQa"
 * (questions, with the account that asked them and whether their answer was read).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ChatEndpoints {

    private ChatEndpoints() {
    }

    static void register(BackendStandIn backend) {
        Map<String, JSONObject> questions = backend.table("liveQa");
        // a new question waits for review (showStatus 10) and for its answer (answerStatus 10)
        backend.endpoint("liveQa/createQa", request -> {
            JSONObject row = new JSONObject(true);
            row.put("qaId", questions.size() + 1);
            row.put("liveId", Integer.parseInt(request.string("liveId")));
            row.put("content", request.string("content"));
            row.put("userName", request.account());
            row.put("account", request.account());
            row.put("showStatus", 10);
            row.put("answerStatus", 10);
            row.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            questions.put(row.getString("qaId"), row);
            return row;
        });
        // the public questions of a live (showStatus 20), newest first, a page at a time; queryMyQa: the account's own
        backend.endpoint("liveQa/queryQaList", request -> page(request, questions, null));
        backend.endpoint("liveQa/queryMyQa", request -> page(request, questions, request.account()));
        // whether an answer to one of the account's questions has not been read yet
        backend.endpoint("liveQa/queryIsRead", request -> {
            int unread = 0;
            for (JSONObject row : mine(request, questions, request.account())) {
                if (row.getIntValue("answerStatus") == 20 && !row.getBooleanValue("read")) {
                    unread++;
                }
            }
            JSONObject state = new JSONObject(true);
            state.put("hasUnread", unread > 0);
            state.put("unreadAnswer", unread);
            return state;
        });
    }

    /** The questions of the request's live; of one account only when account is set, else the public ones. */
    private static List<JSONObject> mine(BackendStandIn.Request request, Map<String, JSONObject> questions, String account)
            throws BackendStandIn.Failure {
        int liveId = Integer.parseInt(request.string("liveId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : questions.values()) {
            if (row.getIntValue("liveId") == liveId
                    && (account == null ? row.getIntValue("showStatus") == 20 : account.equals(row.getString("account")))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.getIntValue("qaId") - a.getIntValue("qaId"));
        return rows;
    }

    private static List<JSONObject> page(BackendStandIn.Request request, Map<String, JSONObject> questions, String account)
            throws BackendStandIn.Failure {
        List<JSONObject> rows = mine(request, questions, account);
        int size = Integer.parseInt(request.optString("pageSize", "20"));
        int from = Math.min(rows.size(), (Integer.parseInt(request.optString("pageNum", "1")) - 1) * size);
        List<JSONObject> page = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        if (account != null) {
            for (JSONObject row : page) {
                row.put("read", true);
            }
        }
        return page;
    }
}
