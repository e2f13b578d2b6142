/*
 * Request body for saving a mixed-stream layout. It mirrors LiveCasterInfoBean, with templates in
 * place of videoOrders. It can be compared with a loaded layout to detect changes, or turned back
 * into one.
 */
package com.selmetix.midavex.live.domain.api.data;

import com.blankj.utilcode.util.CollectionUtils;
import com.selmetix.midavex.network.IData;

import java.util.List;

/**
 * 提交混流布局时使用的表单.
 */
public class AddLiveCasterBean implements IData {
    public boolean isDefault;
    public int layout;
    public int liveId;
    public int resolution;
    public List<VideoOrderInfo> templates;

    /*
     * 比较给定Caster对象的 liveId/resolution/layout/templates.size，以及各项的 userId/videoType，
     * 用于判断与上次数据是否有改动;
     */
    public boolean same(LiveCasterInfoBean beCompare) {
        // The header fields must all match before the lists are looked at.
        boolean headerSame = this.liveId == beCompare.liveId
                && this.resolution == beCompare.resolution
                && this.layout == beCompare.layout;
        if (!headerSame) return false;

        // CollectionUtils.size counts a null list as 0, so a null list and an empty list are
        // treated as equal.
        if (CollectionUtils.size(templates) != CollectionUtils.size(beCompare.videoOrders)) return false;

        int size = CollectionUtils.size(templates);
        for (int i = 0; i < size; i++) {
            // Entries are compared position by position with VideoOrderInfo.equals, which checks
            // only userId and videoType. A reordered list therefore counts as a change, while a
            // changed name or site does not.
            if (!templates.get(i).equals(beCompare.videoOrders.get(i))) return false;
        }

        return true;
    }

    /**
     * 转换为 {@link LiveCasterInfoBean}.
     */
    public LiveCasterInfoBean toLiveCasterInfoBean() {
        LiveCasterInfoBean casterInfo = new LiveCasterInfoBean();
        casterInfo.layout = this.layout;
        casterInfo.liveId = this.liveId;
        casterInfo.resolution = this.resolution;
        // The list is shared, not copied, so later edits to the result's videoOrders also show up
        // in templates.
        casterInfo.videoOrders = this.templates;
        casterInfo.isDefault = this.isDefault;

        return casterInfo;
    }
}
