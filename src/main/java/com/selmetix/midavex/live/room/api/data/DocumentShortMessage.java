package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

/**
 *@description: 根据短信确定文档、速记标记
 **/
public class DocumentShortMessage implements IData {

    /**
     * 是否有密码
     */
    public boolean document;

    /**
     * 是否变更速记
     */
    public boolean shortFile;
}
