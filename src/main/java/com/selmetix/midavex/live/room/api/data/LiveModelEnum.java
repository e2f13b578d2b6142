package com.selmetix.midavex.live.room.api.data;

/**
 * 直播模式枚举
 */
public enum LiveModelEnum {
    /**
     * 标准直播,
     * 主角色: 普通直播间
     */
    MODEL_MIDAVEX(10, "孔雀直播"),

    /**
     * 推流直播,
     * 主角色: 推流直播间
     */
    MODEL_PUSH(20, "推流直播"),

    /**
     * 拉流直播,
     * 主角色: 拉流直播间
     */
    MODEL_PULL(30, "拉流直播"),

    /**
     * 视频假直播,
     * 主角色: 视频假直播间
     */
    MODEL_FAKE(40, "视频假直播"),

    /**
     * 音频假直播,
     * 主角色: 视频假直播间
     */
    MODEL_FAKE_AUDIO(45, "音频假直播"),

    /**
     * 3C视频直播模式-api调用,
     * 主角色: 标准直播间
     */
    MODEL_3C(50, "3C视频直播"),

    /**
     * 3C音频直播模式, 远程音频
     * 主角色: 标准直播间
     */
    MODEL_3C_AUDIO(55, "3C音频直播"),

    /**
     * 移动电话直播,
     * 主角色: 电话直播
     */
    MODEL_TEL(60, "纯电话直播"),

    /**
     * 纯电话转接直播,
     * 主角色: 电话直播
     */
    MODEL_TEL_RELAY(70, "电话转接直播");

    private int type;

    private String typeStr;

    /**
     * type is the numeric mode code. Codes are not contiguous (45, 55), so look modes up by code,
     * never by ordinal.
     */
    LiveModelEnum(int type, String typeStr) {
        this.type = type;
        this.typeStr = typeStr;
    }

    public int getType() {
        return type;
    }

    /**
     * typeStr is a display label, not a lookup key.
     */
    public String getTypeStr() {
        return typeStr;
    }
}
