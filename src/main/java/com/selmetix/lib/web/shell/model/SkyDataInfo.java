/*
 * IData bean describing one command invocation. It holds the command code, its input parameter
 * string, the callback named for completion and an integer flag that chooses whether cached data
 * is read.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

public class SkyDataInfo implements IData {

    private String cmdcode;//cmd的编码

    private String inputparam;//调用cmd时的输入参数

    private String callback;//调用完成后的回调

    /**
     * This is kept as an int rather than a boolean, and it stays 0 until setIsBuffer is called.
     */
    private int isBuffer;//是否读取缓存

    public String getCallback() {
        return callback;
    }

    public String getCmdcode() {
        return cmdcode;
    }

    public String getInputparam() {
        return inputparam;
    }

    public int getIsBuffer() {
        return isBuffer;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCmdcode(String cmdcode) {
        this.cmdcode = cmdcode;
    }

    public void setInputparam(String inputparam) {
        this.inputparam = inputparam;
    }

    public void setIsBuffer(int isBuffer) {
        this.isBuffer = isBuffer;
    }
}
