/*
 * Tracks the file currently shown in a live room: its id and name, the current page, the page
 * count, the current page object id and the earlier page object ids, along with who shared it.
 * toJsonString writes it with fastjson. The six fields named through @JSONField are included and
 * the two sharer fields are left out, although parsing can still fill them.
 */
package com.selmetix.midavex.live.room.api.data;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.List;

public class LiveCurrentFile implements IData {

    @JSONField(name = "fileId", serialize = true)
    public int fileId;

    @JSONField(name = "fileName", serialize = true)
    public String fileName;

    @JSONField(name = "currentPage", serialize = true)
    public int currentPage;

    @JSONField(name = "pageSize", serialize = true)
    public int pageSize;

    @JSONField(name = "pageObjId", serialize = true)
    public String pageObjId;

    @JSONField(name = "preObjIds", serialize = true)
    public List<String> preObjIds;

    /**
     * 分享人
     */
    @JSONField(serialize = false)
    public String sharerName;

    /**
     * 分享人Id
     */
    @JSONField(serialize = false)
    public int sharerUserId;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageObjId() {
        return pageObjId;
    }

    public void setPageObjId(String pageObjId) {
        this.pageObjId = pageObjId;
    }

    /**
     * A null list yields a new empty list that is not stored, so items added to the returned list
     * are lost unless setPreObjIds assigned a list first.
     */
    public List<String> getPreObjIds() {
        return this.preObjIds == null ? new ArrayList<>() : this.preObjIds;
    }

    public void setPreObjIds(List<String> preObjIds) {
        this.preObjIds = preObjIds;
    }


    /**
     * This may be null, because only parsing or setSharerName fills it; toJsonString never writes
     * it.
     */
    @Nullable
    public String getSharerName() {
        return sharerName;
    }

    public void setSharerName(String sharerName) {
        this.sharerName = sharerName;
    }


    public int getSharerUserId() {
        return sharerUserId;
    }

    public void setSharerUserId(int sharerUserId) {
        this.sharerUserId = sharerUserId;
    }

    public String toJsonString(){
        return JSON.toJSONString(this);
    }
}
