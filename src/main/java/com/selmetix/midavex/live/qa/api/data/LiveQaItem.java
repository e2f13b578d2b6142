/*
 * One question from a live session's Q&A with its optional answer, built from a fastjson
 * JSONObject by fromJson. The constants are the values used in showStatus and answerStatus.
 */
package com.selmetix.midavex.live.qa.api.data;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.network.IData;

public class LiveQaItem implements IData {
    public int qaId;
    public String content;
    public String userName;
    public int showStatus;
    public String answerName;
    public int answerStatus;
    public String answerContent;
    public String addTime;
    public String answerTime;
    public String iconId;

    /**
     * showStatus values for review, public and deleted questions.
     */
    public static final int SHOW_STATUS_TO_REVIEW = 10;

    public static final int SHOW_STATUS_PUBLIC = 20;

    public static final int SHOW_STATUS_DELETE = 30;

    /**
     * getIntValue turns a missing or null key into 0, which matches none of the status constants.
     * getString leaves missing text fields null.
     */
    public static LiveQaItem fromJson(JSONObject jsonObject){
        LiveQaItem item = new LiveQaItem();
        item.qaId = jsonObject.getIntValue("qaId");
        item.content = jsonObject.getString("content");
        item.userName = jsonObject.getString("userName");
        item.showStatus = jsonObject.getIntValue("showStatus");
        item.answerName = jsonObject.getString("answerName");
        item.answerStatus = jsonObject.getIntValue("answerStatus");
        item.answerContent = jsonObject.getString("answerContent");
        item.addTime = jsonObject.getString("addTime");
        item.answerTime = jsonObject.getString("answerTime");
        item.iconId = jsonObject.getString("iconId");
        return item;
    }

    /**
     * answerStatus values for a question still awaiting a reply and one already replied to.
     */
    public static final int ANSWER_STATUS_TO_REPLY = 10;

    public static final int ANSWER_STATUS_REPLIED = 20;
}
