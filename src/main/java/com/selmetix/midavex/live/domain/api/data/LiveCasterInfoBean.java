/*
 * Describes the layout of a mixed stream: the layout mode, resolution, live id and ordered list of
 * video entries. An instance can be parsed from a room command's JSON text, compared with another
 * one to detect a change, and printed for logs.
 */
package com.selmetix.midavex.live.domain.api.data;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.selmetix.midavex.network.IData;

import java.util.List;

import rtc.api.command.ICommandMessage;

/**
 * 混流布局信息.
 */
public class LiveCasterInfoBean implements IData {

    public boolean isDefault;
    public int layout;
    public List<VideoOrderInfo> videoOrders;
    public int liveId;
    public int resolution;

    public static LiveCasterInfoBean toCasterInfo(ICommandMessage message) {
        // fastjson parses message.getMsg() into this class. Fields missing from the JSON keep
        // their defaults.
        return JSON.parseObject(message.getMsg(), LiveCasterInfoBean.class);
    }

    /*
     * 比较给定Caster对象的 liveId/resolution/layout/videoOrders.size，以及各项的 userId/videoType，
     * 用于判断与上次数据是否有改动;
     */
    public boolean same(LiveCasterInfoBean beCompare) {
        // Uses the same rules as AddLiveCasterBean.same. Header fields are checked first, then
        // list length with null counted as empty. Last, entries are checked pairwise on userId and
        // videoType alone, so order matters but names and sites do not.
        boolean headerSame = this.liveId == beCompare.liveId
                && this.resolution == beCompare.resolution
                && this.layout == beCompare.layout ;
        if (!headerSame) return false;

        if (CollectionUtils.size(videoOrders) != CollectionUtils.size(beCompare.videoOrders)) return false;

        for (int i = 0, size = CollectionUtils.size(videoOrders); i < size; i++) {
            if (!videoOrders.get(i).equals(beCompare.videoOrders.get(i))) return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "LiveCasterInfoBean{" +
                "layout=" + layout +
                ", isDefault=" + isDefault +
                ", videoOrders=" + videoOrders +
                ", liveId=" + liveId +
                ", resolution=" + resolution +
                '}';
    }


}
