/*
 * Describes one page of a converted file: its page number, an object id for its image, and a
 * sharing flag.
 */
package com.selmetix.midavex.live.room.api.data;

import androidx.annotation.Nullable;

import com.selmetix.midavex.network.IData;

import app.site.config.SiteConfig;

public class LiveFilePage implements IData {

    /**
     * The field is transient, so serializers that honor the modifier leave it out.
     */
    public transient boolean isSharing = false;
    @Nullable
    public String objectId;
    /**
     * 文件中的页码
     */
    public int pageNum;

    public String imgUrl(){
        return SiteConfig.buildSourceUrl(this.objectId);
    }
}
