/*
 * Invitation details for a meeting: the message text, share and join links, token, join code,
 * title, form and meeting id. They are held in public fields and exposed through getters.
 */
package com.selmetix.midavex.meeting.data;

import com.selmetix.midavex.network.IData;

public class InviteInfo implements IData {
    public String content;
    public String shareUrl;
    public String authToken;
    public String joinCode;
    public String url;
    public String title;
    public int meetingForm;
    public String chooseUrl;
    public int meetingId;

    /**
     * The getters return fields as they are, with no defaults. Strings that were never set stay
     * null and unset ints stay 0.
     */
    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getJoinCode() {
        return joinCode;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getMeetingForm() {
        return meetingForm;
    }

    public String getChooseUrl() {
        return chooseUrl;
    }

    public int getMeetingId() {
        return meetingId;
    }
}
