/*
 * Single-flag IData bean; shareable starts false, so sharing stays off until setShareable(true) is
 * called.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

/**
 * Description: 配置是否可分享
 */
public class ShareConfig implements IData {
    private boolean shareable;

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }
}
