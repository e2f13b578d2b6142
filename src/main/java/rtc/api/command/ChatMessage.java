/*
 * Models one chat-window entry and builds it from a raw message through the static parse, which
 * stamps a display time and then fills different fields according to the message-type string. Text
 * entries keep the body and keywords, image and pinned-content entries read URLs from a JSON body
 * and pass them through RoomManager's buildIconUrl, and vote entries read a title, an id and an
 * option list. Title and introduction are held in two languages, and their getters return the
 * English copy only when CommonUtils.isEnglish() holds and that copy is non-empty. Most other
 * fields are public and are set by callers after parsing.
 */
package rtc.api.command;

import android.text.TextUtils;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.midavex.network.IData;

import app.res.StringResourceIds;
import app.calendar.DateUtils;
import app.log.LogFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import rtc.meeting.RoomManager;
import app.common.CommonUtils;

/**
 * 聊天窗口消息模型
 */
public class ChatMessage implements IData
{
    public static int PHOTO_MARK = 1;
    public ChatMessageType type;
    private String title;
    private String titleEn;
    public String windCode;
    private String introduction;
    private String introductionEn;
    public String iconId;
    public String url;
    public String time; // 消息时间
    /**
     * Epoch milliseconds as passed to parse; time is formatted from it.
     */
    public long rawTime; // 消息原始时间
    public boolean sendFailed = false;
    public CharSequence msg;
    public String keywords; // 关键词
    public String oriURL; // 原图URL
    public String thumbURL; // 缩略图URL
    public boolean uploading; // 图片上传中。
    public int localMark;
    public String voteTitle;
    public int voteId;
    /**
     * Starts empty; parse clears and refills it only when the JSON carries an options array.
     */
    public List<VoteOption> optionList = new ArrayList<>();
    public boolean isVote; //是否被投票了
    public List<Integer> chooseList = new ArrayList<>(); //选择的选项
    public boolean isWaitingQuery;
    public boolean isShowTime = true;
    public int contentType;

    public static class VoteOption
    {
        public int optionId;
        public String label;
        public int voteCount;
        public boolean voted;
    }

    /**
     * 置顶 置顶消息展示更新 置顶消息清空
     */
    public enum ChatMessageType
    {
        /**
         * parse sets UPDATE_VOTE only for UPDATEPOLL and UNSUPPORTED for any type string it does
         * not list; parse never produces TOP_CLEAR.
         */
        IMAGE, MSG, VOTE, UPDATE_VOTE, TOP_CONTENT, TOP_CLEAR, UNSUPPORTED;
    }

    /**
     * msgType must not be null, since switching on a null String throws NullPointerException. JSON
     * errors inside a case are caught and printed, so parse still returns a message holding
     * whatever fields were filled before the failure.
     */
    public static ChatMessage parse(String msg, String ext, String msgType, long createTime)
    {
        LogFacade.errorWithTag("Loong/ChatMessage", "parse msg:" + msg);
        ChatMessage result = new ChatMessage();
        result.rawTime = createTime;
        Date createDate = new Date(createTime);
        // A time from today is shown as HH:mm only, any other day as yyyy-MM-dd HH:mm, both using
        // the device's default locale and time zone.
        if (DateUtils.isToday(createDate))
        {
            result.time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(createDate);
        }
        else
        {
            result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(createDate);
        }
        switch (msgType)
        {
            case "MSG":
                result.type = ChatMessageType.MSG;
                // The body is kept verbatim and ext becomes the keywords string.
                result.msg = msg;
                result.keywords = ext;
                break;
            case "IMAGE":
                result.type = ChatMessageType.IMAGE;
                try
                {
                    JSONObject object = new JSONObject(msg);
                    // Each URL is set only when its key is present, so a missing key leaves that
                    // field null.
                    if (object.has("origUrl"))
                    {
                        result.oriURL = RoomManager.SingletonHolder.INSTANCE.buildIconUrl(object.getString("origUrl"));
                    }
                    if (object.has("thumUrl"))
                    {
                        result.thumbURL = RoomManager.SingletonHolder.INSTANCE.buildIconUrl(object.getString("thumUrl"));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case "VOTE":
            case "CREATEVOTE":
            case "UPDATEPOLL":
                result.type = ChatMessageType.VOTE;
                // The three vote types share one parsing path; only UPDATEPOLL changes the type
                // afterwards.
                if(msgType.equals("UPDATEPOLL")){
                    result.type = ChatMessageType.UPDATE_VOTE;
                }
                try
                {
                    JSONObject object = new JSONObject(msg);
                    if (object.has("title"))
                    {
                        result.voteTitle = object.getString("title");
                    }
                    if (object.has("voteId"))
                    {
                        result.voteId = object.getInt("voteId");
                    }
                    // optBoolean yields false when isVoted is absent, unlike the has() guards used
                    // for title and voteId.
                    result.isVote = object.optBoolean("isVoted");
                    if (object.has("options"))
                    {
                        result.optionList.clear();
                        JSONArray array = object.getJSONArray("options");
                        // Each option needs optionId and optionLabel, or getInt/getString throws;
                        // the catch then skips the rest of the array while the options already
                        // added stay in optionList.
                        for (int i = 0; i < array.length(); i++)
                        {
                            VoteOption option = new VoteOption();
                            option.optionId = array.getJSONObject(i).getInt("optionId");
                            option.label = array.getJSONObject(i).getString("optionLabel");
                            // poll and isVoted are optional and default to 0 and false.
                            option.voteCount = array.getJSONObject(i).optInt("poll");
                            option.voted = array.getJSONObject(i).optBoolean("isVoted");
                            result.optionList.add(option);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case "TOPCONTENT":
            case "ADDLINK":
                result.type = ChatMessageType.TOP_CONTENT;
                try
                {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.has("origUrl"))
                    {
                        result.oriURL = RoomManager.SingletonHolder.INSTANCE.buildIconUrl(jsonObject.getString("origUrl"));
                    }
                    if (jsonObject.has("thumUrl"))
                    {
                        result.thumbURL = RoomManager.SingletonHolder.INSTANCE.buildIconUrl(jsonObject.getString("thumUrl"));
                    }
                    if (jsonObject.has("contentType"))
                    {
                        result.contentType = jsonObject.getInt("contentType");
                    }
                    // The title also seeds introduction, so an entry without an introduction key
                    // shows its title there; the English pair does the same just below.
                    if (jsonObject.has("title"))
                    {
                        result.setTitle(jsonObject.getString("title"));
                        result.setIntroduction(result.title);
                    }
                    if (jsonObject.has("titleEn"))
                    {
                        result.setTitleEn(jsonObject.getString("titleEn"));
                        result.introductionEn = result.titleEn;
                    }
                    if (jsonObject.has("windCode"))
                    {
                        result.windCode = jsonObject.getString("windCode");
                    }
                    // Runs after the title step, so an explicit introduction overwrites the copied
                    // title.
                    if (jsonObject.has("introduction"))
                    {
                        result.setIntroduction(jsonObject.getString("introduction"));
                    }
                    if (jsonObject.has("introductionEn"))
                    {
                        result.introductionEn = jsonObject.getString("introductionEn");
                    }
                    if (jsonObject.has("iconId"))
                    {
                        // iconId ends up holding the built URL, not the raw id from the JSON.
                        result.iconId = RoomManager.SingletonHolder.INSTANCE.buildIconUrl(jsonObject.getString("iconId"));
                    }
                    if (jsonObject.has("url"))
                    {
                        result.url = jsonObject.getString("url");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                result.type = ChatMessageType.UNSUPPORTED;
                // Unknown types get a localized placeholder text from the app's string resources
                // instead of their original body.
                result.msg = Utils.getApp().getString(StringResourceIds.rtc_chat_unsupported);
                break;
        }

        return result;
    }

    public String getIntroduction()
    {
        // With English active and introductionEn null or empty, this falls back to introduction,
        // which may itself be null.
        if (CommonUtils.isEnglish() && !TextUtils.isEmpty(this.introductionEn))
            return introductionEn;
        return introduction;
    }

    public String getIntroductionEn()
    {
        return introductionEn;
    }

    public String getTitle()
    {
        if (CommonUtils.isEnglish() && !TextUtils.isEmpty(this.titleEn))
            return titleEn;
        else
            return title;
    }

    public String getTitleEn()
    {
        return titleEn;
    }

    public void setIntroduction(String introduction)
    {
        this.introduction = introduction;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTitleEn(String titleEn)
    {
        this.titleEn = titleEn;
    }

    /**
     * Leaves out title, titleEn, introduction, introductionEn, windCode, iconId, url and
     * contentType; VoteOption has no toString, so each option prints in Object's default form.
     */
    @Override public String toString()
    {
        return "ChatMessage{" +
                "type=" + type +
                ", time='" + time + '\'' +
                ", rawTime=" + rawTime +
                ", sendFailed=" + sendFailed +
                ", msg=" + msg +
                ", keywords='" + keywords + '\'' +
                ", oriURL='" + oriURL + '\'' +
                ", thumbURL='" + thumbURL + '\'' +
                ", uploading=" + uploading +
                ", localMark=" + localMark +
                ", voteTitle='" + voteTitle + '\'' +
                ", voteId=" + voteId +
                ", optionList=" + optionList +
                ", isVote=" + isVote +
                ", chooseList=" + chooseList +
                ", isWaitingQuery=" + isWaitingQuery +
                ", isShowTime=" + isShowTime +
                '}';
    }
}
