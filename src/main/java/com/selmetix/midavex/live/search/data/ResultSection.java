/*
 * Entry for a sectioned search result list: an item either wraps one IData payload or is a header
 * holding a title and an optional more text.
 */
package com.selmetix.midavex.live.search.data;

import android.text.TextUtils;

import com.selmetix.lib.pui.chad.entity.SectionEntity;
import com.selmetix.midavex.network.IData;

public class ResultSection extends SectionEntity<IData> {

    private static final long serialVersionUID = -9064026574921999697L;
    private String more;

    public ResultSection(IData iData) {
        super(iData);
    }

    public ResultSection(boolean isHeader, String header, String more) {
        super(isHeader, header);
        this.more = more;
    }

    public String getMore() {
        return more;
    }

    /**
     * True only when more is neither null nor empty. The header constructor may store either of
     * those.
     */
    public boolean isMore() {
        return !TextUtils.isEmpty(more);
    }

    public void setMore(String more) {
        this.more = more;
    }

    @Override
    public String toString() {
        return "ResultSection{" +
                "isMore=" + more +
                ", isHeader=" + isHeader +
                ", t=" + t +
                ", header='" + header + '\'' +
                '}';
    }
}
