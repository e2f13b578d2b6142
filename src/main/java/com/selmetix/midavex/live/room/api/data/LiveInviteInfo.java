/*
 * Holds a live room's web join url and invite sign code, readable from JSON and storable through
 * Java serialization.
 */
package com.selmetix.midavex.live.room.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.io.Serializable;

/**
 * @description: 邀请码和链接
 **/
public class LiveInviteInfo implements IData, Serializable {

    /**
     * 加入直播间web端Url
     */
    @JSONField(name = "inviteGuestChainUrl")
    public String inviteGuestChainUrl;

    /**
     * 邀请码Uuid
     */
    @JSONField(name = "signCode")
    public String signCode;

    /**
     * The serial id is fixed, so stored serialized forms stay readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 9185554025285374445L;
}
