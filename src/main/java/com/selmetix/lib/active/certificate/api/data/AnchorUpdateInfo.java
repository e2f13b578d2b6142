/*
 * Network request data that changes a single attribute of an anchor; key holds the attribute name,
 * such as one of the KEY_ constants, and value holds its new text.
 */
package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

/**
 * 用于更新认证信息
 *      - key - string - 属性名
 *      - value - string - 属性值
 */
public class AnchorUpdateInfo implements IData {

    public int anchorId;
    public String key;
    public String value;

    public static final String KEY_DISPLAY_NAME = "displayName";
    public static final String KEY_BRIEF = "brief";
    public static final String KEY_LOGO_ID = "logoObjId";
    public static final String KEY_DESCRIPTION = "description";


}
