/*
 * Stand-in endpoints of the business API for the live search and the column detail page: the
 * suggestions of a typed keyword (liveSearch/autoComplete: the "live", "column", "anchor" and
 * "speaker" rows whose title or name holds it, as many of each as asked), the hot words ("hotWord"
 * rows, by rank), the hot lives (the "live" rows, the hottest first), a column's detail (its
 * "column" row, whether the asking account subscribed and how many accounts did) and a column's
 * lives (the "live" rows with its pclColumnId: all or the newest first, or the hottest first), and
 * the live search (live/search: the "live" rows whose title holds the keyword, of the asked
 * currentState and categories, the latest start first), and the result page's search of every
 * kind at once (live/searchAll; its anchors and speakers marked with whether the asking account follows them).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SearchEndpoints {

    /** The code the column page reads as a column taken off the shelves. */
    static final int COLUMN_OFF_SHELVES = 601130;

    private SearchEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.endpoint("liveSearch/autoComplete", request -> {
            String keyword = request.string("keyword");
            return new JSONObject(true)
                    .fluentPut("liveAutoCompleteList", suggest(backend, "live", "liveId", "title", keyword,
                            request.optString("liveAutoCompleteCount", "0")))
                    .fluentPut("columnAutoCompleteList", suggest(backend, "column", "pclColumnId", "title", keyword,
                            request.optString("columnAutoCompleteCount", "0")))
                    .fluentPut("anchorAutoCompleteList", suggest(backend, "anchor", "anchorId", "displayName", keyword,
                            request.optString("anchorAutoCompleteCount", "0")))
                    .fluentPut("speakerAutoCompleteList", suggest(backend, "speaker", "speakerId", "name", keyword,
                            request.optString("speakerAutoCompleteCount", "0")));
        });
        backend.endpoint("live/search", request -> searchLives(backend, request));
        // the result page's first look: a page of each kind whose name holds the keyword, each at its
        // own param's pageNum and pageSize (the lives of every state, the latest start first)
        backend.endpoint("live/searchAll", request -> {
            String keyword = request.optString("keyword", "");
            List<JSONObject> lives = matching(backend, "live", "title", keyword);
            lives.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("startTime"))).reversed());
            return new JSONObject(true)
                    .fluentPut("anchorPage", page(StartEndpoints.markFollows(backend, request, matching(backend, "anchor", "displayName", keyword), "anchor"),
                            request.params.get("anchorSearchParam")))
                    .fluentPut("columnPage", page(matching(backend, "column", "title", keyword), request.params.get("columnSearchParam")))
                    .fluentPut("speakerPage", page(StartEndpoints.markFollows(backend, request, matching(backend, "speaker", "name", keyword), "speaker"),
                            request.params.get("speakerSearchParam")))
                    .fluentPut("livePage", page(lives, request.params.get("liveSearchParam")));
        });
        backend.endpoint("liveSearch/hotWords", request -> {
            List<JSONObject> rows = new ArrayList<>(backend.table("hotWord").values());
            rows.sort(Comparator.comparing((JSONObject row) -> row.getIntValue("rank")));
            List<String> words = new ArrayList<>();
            for (JSONObject row : rows) {
                words.add(row.getString("word"));
            }
            return new JSONObject(true).fluentPut("hotWords", words);
        });
        backend.endpoint("liveSearch/hotLives", request -> {
            List<JSONObject> rows = new ArrayList<>(backend.table("live").values());
            rows.sort(Comparator.comparing((JSONObject row) -> -row.getLongValue("hotDegree")));
            int num = Integer.parseInt(request.optString("num", "3"));
            return new ArrayList<>(rows.subList(0, Math.min(num, rows.size())));
        });
        backend.endpoint("pclColumn/queryColumnDetail", request -> {
            String id = request.string("pclColumnId");
            JSONObject column = backend.table("column").get(id);
            if (column == null) {
                throw new BackendStandIn.Failure(COLUMN_OFF_SHELVES, "column " + id + " is off the shelves");
            }
            int subscribers = 0;
            boolean mine = false;
            for (JSONObject row : backend.table("subscription").values()) {
                if ("column".equals(row.getString("kind")) && id.equals(row.getString("pclColumnId"))) {
                    subscribers++;
                    mine |= request.account().equals(row.getString("account"));
                }
            }
            return ((JSONObject) column.clone()).fluentPut("isSubscribe", mine).fluentPut("subscribeCount", subscribers);
        });
        // orderBy 1 is the hottest first; 0 (all) and 2 (new) the latest start first
        backend.endpoint("pclColumn/queryColumnLiveListV2", request -> {
            String id = request.string("pclColumnId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("live").values()) {
                if (id.equals(row.getString("pclColumnId"))) {
                    rows.add(row);
                }
            }
            rows.sort("1".equals(request.optString("orderBy", "0"))
                    ? Comparator.comparing((JSONObject row) -> -row.getLongValue("hotDegree"))
                    : Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("startTime"))).reversed());
            return page(rows, request);
        });
    }

    /** The rows whose title holds the keyword (all without one), of liveState (above 0) and categoryIds, a page of them. */
    private static JSONObject searchLives(BackendStandIn backend, BackendStandIn.Request request) throws BackendStandIn.Failure {
        String keyword = request.optString("keyword", "");
        int liveState = Integer.parseInt(request.optString("liveState", "0"));
        List<Integer> categoryIds = JSONObject.parseArray(request.optString("categoryIds", "[]"), Integer.class);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.table("live").values()) {
            if (String.valueOf(row.getString("title")).contains(keyword)
                    && (liveState <= 0 || row.getIntValue("currentState") == liveState)
                    && (categoryIds.isEmpty() || categoryIds.contains(row.getIntValue("categoryId")))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("startTime"))).reversed());
        return page(rows, request);
    }

    /** The rows of a table whose field holds the keyword. */
    private static List<JSONObject> matching(BackendStandIn backend, String table, String field, String keyword) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.table(table).values()) {
            if (String.valueOf(row.getString(field)).contains(keyword)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The page that a param object ({pageNum, pageSize}) asks for. */
    private static JSONObject page(List<JSONObject> rows, Object param) {
        JSONObject asked = (JSONObject) param;
        return page(rows, asked.getIntValue("pageNum"), asked.getIntValue("pageSize"));
    }

    /** The asked page (pageNum from 1, pageSize rows) of the rows, with the paging figures. */
    private static JSONObject page(List<JSONObject> rows, BackendStandIn.Request request) throws BackendStandIn.Failure {
        return page(rows, Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize")));
    }

    private static JSONObject page(List<JSONObject> rows, int pageNum, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new JSONObject(true).fluentPut("pageNum", pageNum).fluentPut("pageSize", pageSize)
                .fluentPut("totalSize", rows.size()).fluentPut("totalPage", (rows.size() + pageSize - 1) / pageSize)
                .fluentPut("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
    }

    /** Up to count rows of a table whose field holds the keyword, as suggestion items (itemId, itemName). */
    private static List<JSONObject> suggest(BackendStandIn backend, String table, String idField, String nameField,
                                            String keyword, String count) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject row : backend.table(table).values()) {
            String name = row.getString(nameField);
            if (name != null && name.contains(keyword) && items.size() < Integer.parseInt(count)) {
                items.add(new JSONObject(true).fluentPut("itemId", row.getIntValue(idField)).fluentPut("itemName", name));
            }
        }
        return items;
    }
}
