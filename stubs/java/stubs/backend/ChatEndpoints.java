/*
 * Stand-in endpoints of the business API that a live room's chat, Q&A, votes and pinned links
 * call. Their answers come from what the requests bring and BackendStandIn's tables: "liveQa"
 * (questions, with the account that asked them and whether their answer was read) and "online" (a row
 * per live and flag id that keeps online or beats in a look-back: its kind, how many beats came, the last)
 * "realName" (an account's name on record, under the account, which the real-name check compares) and
 * "vote" (a room's votes: title, options with their counts, and each account's choice) and "link" (the
 * links pinned in a live, under their link id: liveId, title, url, contentType, windCode) and "chatMute" (who
 * may not chat in a room) and "chatDeleted" (the messages taken out of a room), under relation id and user or seq;
 * "chat" holds each room message the STOMP relay carried, under its sequence id, and "meetingChat" each meeting
 * message the IM stand-in relayed, under its sequence id.
 * "windSearch" holds the securities and companies that the link search finds (category: stock, index_number, fund,
 * bound, economy or corplist; title, sitename, windcode).
 * "liveGate" holds the lives an account may not enter without more (code, msg, members let in), "liveMember" an
 * account's member flags in a live, under live id and account.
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
        Map<String, JSONObject> online = backend.table("online");
        // each keep-online request and each playback heartbeat counts one beat of its live and flag id
        for (String kind : new String[]{"liveKeepOnline", "livePlaybackHeartbeat"}) {
            backend.endpoint("heartbeat/" + kind, request -> {
                String key = request.string("liveId") + "/" + request.string("flagId") + "/" + kind;
                JSONObject row = online.computeIfAbsent(key, k -> new JSONObject(true));
                row.put("kind", kind);
                row.put("beats", row.getIntValue("beats") + 1);
                row.put("lastBeat", System.currentTimeMillis());
                return row.getIntValue("beats");
            });
        }
        Map<String, JSONObject> realNames = backend.table("realName");
        // the real-name check: the name given must be the one on record for the account (600252: it is not)
        backend.endpoint("tencentCloud/mobileNameAuth", request -> {
            JSONObject row = realNames.get(request.account());
            if (row == null || !row.getString("name").equals(request.string("name"))) {
                throw new BackendStandIn.Failure(600252, "the name does not match the account's");
            }
            return null;
        });
        Map<String, JSONObject> votes = backend.table("vote");
        // a new vote of a room: its options numbered from 1, no poll yet; answers the vote as the room's message carries it
        backend.endpoint("vote/v2/create", request -> {
            JSONObject vote = new JSONObject(true);
            vote.put("voteId", votes.size() + 1);
            // a meeting's vote names its room by meetingId
            vote.put("relationId", request.optString("relationId", request.optString("meetingId", null)));
            vote.put("title", request.string("title"));
            com.alibaba.fastjson.JSONArray options = com.alibaba.fastjson.JSON.parseArray(request.string("options"));
            for (int i = 0; i < options.size(); i++) {
                options.getJSONObject(i).put("optionId", i + 1);
                options.getJSONObject(i).put("poll", 0);
            }
            vote.put("options", options);
            vote.put("choices", new JSONObject());
            votes.put(vote.getString("voteId"), vote);
            JSONObject shown = (JSONObject) vote.clone();
            shown.remove("choices");
            return shown;
        });
        // the account's choice: once per vote, each chosen option counts one poll
        backend.endpoint("vote/v2/doVote", request -> {
            JSONObject vote = votes.get(request.string("voteId"));
            if (vote == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no vote " + request.string("voteId"));
            }
            JSONObject choices = vote.getJSONObject("choices");
            if (choices.containsKey(request.account())) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND + 1, "already voted");
            }
            com.alibaba.fastjson.JSONArray chosen = com.alibaba.fastjson.JSON.parseArray(request.string("optionIds"));
            choices.put(request.account(), chosen);
            for (Object option : vote.getJSONArray("options")) {
                JSONObject row = (JSONObject) option;
                if (chosen.contains(row.getInteger("optionId"))) {
                    row.put("poll", row.getIntValue("poll") + 1);
                }
            }
            return null;
        });
        // a vote's counts, with what the account chose
        backend.endpoint("vote/v2/queryVote", request -> {
            JSONObject vote = votes.get(request.string("voteId"));
            if (vote == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no vote " + request.string("voteId"));
            }
            com.alibaba.fastjson.JSONArray mine = vote.getJSONObject("choices").getJSONArray(request.account());
            JSONObject state = new JSONObject(true);
            state.put("voteId", vote.getIntValue("voteId"));
            state.put("isVoted", mine != null);
            com.alibaba.fastjson.JSONArray options = new com.alibaba.fastjson.JSONArray();
            for (Object option : vote.getJSONArray("options")) {
                JSONObject row = (JSONObject) ((JSONObject) option).clone();
                row.put("isVoted", mine != null && mine.contains(row.getInteger("optionId")));
                options.add(row);
            }
            state.put("options", options);
            return state;
        });
        Map<String, JSONObject> links = backend.table("link");
        // the links pinned in a live, in the order they were added
        backend.endpoint("liveTopContent/queryLinkList", request -> {
            int liveId = Integer.parseInt(request.string("liveId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : links.values()) {
                if (row.getIntValue("liveId") == liveId) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> a.getIntValue("linkId") - b.getIntValue("linkId"));
            return rows;
        });
        backend.endpoint("liveTopContent/addLink", request -> {
            JSONObject row = new JSONObject(true);
            row.putAll(request.params);
            row.put("linkId", links.size() + 1);
            while (links.containsKey(row.getString("linkId"))) {
                row.put("linkId", row.getIntValue("linkId") + 1);
            }
            links.put(row.getString("linkId"), row);
            return null;
        });
        backend.endpoint("liveTopContent/deleteLink", request -> {
            if (links.remove(request.string("linkId")) == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no link " + request.string("linkId"));
            }
            return null;
        });
        Map<String, JSONObject> windSearch = backend.table("windSearch");
        // the securities search (no envelope): per category up to count rows whose title holds the keyword, as
        // search hits (_source with lists of title, sitename, windcode), companies as corplist entries
        backend.endpoint("weldaTec/searchKeyData", request -> {
            String keyword = request.string("keyword").toLowerCase(Locale.ROOT);
            int count = Integer.parseInt(request.optString("count", "5"));
            JSONObject answer = new JSONObject(true);
            for (JSONObject row : windSearch.values()) {
                String category = row.getString("category");
                if (!row.getString("title").toLowerCase(Locale.ROOT).contains(keyword)) {
                    continue;
                }
                if ("corplist".equals(category)) {
                    List<Object> corps = (List<Object>) answer.computeIfAbsent("corplist", k -> new ArrayList<>());
                    if (corps.size() < count) {
                        JSONObject corp = new JSONObject(true);
                        corp.put("corp_name", row.getString("title"));
                        corp.put("sitename", row.getString("sitename"));
                        corp.put("windcode", row.getString("windcode"));
                        corps.add(corp);
                    }
                    continue;
                }
                JSONObject bean = (JSONObject) answer.computeIfAbsent(category, k -> new JSONObject(true));
                List<Object> hits = (List<Object>) bean.computeIfAbsent("hits", k -> new ArrayList<>());
                if (hits.size() < count) {
                    JSONObject source = new JSONObject(true);
                    source.put("title", List.of(row.getString("title")));
                    source.put("sitename", List.of(row.getString("sitename")));
                    source.put("windcode", List.of(row.getString("windcode")));
                    JSONObject hit = new JSONObject(true);
                    hit.put("_source", source);
                    hits.add(hit);
                }
            }
            return new BackendStandIn.Raw(answer);
        });
        Map<String, JSONObject> chat = backend.table("chat");
        Map<String, JSONObject> deleted = backend.table("chatDeleted");
        stubs.stomp.StompRelay.groupListener = message -> chat.put(message.getString("s"), message);
        // a meeting's IM group messages are kept in the same form, in their own table
        Map<String, JSONObject> meetingChat = backend.table("meetingChat");
        com.tencent.imsdk.v2.V2TIMManager.groupListener = message -> {
            JSONObject row = new JSONObject(true);
            row.put("s", message.getSeq());
            row.put("g", message.getGroupID());
            row.put("m", new String(message.getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8));
            row.put("d", message.getTimestamp() * 1000);
            meetingChat.put(String.valueOf(message.getSeq()), row);
        };
        // a page of a room's chat (its live's message groups) older than msgSeq (0: the newest), oldest first;
        // isEnd once nothing older is left; messages taken out of the room are left out
        backend.endpoint("chat/queryHistory", request -> {
            String roomId = request.string("roomId");
            long before = Long.parseLong(request.optString("msgSeq", "0"));
            JSONObject room = backend.table("liveRoom").get(roomId);
            JSONObject groups = room == null ? null : (JSONObject) com.alibaba.fastjson.JSONPath.eval(room, "$.joinAuthInfo.messageJoinAuthInfoResponse");
            JSONObject meeting = backend.table("meeting").get(roomId);
            if (groups == null && meeting != null) {
                // a meeting's chat is its IM group, named by the meeting's room id
                groups = new JSONObject();
                groups.put("publicGroupName", meeting.getString("roomId"));
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject message : (room == null && meeting != null ? meetingChat : chat).values()) {
                // the relay carries any text; a message that isn't the app's JSON is no chat row
                String text = message.getString("m");
                JSONObject inner = com.alibaba.fastjson.JSON.isValidObject(text) ? com.alibaba.fastjson.JSON.parseObject(text) : null;
                boolean inRoom = groups != null && (message.getString("g").equals(groups.getString("publicGroupName"))
                        || message.getString("g").equals(groups.getString("privateGroupName")));
                long seq = message.getLongValue("s");
                if (inRoom && inner != null && inner.getBooleanValue("isShow") && (before == 0 || seq < before)
                        && !deleted.containsKey(roomId + "/" + seq)) {
                    JSONObject row = new JSONObject(true);
                    row.put("msgSeq", seq);
                    row.put("userId", inner.getIntValue("fromUserId"));
                    row.put("name", inner.getString("fromName"));
                    row.put("content", inner.getString("msg"));
                    row.put("type", inner.getString("type"));
                    row.put("ext", inner.getString("ext"));
                    row.put("sendTime", message.getLongValue("d") / 1000);
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(a.getLongValue("msgSeq"), b.getLongValue("msgSeq")));
            int size = 20;
            JSONObject page = new JSONObject(true);
            page.put("chatInfoV2s", new ArrayList<>(rows.subList(Math.max(0, rows.size() - size), rows.size())));
            page.put("isEnd", rows.size() <= size);
            return page;
        });
        // a message taken out of a room; deleting it twice is an error
        backend.endpoint("chatInfo/v2/delete", request -> {
            String key = request.string("relationId") + "/" + request.string("msgSeq");
            if (deleted.containsKey(key)) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "already deleted " + key);
            }
            JSONObject row = new JSONObject(true);
            row.putAll(request.params);
            row.put("by", request.account());
            deleted.put(key, row);
            return null;
        });
        // a meeting's message taken out of its chat, under the meeting's room id as chat/queryHistory asks for it
        backend.endpoint("chatInfo/delete", request -> {
            JSONObject row = new JSONObject(true);
            row.putAll(request.params);
            row.put("by", request.account());
            deleted.put(request.string("meetingId") + "/" + request.string("msgSeq"), row);
            return null;
        });
        Map<String, JSONObject> mutes = backend.table("chatMute");
        backend.endpoint("chatInfo/v2/chatMute", request -> {
            JSONObject row = new JSONObject(true);
            row.putAll(request.params);
            mutes.put(request.string("relationId") + "/" + request.string("chatMuteUserId"), row);
            return null;
        });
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
        // an account's member flags in a live (isSubscribe, isAuthorize, ...), under live id and account
        Map<String, JSONObject> members = backend.table("liveMember");
        backend.endpoint("liveMember/updateAction", request -> {
            JSONObject row = members.computeIfAbsent(request.string("liveId") + "/" + request.account(), k -> new JSONObject(true));
            request.params.forEach((k, v) -> row.put(k, v));
            return true;
        });
        // a live of the table "liveGate" (code, msg, members: the accounts let in) answers its room detail with its code and
        // the live's info to an account it doesn't let in; the contact-info consent (601110) lets in an account that authorized
        BackendStandIn.Endpoint detail = backend.endpointAt("live/queryLiveRoomDetail");
        backend.endpoint("live/queryLiveRoomDetail", request -> {
            JSONObject gate = backend.table("liveGate").get(request.string("liveId"));
            JSONObject member = members.get(request.string("liveId") + "/" + request.account());
            if (gate == null || gate.getJSONArray("members") != null && gate.getJSONArray("members").contains(request.account())
                    || gate.getIntValue("code") == 601110 && member != null && member.getBooleanValue("isAuthorize")) {
                return detail.answer(request);
            }
            JSONObject room = backend.table("liveRoom").get(request.string("liveId"));
            JSONObject data = new JSONObject(true);
            data.put("liveInfo", room == null ? null : room.get("liveInfo"));
            data.put("liveContact", gate.get("liveContact"));
            JSONObject answer = new JSONObject(true);
            answer.put("code", gate.getIntValue("code"));
            answer.put("msg", gate.getString("msg"));
            answer.put("success", false);
            answer.put("data", data);
            return new BackendStandIn.Raw(answer);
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
