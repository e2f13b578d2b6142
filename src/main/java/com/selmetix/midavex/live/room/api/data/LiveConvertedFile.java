/*
 * Describes a converted file as an ordered list of page images together with its sharing state,
 * and keeps each page's pageNum equal to that page's zero-based position. parseConvertedFile
 * builds one from playback page ids. setConvertedFiles renumbers the pages whenever a list is
 * assigned through it.
 */
package com.selmetix.midavex.live.room.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.CollectionUtils;
import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveConvertedFile implements IData {

    public int fileId;
    public String fileName;
    /**
     * 是否已经开启文件共享
     * 用于面板列表中进行显示
     */
    public boolean isSharing;

    @Deprecated
    @JSONField(serialize = false)
    public boolean isLocked = true;
    @JSONField(serialize = false)
    public boolean isShortHand = false;
    public int shareUserId;
    public int shareIndex;

    public List<LiveFilePage> convertedFiles;

    /**
     * Pages get pageNum 0 to n-1 in list order, and shareIndex points at the last page: three ids
     * give pages 0, 1 and 2 with shareIndex 2, while an empty list gives no pages and shareIndex
     * 0. pageObjIds must be non-null.
     */
    public static LiveConvertedFile parseConvertedFile(int fileId, boolean isShare, List<UserPlayBackSlide.PageObjId> pageObjIds){
        LiveConvertedFile convertedFile = new LiveConvertedFile();
        convertedFile.fileId = fileId;
        convertedFile.convertedFiles = new ArrayList<>();
        convertedFile.shareIndex = Math.max(Math.max(0, pageObjIds.size() - 1), 0);
        convertedFile.fileName = "";
        convertedFile.shareUserId = 0;
        convertedFile.isSharing = isShare;
        for (int i = 0; i < pageObjIds.size(); i++) {
            LiveFilePage liveFilePage = new LiveFilePage();
            liveFilePage.pageNum = i;
            liveFilePage.objectId = pageObjIds.get(i).pageObjId;
            convertedFile.convertedFiles.add(liveFilePage);
        }
        return convertedFile;
    }

    public void setConvertedFiles(List<LiveFilePage> convertedFiles) {
        this.convertedFiles = convertedFiles;
        // A null or empty list is stored without renumbering; otherwise the given page objects
        // themselves are changed in place.
        if (CollectionUtils.isNotEmpty(convertedFiles)) {
            Iterator<LiveFilePage> iterator = convertedFiles.iterator();
            int pageNum = 0;
            while (iterator.hasNext()) {
                iterator.next().pageNum = pageNum++;
            }
        }
    }
}
