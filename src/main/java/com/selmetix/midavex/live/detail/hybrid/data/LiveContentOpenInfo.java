package com.selmetix.midavex.live.detail.hybrid.data;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selmetix.midavex.network.IData;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播页容器，直播内容Web模块，打开混合页相关信息.
 *
 * @package com.selmetix.midavex.live.detail.hybrid.data
 */
public class LiveContentOpenInfo implements IData {

    /**
     * 来源于Native页面
     */
    public static final int SOURCE_NATIVE = 0;

    /**
     * 来源于混合页面
     */
    public static final int SOURCE_HYBRID = 1;

    /**
     * 来源标记
     */
    public int source;

    /**
     * 混合页面相对路径
     */
    public String path;

    /**
     * 要打开的页面的Title
     */
    public String title;

    /**
     * 查询参数
     */
    @NonNull
    public final Map<String, String> query = new HashMap<>();

    /**
     * 附加数据
     */
    @NonNull
    public final Bundle extras = new Bundle();
}
