/*
 * Holds the room metadata returned when a user may not enter a live room: basic live info, contact
 * details, functions, member info and join authorization, plus a code and a message. The nested
 * LiveContact carries an institution id and a contact type, message and image. Both classes are
 * Java Serializable with fixed serial ids, so every non-transient field type, including the
 * RoomMeta nested types, must be Serializable as well.
 */
package com.selmetix.midavex.live.room.api.data;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.io.Serializable;

/**
 * @description:无权限meta信息
 */
public class LiveNoPermissionMeta implements IData, Serializable {

    /**
     * 直播基本信息
     */
    @JSONField(name = "liveInfo")
    public RoomMeta.LiveInfo liveInfo;

    /**
     * 联系方式
     */
    @JSONField(name = "liveContact")
    public LiveContact liveContact;

    /**
     * 直播功能
     */
    @JSONField(name = "liveFunction")
    public RoomMeta.LiveFunction liveFunction;

    /**
     * 成员信息
     */
    @JSONField(name = "liveMember")
    public RoomMeta.LiveMember liveMember;

    /**
     * 用户直播鉴权信息
     */
    @JSONField(name = "joinAuthInfo")
    public RoomMeta.JoinAuthInfo joinAuthInfo;

    /**
     * code and message are read when parsing but left out when this object is written as JSON.
     */
    @JSONField(serialize = false)
    public int code;

    @JSONField(serialize = false)
    public String message;

    /**
     * 获取主播
     *
     * @return {@link RoomMeta.Anchor}
     */
    @Nullable
    public RoomMeta.Anchor getHostAnchor() {
        // The method returns the first anchor, or null when the list is null or empty. liveInfo
        // itself must be non-null, or this call throws a NullPointerException.
        if (liveInfo.getAnchors() != null) {
            for (RoomMeta.Anchor anchor : liveInfo.getAnchors()) {
                return anchor;
            }
        }
        return null;
    }


    /**
     * 获取直播联系方式
     *
     * @return {@link LiveContact}
     */
    public LiveContact getLiveContact() {
        return liveContact;
    }

    /**
     * 获取直播基础信息
     *
     * @return {@link RoomMeta.LiveInfo}
     */
    public RoomMeta.LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public static class LiveContact implements IData, Serializable {

        /**
         * 所属机构标识
         */
        @JSONField(name = "institutionId")
        public int institutionId;

        @JSONField(name = "contactType")
        public int contactType;

        @JSONField(name = "contactMessage")
        public String contactMessage;

        @JSONField(name = "contactImage")
        public String contactImage;


        private static final long serialVersionUID = 8435246098708564673L;

        public String getContactImage() {
            return contactImage;
        }

        public String getContactMessage() {
            return contactMessage;
        }

        public int getContactType() {
            return contactType;
        }

        public int getInstitutionId() {
            return institutionId;
        }
    }

    private static final long serialVersionUID = -4091139878410274736L;
}
