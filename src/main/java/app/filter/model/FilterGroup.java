/*
 * Holds child options or subgroups and keeps its own selected flag in step with them. A change
 * climbs from a node through onSelectionChanged to the top, and applyFilter then walks back down,
 * handing the clicked node to each child. In single-choice groups a new pick clears the old one
 * through notifyParent(false), which re-enters that same upward path. Afterwards the group turns
 * on if any non-exclusive child is on, and turns off otherwise.
 */
package app.filter.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterGroup extends FilterNode implements SelectionListener {

    public List<FilterNode> mChildren = new ArrayList<>();
    /**
     * When true, a newly selected child makes applyFilter clear the first child that was selected
     * before it.
     */
    public boolean mSingleChoice = false;

    @Override
    public synchronized void onSelectionChanged(FilterNode group, boolean isSelected) {
        // An exclusive child's event is settled here and not passed up; any other event goes to
        // the parent unchanged.
        if (group instanceof ExclusiveNode) {
            // 如果选中了 “不限”，则联动取消子节点所有选中
            if (isSelected) {
                List<FilterNode> selectedNodes = getSelectedLeaves();
                for (FilterNode filterNode : selectedNodes) {
                    filterNode.notifyParent(false);
                }
                // Set directly because calling its notifyParent(true) while it is still off would
                // re-enter this method endlessly, since notifyParent never sets the flag.
                group.setSelected(true);
            }
        } else if (parent != null) {
            parent.onSelectionChanged(group, isSelected);
        }
    }

    @Override
    public synchronized boolean matches(FilterNode node, boolean byID) {
        String id = node.key;
        // With byID false and an empty key on the clicked node, the group reports no match.
        if (byID || !TextUtils.isEmpty(id)) {
            // A group matches when any child matches recursively or is that very instance.
            for (FilterNode child : mChildren) {
                if (child.matches(node, byID)) {
                    return true;
                }
                if (child == node) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public synchronized boolean select(boolean select) {
        // 全清空的情况
        if (selected && !select) {
            // Turning off resets the group: exclusive children are switched on directly and every
            // other child is deselected recursively.
            for (FilterNode filterNode : mChildren) {
                if (filterNode instanceof ExclusiveNode) {
                    filterNode.setSelected(true);
                } else {
                    filterNode.select(false);
                }
            }
        }
        if (selected != select) {
            selected = select;
            return select;
        }
        return false;
    }

    @Override
    public synchronized boolean applyFilter(FilterNode node, boolean selected) {
        if (mSingleChoice) {
            // 单选的模块，递归所有已选中的节点取消选中
            List<FilterNode> selectedNodes = getSelectedChildren();
            List<FilterNode> allNodes = prioritizeChildren(node);
            for (FilterNode child : allNodes) {
                // applied is true only if the child turned on in this call; a child that merely
                // matches still ends the loop but clears nothing.
                boolean applied = child.applyFilter(node, selected);
                if (applied || child.matches(node, false)) {
                    // 最多只有1个child走到这里
                    if (applied && !selectedNodes.isEmpty()) {
                        // Only the first old selection is cleared; for a subgroup, each of its
                        // selected leaves is cleared instead, each reporting upward through
                        // notifyParent(false).
                        FilterNode selectedNode = selectedNodes.get(0);
                        if (selectedNode instanceof FilterGroup) {
                            FilterGroup childGroup = (FilterGroup) selectedNode;
                            final List<FilterNode> targetNodes = childGroup.getSelectedLeaves();
                            for (FilterNode targetNode : targetNodes) {
                                targetNode.notifyParent(false);
                            }
                        } else {
                            selectedNode.notifyParent(false);
                        }
                    }
                    break;
                }
            }
        } else {
            // 多选的模块
            synchronized (this) {
                for (FilterNode filterNode : mChildren) {
                }
            }
            boolean matches = matches(node, false);
            if (matches && !node.isSameNode(null)) {
            }
            // Every child sees the node, so several options can stay on and each one checks its
            // mutex codes.
            for (FilterNode filterNode : mChildren) {
                filterNode.applyFilter(node, selected);
            }
        }
        boolean changed = this.selected;
        int selectCount;
        synchronized (this) {
            selectCount = getSelectedChildren().size();
        }
        // Example: a group that was off gets one child turned on; selectCount is 1, the exclusive
        // child is cleared, the group turns on and true is returned. When its last child goes off,
        // setSelected(false) re-selects the exclusive child.
        if (selectCount > 0) {
            // 还有子节点存活，全部恢复
            final FilterNode exclusiveNode = findExclusiveNode();
            if (exclusiveNode != null) {
                exclusiveNode.setSelected(false);
            }
            setSelected(true);
        } else {
            setSelected(false);
        }
        // 计算 changed: 仅当该group由未选中变为选中时才算有更改
        changed = !changed && this.selected;
        return changed;
    }

    @Override
    public void notifyParent(boolean selected) {
        // A true request does nothing for a group; false fans out to every selected leaf below,
        // each reporting upward on its own.
        if (!selected) {
            List<FilterNode> selectedNodes = getSelectedLeaves();
            // 取消所有选中
            for (FilterNode filterNode : selectedNodes) {
                filterNode.notifyParent(false);
            }
        }
    }

    @Override
    public synchronized boolean setSelected(boolean selected) {
        // Going off re-selects every exclusive child but, unlike select(false), leaves the other
        // children alone.
        if (this.selected && !selected) {
            for (FilterNode filterNode : mChildren) {
                if (filterNode instanceof ExclusiveNode) {
                    filterNode.setSelected(true);
                }
            }
        }
        if (this.selected != selected) {
            this.selected = selected;
            return selected;
        }
        return false;
    }

    public synchronized void addChild(FilterNode child) {
        // The back-link lets a child's notifyParent reach this group.
        child.parent = this;
        mChildren.add(child);
    }

    public synchronized FilterNode findExclusiveNode() {
        for (FilterNode child : mChildren) {
            if (child instanceof ExclusiveNode) {
                return child;
            }
        }
        return null;
    }

    public synchronized List<FilterNode> getChildren(boolean withExclude) {
        ArrayList<FilterNode> children = new ArrayList<>(mChildren);
        // Walks from the end so removals do not shift indices still to be visited; the result is a
        // copy.
        for (int i = children.size() - 1; i >= 0; i--) {
            FilterNode filterNode = children.get(i);
            if (!withExclude && (filterNode instanceof ExclusiveNode)) {
                children.remove(i);
            }
        }
        return children;
    }

    public synchronized List<FilterNode> getSelectedChildren() {
        List<FilterNode> selectedChildren = new ArrayList<>();
        for (FilterNode filterNode : mChildren) {
            if (!(filterNode instanceof ExclusiveNode) && filterNode.selected) {
                selectedChildren.add(filterNode);
            }
        }
        return selectedChildren;
    }

    /**
     * Descends only into subgroups that are themselves selected; exclusive nodes are skipped.
     */
    public synchronized List<FilterNode> getSelectedLeaves() {
        List<FilterNode> selectedLeaves = new ArrayList<>();
        for (FilterNode filterNode : mChildren) {
            if (filterNode.selected) {
                if (filterNode instanceof FilterGroup) {
                    selectedLeaves.addAll(((FilterGroup) filterNode).getSelectedLeaves());
                } else if (!(filterNode instanceof ExclusiveNode)) {
                    selectedLeaves.add(filterNode);
                }
            }
        }
        HashSet<String> filterNodeIDs = new HashSet<>();
        // Keeps the first leaf for each non-empty key and steps i back after a removal; keys a, b,
        // a give a, b, and leaves with empty keys all stay.
        for (int i = 0; i < selectedLeaves.size(); i++) {
            FilterNode leaf = selectedLeaves.get(i);
            String id = leaf.key;
            if (!TextUtils.isEmpty(id)) {
                if (filterNodeIDs.contains(id)) {
                    selectedLeaves.remove(i);
                    i--;
                } else {
                    filterNodeIDs.add(id);
                }
            }
        }
        return selectedLeaves;
    }

    /**
     * 对子节点进行优先级排序
     * 若该Group是匹配的Group，点在自身，优先所点的节点
     */
    public final synchronized List<FilterNode> prioritizeChildren(FilterNode node) {
        // A reordered copy is made only when the node lies in this group by identity; otherwise
        // the live children list itself is returned.
        if (matches(node, true)) {
            List<FilterNode> result = new ArrayList<>(mChildren);
            int max = result.size();
            for (int i = 0; i < max; i++) {
                FilterNode child = result.get(i);
                // Example: children X, Y, Z with the node under Z give Z, X, Y; the loop stops
                // after the single move.
                if (child.matches(node, true)) {
                    // 剔出该节点，并插入到第一个节点
                    result.remove(child);
                    result.add(0, child);
                    break;
                }
            }
            return result;
        }
        return mChildren;
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public String toString() {
        return "FilterGroup{" +
                "mChildren=" + mChildren +
                ", mDisplayName='" + displayName + '\'' +
                ", mType='" + null + '\'' +
                ", mSingleChoice=" + mSingleChoice +
                ", mHasOpened=" + false +
                ", mIsSelected=" + selected +
                '}';
    }
}
