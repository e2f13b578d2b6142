/*
 * A filter option that passes on only its own selection; requests to deselect it are dropped.
 */
package app.filter.model;

/**
 * 选中后其他选项（Node）会取消选中的Node
 */
public class ExclusiveNode extends FilterNode {
    @Override
    public void notifyParent(boolean selected) {
        if (selected) {
            super.notifyParent(selected);
        }
    }
}
