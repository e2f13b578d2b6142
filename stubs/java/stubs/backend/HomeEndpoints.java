/*
 * Stand-in endpoints of the business API that the start and the home screen call: account
 * permission, version info, meeting link info, signature decoding, the followed lists (kinds
 * speaker, anchor, speakerLive, anchorLive), the hot speakers ("speaker" rows with hot) and the
 * schedule, the adverts ("advert" rows: advertType, sort and the AdvertBean fields), the speaker list
 * and following a speaker. Their answers come from BackendStandIn's tables: "account", "version", "meeting",
 * "signature", "subscription", "schedule" (rows: account, type LIVE/MEETING/SURVEY, realStartTime
 * in UTC "yyyy-MM-dd HH:mm:ss", and the ScheduleItem fields), "anchor" (AnchorItem rows, searched by
 * anchorPage/search), "column" (column list rows, searched by pclColumn/search; those with choice are the
 * recommended columns of pclColumn/queryChoiceColumnList; subscribing to one is a "subscription" row of kind column),
 * "liveCategory" (parent
 * categories with subCategories), "live" (LiveDataBean rows with categoryId and videoAvailable),
 * "like", "joined", "favorite" and "footprint" (rows: account, liveId), "userPermission" (an account's switches),
 * "survey" (survey activities, ResearchActivityDetail rows with activityType) and "surveyReg" (sign-ups).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendStandIn backend) {
        // an account that the state does not hold is a trial account with no Alice rights
        backend.endpoint("user/getAccountPermission", request -> {
            JSONObject account = backend.table("account").get(request.account());
            JSONObject result = new JSONObject(true);
            result.put("windAccountStage", account == null ? 0 : account.getIntValue("windAccountStage"));
            result.put("isAuthAlice", account != null && account.getBooleanValue("isAuthAlice"));
            result.put("isAuthAliceMeeting", account != null && account.getBooleanValue("isAuthAliceMeeting"));
            result.put("isInterior", account != null && account.getBooleanValue("isInterior"));
            result.put("permanent", account != null && account.getBooleanValue("permanent"));
            result.put("loginResource", request.string("loginResource"));
            return result;
        });
        // the newest stored version of the asking platform, or none
        backend.endpoint("version/getGetVersionInfo", request -> {
            String platform = request.string("platformType");
            return backend.table("version").values().stream()
                    .filter(v -> platform.equals(v.getString("platformType")))
                    .max(Comparator.comparing(v -> v.getString("versionCode"), HomeEndpoints::compareVersions))
                    .orElse(null);
        });
        backend.endpoint("meeting/getLinkInfo", request -> {
            String joinCode = request.string("joinCode");
            String sign = request.optString("sign", "");
            for (JSONObject meeting : backend.table("meeting").values()) {
                if (joinCode.equals(meeting.getString("joinCode"))
                        && (sign.isEmpty() || sign.equals(meeting.getString("sign")))) {
                    return meeting;
                }
            }
            throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting with join code " + joinCode);
        });
        backend.endpoint("meeting/queryMeetingBasicInfo", request -> {
            JSONObject meeting = backend.table("meeting").get(request.string("meetingId"));
            if (meeting == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no meeting " + request.string("meetingId"));
            }
            return meeting;
        });
        // a sign stands for the room id stored under it
        backend.endpoint("signature/decode", request -> {
            JSONObject row = backend.table("signature").get(request.string("sign"));
            if (row == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "unknown sign");
            }
            return row.getString("roomId");
        });
        backend.endpoint("mySubscriptions/getSubscribedSpeakerList", request -> followed(backend, request, "speaker"));
        backend.endpoint("mySubscriptions/getSubscribedAnchorList", request -> followed(backend, request, "anchor"));
        backend.endpoint("mySubscriptions/getSubscribedSpeakerLiveEventList", request -> followed(backend, request, "speakerLive"));
        backend.endpoint("mySubscriptions/getSubscribedAnchorLiveEventList", request -> followed(backend, request, "anchorLive"));
        // the speakers marked hot, hottest first
        backend.endpoint("speaker/queryHomeSpeakerList", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("speaker").values()) {
                if (row.getBooleanValue("hot")) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.getLongValue("hotDegree")).reversed());
            return rows;
        });
        // the "advert" rows of the asked advertType, in their "sort" order
        backend.endpoint("advert/getAdvertList", request -> {
            String type = request.string("advertType");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("advert").values()) {
                if (type.equals(row.getString("advertType"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.getIntValue("sort")));
            return rows;
        });
        // one page of the "speaker" rows (those whose name holds the keyword, when one is asked) in the
        // asked order (by name; latest live first; by score or
        // by the score's increase, highest first), each with whether the asking account follows it
        backend.endpoint("speaker/querySpeakerList", request -> {
            String orderBy = request.optString("orderBy", "INCREMENT");
            java.util.Set<String> followed = new java.util.HashSet<>();
            for (JSONObject row : backend.table("subscription").values()) {
                if ("speaker".equals(row.getString("kind")) && request.account().equals(row.getString("account"))) {
                    followed.add(row.getString("speakerId"));
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            String keyword = request.optString("keyword", "");
            for (JSONObject row : backend.table("speaker").values()) {
                if (String.valueOf(row.getString("name")).contains(keyword)) {
                    rows.add(((JSONObject) row.clone()).fluentPut("isSubscribe", followed.contains(row.getString("speakerId"))));
                }
            }
            rows.sort("NAME".equals(orderBy) ? Comparator.comparing((JSONObject row) -> row.getString("name"))
                    : "LATEST".equals(orderBy) ? Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("latestTime"))).reversed()
                    : "SCORE".equals(orderBy) || "HOT".equals(orderBy) ? Comparator.comparing((JSONObject row) -> -row.getLongValue("score"))
                    : Comparator.comparing((JSONObject row) -> -row.getLongValue("scoreIncrement")));
            int pageNum = Integer.parseInt(request.string("pageNum"));
            int pageSize = Integer.parseInt(request.string("pageSize"));
            int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
            return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
        });
        // follows (subscribeAction true) or unfollows a speaker: a "subscription" row of kind speaker
        backend.endpoint("speaker/subscribeSpeakerAction", request -> {
            String speakerId = request.string("speakerId");
            JSONObject speaker = backend.table("speaker").get(speakerId);
            if (speaker == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no speaker " + speakerId);
            }
            String key = request.account() + "/speaker/" + speakerId;
            if (Boolean.parseBoolean(request.string("subscribeAction"))) {
                backend.table("subscription").put(key, new JSONObject(true).fluentPut("id", key).fluentPut("kind", "speaker")
                        .fluentPut("account", request.account()).fluentPut("speakerId", speaker.getIntValue("speakerId"))
                        .fluentPut("speakerName", speaker.getString("name")).fluentPut("speakerIconId", speaker.getString("icon"))
                        .fluentPut("anchorName", speaker.getString("anchorDisplayName")).fluentPut("isSubscribe", true));
            } else {
                backend.table("subscription").remove(key);
            }
            return null;
        });
        // the days of the range (UTC bounds, local days at hourOffset) that hold a schedule, by kind
        backend.endpoint("live/queryMySchedule", request -> {
            int hourOffset = Integer.parseInt(request.optString("hourOffset", "0"));
            java.util.Map<String, JSONObject> days = new java.util.TreeMap<>();
            for (JSONObject row : schedules(backend, request)) {
                String day = java.time.LocalDateTime.parse(row.getString("realStartTime").replace(' ', 'T'))
                        .plusHours(hourOffset).toLocalDate().toString();
                JSONObject item = days.computeIfAbsent(day, d -> new JSONObject(true).fluentPut("date", d));
                item.put("has" + ("SURVEY".equals(row.getString("type")) ? "Survey"
                        : "MEETING".equals(row.getString("type")) ? "Meeting" : "Live"), true);
            }
            return new JSONObject(true).fluentPut("schedules", new ArrayList<>(days.values()));
        });
        // the stored parent categories ("liveCategory" rows with their subCategories), by categoryId
        backend.endpoint("liveCategory/queryLiveCategory", request -> {
            List<JSONObject> rows = new ArrayList<>(backend.table("liveCategory").values());
            rows.sort(Comparator.comparing((JSONObject row) -> row.getIntValue("categoryId")));
            return rows;
        });
        // one page of the "live" rows in the asked categories (a row's categoryId or its parent's),
        // of the asked currentState (liveState above 0), only those with video available when
        // filtered, latest start first
        backend.endpoint("live/queryLiveList", request -> {
            List<Integer> categoryIds = JSONObject.parseArray(request.optString("categoryIds", "[]"), Integer.class);
            int liveState = Integer.parseInt(request.optString("liveState", "0"));
            boolean filtered = Boolean.parseBoolean(request.optString("filtered", "false"));
            java.util.Map<Integer, Integer> parents = new java.util.HashMap<>();
            for (JSONObject parent : backend.table("liveCategory").values()) {
                for (JSONObject sub : JSONObject.parseArray(String.valueOf(parent.getOrDefault("subCategories", "[]")), JSONObject.class)) {
                    parents.put(sub.getIntValue("categoryId"), parent.getIntValue("categoryId"));
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("live").values()) {
                int category = row.getIntValue("categoryId");
                if ((categoryIds.isEmpty() || categoryIds.contains(category) || categoryIds.contains(parents.get(category)))
                        && (liveState <= 0 || row.getIntValue("currentState") == liveState)
                        && (!filtered || row.getBooleanValue("videoAvailable"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.getString("startTime")).reversed());
            return page(rows, Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize")));
        });
        // the asking account's liked lives ("like" rows: account, liveId), one page of them
        backend.endpoint("live/queryMyLike", request -> page(mine(backend, request, "like", 0),
                Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize"))).get("list"));
        // the lives the asking account joined ("joined" rows: account, liveId), of the asked
        // currentState (liveState above 0), one page of them
        backend.endpoint("live/queryMyJoinLiveList", request -> page(mine(backend, request, "joined",
                Integer.parseInt(request.optString("liveState", "0"))),
                Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize"))));
        backend.endpoint("live/queryMyScheduleDetails", request -> new JSONObject(true)
                .fluentPut("scheduleDetails", schedules(backend, request)));
        // the "anchor" rows whose displayName holds the keyword, in the asked order (hottest, most
        // followed or latest published first), one page of them, each with whether the asking account follows it
        backend.endpoint("anchorPage/search", request -> {
            String keyword = request.optString("keyword", "");
            String orderBy = request.optString("orderBy", "DEGREE");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("anchor").values()) {
                if (row.getString("displayName").contains(keyword)) {
                    rows.add(row);
                }
            }
            rows.sort("SUBSCRIBE".equals(orderBy) ? Comparator.comparing((JSONObject row) -> -row.getIntValue("subscribeNum"))
                    : "PUBLISH".equals(orderBy) ? Comparator.comparing((JSONObject row) -> row.getString("latestPublishTime")).reversed()
                    : Comparator.comparing((JSONObject row) -> -row.getLongValue("hotDegreeIncrement")));
            return page(StartEndpoints.markFollows(backend, request, rows, "anchor"), Integer.parseInt(request.string("pageNum")),
                    Integer.parseInt(request.string("pageSize")));
        });
        // the "column" rows whose title holds the keyword, only those the asking account subscribed
        // ("subscription" rows of kind column with the pclColumnId) when isSubscribe, in the asked order
        backend.endpoint("pclColumn/search", request -> {
            String keyword = request.optString("keyword", "");
            String orderBy = request.optString("orderBy", "DEGREE");
            java.util.Set<String> subscribed = new java.util.HashSet<>();
            for (JSONObject row : backend.table("subscription").values()) {
                if ("column".equals(row.getString("kind")) && request.account().equals(row.getString("account"))) {
                    subscribed.add(row.getString("pclColumnId"));
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("column").values()) {
                boolean isSubscribe = subscribed.contains(row.getString("pclColumnId"));
                if (row.getString("title").contains(keyword) && (isSubscribe || !Boolean.parseBoolean(request.optString("isSubscribe", "false")))) {
                    rows.add(((JSONObject) row.clone()).fluentPut("isSubscribe", isSubscribe));
                }
            }
            rows.sort("SUBSCRIBE".equals(orderBy) ? Comparator.comparing((JSONObject row) -> -row.getIntValue("subscribeNum"))
                    : "PUBLISH".equals(orderBy) ? Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("latestLiveTime"))).reversed()
                    : Comparator.comparing((JSONObject row) -> -row.getLongValue("hotDegreeIncrement")));
            return page(rows, Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize")));
        });
        // the recommended columns: the "column" rows with choice set, the hottest first, one page of them
        backend.endpoint("pclColumn/queryChoiceColumnList", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("column").values()) {
                if (row.getBooleanValue("choice")) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> -row.getLongValue("hotDegreeIncrement")));
            return page(rows, Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize")));
        });
        // the columns the asking account subscribed ("subscription" rows of kind column), one page of them
        backend.endpoint("pclColumn/queryMyColumnList", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : backend.table("subscription").values()) {
                JSONObject column = "column".equals(row.getString("kind")) ? backend.table("column").get(row.getString("pclColumnId")) : null;
                if (request.account().equals(row.getString("account")) && column != null) {
                    rows.add(((JSONObject) column.clone()).fluentPut("isSubscribe", true));
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.getIntValue("pclColumnId")));
            return page(rows, Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize")));
        });
        // subscribes (isSubscribe true) or unsubscribes the asking account to a column
        backend.endpoint("pclColumn/subscribePclColumn", request -> {
            String id = request.string("pclColumnId");
            if (backend.table("column").get(id) == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no column " + id);
            }
            String key = request.account() + "/column/" + id;
            if (Boolean.parseBoolean(request.string("isSubscribe"))) {
                backend.table("subscription").put(key, new JSONObject(true).fluentPut("kind", "column")
                        .fluentPut("account", request.account()).fluentPut("pclColumnId", id));
            } else {
                backend.table("subscription").remove(key);
            }
            return null;
        });
        // the asking account's favourite lives ("favorite" rows: account, liveId), one page of them
        backend.endpoint("live/queryMyFavorites", request -> page(mine(backend, request, "favorite", 0),
                Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize"))).get("list"));
        // the lives the asking account watched ("footprint" rows: account, liveId), one page of them; clearing drops them all
        backend.endpoint("live/queryMyFootprint", request -> page(mine(backend, request, "footprint", 0),
                Integer.parseInt(request.string("pageNum")), Integer.parseInt(request.string("pageSize"))).get("list"));
        backend.endpoint("liveMember/clearMyFootprint", request -> {
            backend.table("footprint").values().removeIf(row -> request.account().equals(row.getString("account")));
            return null;
        });
        // the survey activities the asking account signed up for ("surveyReg" rows: account, surveyActivityId,
        // isRead, auditStates), joined with their "survey" rows, the latest activity first, one page of them
        backend.endpoint("survey/queryMySurveyActivityRegList", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject reg : backend.table("surveyReg").values()) {
                JSONObject survey = backend.table("survey").get(reg.getString("surveyActivityId"));
                if (survey != null && request.account().equals(reg.getString("account"))) {
                    rows.add(new JSONObject(true).fluentPut("surveyActivityId", survey.getIntValue("activityId"))
                            .fluentPut("activityType", survey.getIntValue("activityType"))
                            .fluentPut("activityTitle", survey.getString("activityTitle"))
                            .fluentPut("anchorName", survey.getString("anchorDisplayName"))
                            .fluentPut("isRead", reg.getBooleanValue("isRead"))
                            .fluentPut("auditStates", reg.getIntValue("auditStates")));
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> -row.getIntValue("surveyActivityId")));
            return page(rows, Integer.parseInt(request.string("page")), Integer.parseInt(request.string("pageSize"))).get("list");
        });
        // one survey activity's detail, from its "survey" row
        backend.endpoint("survey/queryActivityDetail", request -> {
            JSONObject survey = backend.table("survey").get(request.string("activityId"));
            if (survey == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no survey activity " + request.string("activityId"));
            }
            return survey;
        });
        // the asking account's notification and privacy switches (a "userPermission" row per account, all off at first)
        backend.endpoint("userPermission/query", request -> switches(backend, request));
        // sets the switches that the body names, keeps the others
        backend.endpoint("userPermission/update", request -> {
            JSONObject row = switches(backend, request);
            boolean named = false;
            for (String key : new String[]{"isAcceptRecommend", "isAcceptAdvice", "isSubscribeEmail", "isStartSms"}) {
                if (request.params.containsKey(key)) {
                    row.put(key, Boolean.parseBoolean(request.string(key)));
                    named = true;
                }
            }
            if (!named) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "no switch named");
            }
            return null;
        });
    }

    /** The "live" rows that the asking account's rows of a table name, of a currentState (any at 0), latest first. */
    private static List<JSONObject> mine(BackendStandIn backend, BackendStandIn.Request request, String table, int state) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject mark : backend.table(table).values()) {
            JSONObject live = backend.table("live").get(mark.getString("liveId"));
            if (live != null && request.account().equals(mark.getString("account"))
                    && (state <= 0 || live.getIntValue("currentState") == state)) {
                rows.add(((JSONObject) live.clone()).fluentPut("isLike", "like".equals(table) || live.getBooleanValue("isLike")));
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("startTime")).reversed());
        return rows;
    }

    /** The asking account's "userPermission" row, made with every switch off when it has none. */
    private static JSONObject switches(BackendStandIn backend, BackendStandIn.Request request) {
        return backend.table("userPermission").computeIfAbsent(request.account(), account -> new JSONObject(true)
                .fluentPut("isAcceptRecommend", false).fluentPut("isAcceptAdvice", false)
                .fluentPut("isSubscribeEmail", false).fluentPut("isStartSms", false));
    }

    /** One page (pageNum from 1) of rows, with the paging figures. */
    private static JSONObject page(List<JSONObject> rows, int pageNum, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new JSONObject(true).fluentPut("pageNum", pageNum).fluentPut("pageSize", pageSize)
                .fluentPut("totalSize", rows.size()).fluentPut("totalPage", (rows.size() + pageSize - 1) / pageSize)
                .fluentPut("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
    }

    /** The asking account's schedules that start within [realStartTimeFrom, realStartTimeTo], by start. */
    private static List<JSONObject> schedules(BackendStandIn backend, BackendStandIn.Request request)
            throws BackendStandIn.Failure {
        String from = request.string("realStartTimeFrom");
        String to = request.string("realStartTimeTo");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.table("schedule").values()) {
            String start = row.getString("realStartTime");
            if (request.account().equals(row.getString("account")) && start.compareTo(from) >= 0 && start.compareTo(to) <= 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> row.getString("realStartTime")));
        return rows;
    }

    /** One page (pageNum from 1, pageSize rows) of what the asking account follows of one kind. */
    private static List<JSONObject> followed(BackendStandIn backend, BackendStandIn.Request request, String kind)
            throws BackendStandIn.Failure {
        int pageNum = Integer.parseInt(request.string("pageNum"));
        int pageSize = Integer.parseInt(request.string("pageSize"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.table("subscription").values()) {
            if (kind.equals(row.getString("kind")) && request.account().equals(row.getString("account"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> row.getString("id")));
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
