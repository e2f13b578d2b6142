package com.selmetix.android.rtc.wxapi;

/**
 * A share request from an H5 page: type 0 shares to a chat, 1 to the timeline, 2 copies the link.
 */
public class WeChatShareInfo {
    private int type;
    private String title;
    private String content;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
