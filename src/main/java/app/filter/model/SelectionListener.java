/*
 * Receives a node's selection change; FilterGroup implements it and FilterNode.parent holds it.
 */
package app.filter.model;

public interface SelectionListener {
    void onSelectionChanged(FilterNode node, boolean selected);
}
