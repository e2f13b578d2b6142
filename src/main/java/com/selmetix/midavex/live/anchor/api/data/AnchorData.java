/*
 * Serializable anchor profile with a fans count, texts, an icon, the current live item,
 * subscription and living flags, share links and a leaderboard label. Nearly all state is private
 * behind plain getters and setters, which store and return values as given, with no checks and no
 * copies. liveNum is the one field that is also public. JSON output leaves out the local
 * isCancelled flag.
 */
package com.selmetix.midavex.live.anchor.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.lib.active.live.api.SimpleLiveItem;
import com.selmetix.midavex.network.IData;

import java.io.Serializable;

public class AnchorData implements IData, Serializable {

    /**
     * Pins the serialization identity; changing it stops Java deserialization of instances written
     * with the current value.
     */
    private static final long serialVersionUID = -8359090799005182069L;

    private int fansNum;
    private String anchorId;
    private String anchorDetail;
    private String anchorName;
    private String anchorIconId;
    private String anchorIntroduction;
    private SimpleLiveItem liveBasicVo;
    private boolean isSubscribe;
    /**
     * serialize = false drops isCancelled from fastjson output, so the flag starts false. Java
     * serialization still writes it, because the field is not transient.
     */
    @JSONField(serialize = false)
    private boolean isCancelled = false;
    /**
     * Public as well as reached through getLiveNum and setLiveNum, so writes can bypass the
     * setter.
     */
    public int liveNum;
    private boolean isLiving;
    private int shareUrl;
    private String wechatShareUrl;

    //自定义排行榜返回值
    private SimpleBoardItem specialListLabelVo;

    public String getAnchorDetail() {
        return anchorDetail;
    }

    public String getAnchorIconId() {
        return anchorIconId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorIntroduction() {
        return anchorIntroduction;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public boolean getIsCancelled() {
        return isCancelled;
    }

    public boolean getIsLiving() {
        return isLiving;
    }

    public boolean getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * Returns the stored SimpleLiveItem itself, so changes made through it show up in this object.
     */
    public SimpleLiveItem getLiveBasicVo() {
        return liveBasicVo;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public int getShareUrl() {
        return shareUrl;
    }

    public SimpleBoardItem getSpecialListLabelVo() {
        return specialListLabelVo;
    }

    public String getWechatShareUrl() {
        return wechatShareUrl;
    }

    public void setAnchorDetail(String anchorDetail) {
        this.anchorDetail = anchorDetail;
    }

    public void setAnchorIconId(String anchorIconId) {
        this.anchorIconId = anchorIconId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorIntroduction(String anchorIntroduction) {
        this.anchorIntroduction = anchorIntroduction;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * Apart from deserialization, this setter is the only way to change the private isCancelled
     * flag.
     */
    public void setIsCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public void setIsLiving(boolean isLiving) {
        this.isLiving = isLiving;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setLiveBasicVo(SimpleLiveItem simpleLiveItem) {
        this.liveBasicVo = simpleLiveItem;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public void setShareUrl(int shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpecialListLabelVo(SimpleBoardItem specialListLabelVo) {
        this.specialListLabelVo = specialListLabelVo;
    }

    public void setWechatShareUrl(String wechatShareUrl) {
        this.wechatShareUrl = wechatShareUrl;
    }
}
