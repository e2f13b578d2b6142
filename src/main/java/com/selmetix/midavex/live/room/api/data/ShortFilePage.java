/*
 * One shorthand file page: a page number and a nullable pageObjId, from which imgUrl builds an
 * image URL through SiteConfig on each call; isSharing is transient.
 */
package com.selmetix.midavex.live.room.api.data;

import androidx.annotation.Nullable;

import com.selmetix.midavex.network.IData;

import app.site.config.SiteConfig;

/**
 * 直播速录文件详情
 */
public class ShortFilePage implements IData {

    public String imgUrl(){
        return SiteConfig.buildSourceUrl(pageObjId);
    }

    public int pageNum;

    @Nullable
    public String pageObjId;

    public transient boolean isSharing = false;


}
