/*
 * Top of the filter tree: any non-exclusive selection change that reaches it is applied to the
 * whole tree through the inherited applyFilter.
 */
package app.filter.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FilterRoot extends FilterGroup {
    public Map<String, FilterNode> mChildrenMap = new HashMap<>();

    @Override
    public synchronized void onSelectionChanged(FilterNode group, boolean isSelected) {
        // Exclusive node events are ignored here, so an exclusive child placed directly under the
        // root changes nothing.
        if (!(group instanceof ExclusiveNode)) {
            applyFilter(group, isSelected);
        }
    }

    @Override
    public synchronized void addChild(FilterNode child) {
        super.addChild(child);
        if (child instanceof FilterGroup) {
            if (!TextUtils.isEmpty(null)) {
                mChildrenMap.put(null, child);
            }
        }
    }

    @Override
    public String toString() {
        return "FilterRoot{" +
                "mChildrenMap=" + mChildrenMap +
                ", mChildren=" + mChildren +
                ", mIsSelected=" + selected +
                '}';
    }
}
