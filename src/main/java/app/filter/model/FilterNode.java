/*
 * A single filter option with a key, mutex codes and a selected flag, and the base type of groups.
 * Clicks enter through notifyParent, which never changes the flag itself but hands the change to
 * the parent; FilterRoot then applies it to the whole tree.
 */
package app.filter.model;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class FilterNode {

    public SelectionListener parent;
    public String displayName;
    public String key = "";
    public Set<String> mutexCodes = new HashSet<>();
    public Object tag;
    public boolean selected = false;

    public boolean matches(FilterNode node, boolean byID) {
        // By ID means the same instance; otherwise the same key, via isSameNode.
        return byID && this == node || !byID && isSameNode(node);
    }

    public boolean select(boolean select) {
        return setSelected(select);
    }

    public boolean applyFilter(FilterNode node, boolean selected) {
        if (node.isSameNode(this)) {
            // 该节点就是所选节点 -> set
            return select(selected);
        } else {
            // When a different node is turned on, this one is cleared if that node's key is among
            // its mutex codes.
            if (selected && !TextUtils.isEmpty(node.key) && mutexCodes.contains(node.key)) {
                // 取消选中
                select(false);
            }
        }
        return false;
    }

    public boolean isSameNode(Object node) {
        if (node instanceof FilterNode) {
            FilterNode filterNode = (FilterNode) node;
            // Keys decide only when both are non-empty; otherwise only the same instance counts.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(filterNode.key)) {
                return key.equals(filterNode.key);
            }
            // 是相同引用
            if (this == node) {
                return true;
            }
        }
        return false;
    }

    public void notifyParent(boolean selected) {
        // No event is sent when the flag already has the requested value.
        if (this.selected == selected) {
            return;
        }
        if (parent != null) {
            parent.onSelectionChanged(this, selected);
        }
    }

    public boolean setSelected(boolean selected) {
        // Returns true only when the flag flips to true; turning off or no change returns false.
        if (this.selected != selected) {
            this.selected = selected;
            return selected;
        }
        return false;
    }

    @Override
    public String toString() {
        return "FilterNode{" +
                "mDisplayName='" + displayName + '\'' +
                ", mSubInfo='" + null + '\'' +
                ", mID='" + key + '\'' +
                ", mMutexCodes=" + mutexCodes +
                ", mIsSelected=" + selected +
                '}';
    }

    public boolean isLeaf() {
        return true;
    }

}
