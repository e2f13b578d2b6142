/*
 * Plain data object for a meeting member, with flags for video, desktop sharing and self. avatar
 * resolves iconId to an image URL through SiteConfig.
 */
package com.selmetix.midavex.live.domain.api.data;

import com.selmetix.midavex.network.IData;

import app.site.config.SiteConfig;

/**
 * 会议成员对象.
 */
public class DomainUser implements IData {

    /**
     * Defaults to an empty string rather than null.
     */
    public String roomId = "";//房间号码
    public String name;//成员对应的名称
    public String id;//成员ID
    public String iconId;//成员对应的iconId

    public boolean inVideo = false;//是否正在视频
    public boolean isDesktop = false;//是否正在桌面分享
    public boolean isMe = false;//是否是自己

    public String avatar() {
        return SiteConfig.getImageUrl(iconId);
    }

}
