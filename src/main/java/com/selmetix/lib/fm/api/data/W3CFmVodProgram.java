package com.selmetix.lib.fm.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

/**
 * @comment <p> 节目对象
 */
public class W3CFmVodProgram implements IData {
    //节目id
    public int id;

    //节目名称
    public String name;

    //播放时长
    public String duration;

    //节目开始可播放时间
    public long beginTime;

    //节目结束播放时间
    public long overTime;

    //播放地址
    public String playAddress;

    //下载地址
    public String downloadAddress;

    //播放次数
    public int played;

    //专辑ID
    public int channelId;

    //专辑名称
    public String channelName;

    //专辑图片URL
    public String picUrl;

    //是否为视频节目，1表示是
    public int video;

    //1表示专辑，2表示电台
    public int type;

    //节目显示时间
    @JSONField(serialize = false)
    public String showTime;

    //节目显示日期
    @JSONField(serialize = false)
    public String showDate;

    //节目显示名称
    @JSONField(serialize = false)
    public String showName;
}
