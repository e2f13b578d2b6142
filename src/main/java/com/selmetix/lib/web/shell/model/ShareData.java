package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

public class ShareData implements IData {
    /**
     * shareType is 0 if never assigned. The string fields start out null.
     */
    public int shareType;//分享类型
    public String url;//分享内容的URL
    public String title;//标题
    public String content;//内容
    public String weiboTitle;//微博标题
    public String weiboContent;//微博内容
    public String weiboUrl;//微博链接
}
