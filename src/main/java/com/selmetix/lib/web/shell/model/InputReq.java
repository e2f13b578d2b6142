/*
 * Public-field IData bean for an input request, with a character limit, a prompt, default text and
 * a workFlow value.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

public class InputReq implements IData {

    /**
     * 最大可输入字符数
     */
    public int length;
    public int workFlow;
    /**
     * 提示文字
     */
    public String warning;
    /**
     * 默认输入
     */
    public String content;

}
