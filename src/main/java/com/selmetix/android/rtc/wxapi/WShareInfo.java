package com.selmetix.android.rtc.wxapi;

/**
 * A web page to share to WeChat: its texts, its link, the head image URL and the thumbnail
 * drawable used when there is no head image (0 for the app logo).
 */
public class WShareInfo {
    public String title;
    public String description;
    public String headUrl;
    public String url;
    public int drawableId;
}
