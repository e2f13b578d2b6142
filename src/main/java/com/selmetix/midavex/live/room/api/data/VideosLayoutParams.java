/*
 * Turns a layout command into video layout settings. A command message's text is parsed as JSON
 * into a Layout. Its video orders are sorted by the first character of their site and copied in. A
 * default layout keeps only those orders, so the layout and size modes stay at PICTURE_IN_PICTURE
 * and SIZE_16_9. Otherwise the layout number is copied unchanged, and resolution 2 maps to
 * SIZE_1_1 while any other value maps to SIZE_16_9. cloneLayoutParams gives an independent copy of
 * the lists, and isBigStream decides for each VideoOrder whether it gets the big stream.
 */
package com.selmetix.midavex.live.room.api.data;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import app.common.CommonUtils;
import java.util.ArrayList;
import java.util.Collections;

import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;

public class VideosLayoutParams implements IData {
    public static final int SIZE_16_9 = 1;
    public static final int SIZE_1_1 = 2;

    public static final int PICTURE_IN_PICTURE = 1;
    public static final int AVERAGE = 2;
    public static final int PICTURE_IN_PICTURE_FIT = 3;
    public static final int PICTURE_IN_PICTURE_FILL = 4;

    /**
     * These field defaults are also what a null layout or a default layout leaves in place.
     */
    private int sizeMode = SIZE_16_9;
    private int layoutMode = PICTURE_IN_PICTURE;

    private ArrayList<MeetingMember> mSelectedLeaveMembers = new ArrayList<>();
    private ArrayList<VideoOrder> mVideoOrders = new ArrayList<>();
    private ArrayList<MeetingMember> mOtherVideoMembers = new ArrayList<>();

    public static VideosLayoutParams configVideosLayoutParams(ICommandMessage message) {
        return configVideosLayoutParams(message.getMsg());
    }

    public static VideosLayoutParams configVideosLayoutParams(String layoutCommand) {
        // The text is parsed into a Layout, and the Layout overload below handles a null result by
        // returning all defaults.
        return configVideosLayoutParams(CommonUtils.parseObject(layoutCommand, Layout.class));
    }

    public static VideosLayoutParams configVideosLayoutParams(Layout layout) {
        VideosLayoutParams layoutParams = new VideosLayoutParams();
        if (layout == null) {
            return layoutParams;
        }

        // 解析视频位置顺序
        ArrayList<VideoOrder> videoOrders = layout.videoOrders;
        if (videoOrders != null && videoOrders.size() > 0) {
            // The sort works in place on the Layout's own list, so the caller's Layout is
            // reordered too. For sites "B2", "A1" and "" the result is "", "A1", "B2", because
            // compare puts an empty site first.
            Collections.sort(layout.videoOrders, VideoOrder::compare);
            layoutParams.mVideoOrders.addAll(layout.videoOrders);
        }
        // Returning here means layout and resolution are never read for a default layout, even
        // when the JSON sets them.
        if (layout.isDefault) {
            // 默认布局, 由本地进行配置
            return layoutParams;
        }

        // 自定义布局， 根据配置进行布局
        layoutParams.setLayoutMode(layout.layout);

        // Only the exact value 2 selects square tiles, so 0 (a missing field) and 1 both give
        // 16:9.
        if (layout.resolution == 2) {
            layoutParams.setSizeMode(SIZE_1_1);
        } else {
            layoutParams.setSizeMode(SIZE_16_9);
        }

        return layoutParams;
    }

    /**
     * The lists are new ArrayLists, so adding to or removing from the copy leaves this object
     * unchanged. The VideoOrder and MeetingMember objects are shared, though, so setTag on an
     * entry shows in both.
     */
    public VideosLayoutParams cloneLayoutParams() {
        VideosLayoutParams cloneLayoutParams = new VideosLayoutParams();
        cloneLayoutParams.mVideoOrders.addAll(this.mVideoOrders);
        cloneLayoutParams.mOtherVideoMembers.addAll(this.mOtherVideoMembers);
        cloneLayoutParams.mSelectedLeaveMembers.addAll(this.mSelectedLeaveMembers);
        // 选中的视频布局模式
        cloneLayoutParams.layoutMode = this.layoutMode;
        // 选中的视频大小模式
        cloneLayoutParams.sizeMode = this.sizeMode;

        return cloneLayoutParams;
    }

    public ArrayList<VideoOrder> getConfigVideos() {
        return mVideoOrders;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * This counts ordered video entries, not meeting members.
     */
    public int getSelectedVideoSize() {
        return mVideoOrders.size();
    }

    public int getSizeMode() {
        return sizeMode;
    }

    public boolean isAverage() {
        return layoutMode == VideosLayoutParams.AVERAGE;
    }

    /**
     * In AVERAGE mode every tile gets the big stream. In the other modes only an entry whose site
     * starts with 'A' does, so a null videoOrder throws there but not in AVERAGE.
     */
    public boolean isBigStream(VideoOrder videoOrder) {
        if (layoutMode == VideosLayoutParams.AVERAGE) {
            return true;
        }
        return videoOrder.isFirstFrame();
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setSizeMode(int sizeMode) {
        this.sizeMode = sizeMode;
    }

    @Override
    public String toString() {
        return "VideosLayoutParams{" +
                "sizeMode=" + sizeMode +
                ", layoutMode=" + layoutMode +
                ", mSelectedLeaveMembers=" + mSelectedLeaveMembers +
                ", mVideoOrders=" + mVideoOrders +
                ", mOtherVideoMembers=" + mOtherVideoMembers +
                '}';
    }

    /**
     * JSON shape of a layout command. isDefault is false when the key is absent, and resolution
     * and layout are 0 when absent.
     */
    public static class Layout implements IData {
        // 是否是默认布局
        @JSONField(name = "isDefault")
        public boolean isDefault = false;

        @JSONField(name = "layout")
        public int layout;

        // 分辨率
        @JSONField(name = "resolution")
        public int resolution;

        // 视频顺序
        @JSONField(name = "videoOrders")
        public ArrayList<VideoOrder> videoOrders;

        @Override
        public String toString() {
            return "Layout{" +
                    "isDefault=" + isDefault +
                    ", layout=" + layout +
                    ", resolution=" + resolution +
                    ", videoOrders=" + videoOrders +
                    '}';
        }
    }

    /**
     * One video slot in a layout: who is shown (userId or vshareId), what kind (videoType) and
     * where (site).
     */
    public static class VideoOrder implements IData {
        @JSONField(name = "name")
        public String name;

        @JSONField(name = "site")
        public String site;

        @JSONField(name = "userId")
        public int userId;

        @JSONField(name = "vshareId")
        public String vRealShareId;

        @JSONField(name = "videoType")
        public int videoType;

        // 自定义标记
        @JSONField(serialize = false)
        private MeetingMember tag;

        /**
         * Two entries are the same when userId and videoType match. Name, site and share id are
         * ignored, so one user's camera and screen share count as different.
         */
        public boolean isSame(VideoOrder other) {
            if (other == null) {
                return false;
            }

            return this.userId == other.userId && this.videoType == other.videoType;
        }

        /**
         * Used as the sort comparator. Only the first character is compared, so "A1" and "A2" tie
         * and keep their input order under the stable Collections.sort.
         */
        public int compare(VideoOrder other) {
            if (TextUtils.isEmpty(other.site)) {
                return 1;
            }
            if (TextUtils.isEmpty(this.site)) {
                return -1;
            }
            return Character.compare(this.site.charAt(0), other.site.charAt(0));
        }

        public String getName() {
            return name;
        }

        @JSONField(serialize = false)
        public String getRealVideoId() {
            // For videoType 1 the id is the user id as text, so userId 42 gives "42". Any other
            // type returns vRealShareId unchanged, which may be null.
            return isOpenVideo() ? String.valueOf(userId) : vRealShareId;
        }

        public MeetingMember getTag() {
            return tag;
        }

        /**
         * Site "A3" gives true. "a3", "B1", an empty site or a null site give false.
         */
        public boolean isFirstFrame() {
            return !TextUtils.isEmpty(site) && site.charAt(0) == 'A';
        }

        @JSONField(serialize = false)
        public boolean isOpenVideo() {
            return videoType == 1;
        }

        @JSONField(serialize = false)
        public boolean isScreenShare() {
            return videoType == 2;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(MeetingMember tag) {
            this.tag = tag;
        }


        @Override
        public String toString() {
            return "VideoOrder{" +
                    "name='" + name + '\'' +
                    ", site='" + site + '\'' +
                    ", userId=" + userId +
                    ", vRealShareId='" + vRealShareId + '\'' +
                    ", videoType=" + videoType +
                    ", tag=" + tag +
                    '}';
        }
    }
}
