/*
 * Builds a horizontal row of columns linked through parentTree and childTree, each column a
 * RecyclerView of one FilterGroup's children. setFilterGroup loads a column and closes anything to
 * its right. expandGroup then creates or reuses the one child column and loads the chosen subgroup
 * into it, which in turn closes that child's own child. Row taps go to the OnNodeClickListener,
 * which expandGroup passes down to the child column. refresh walks left through the chain so every
 * column redraws its highlight.
 */
package com.selmetix.midavex.live.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.filter.model.FilterGroup;
import app.filter.model.FilterNode;

/**
 * A filter tree shown as columns: this view lists the children of its group (the exclusive "All"
 * stubs included); a group row opened with expandGroup shows its own children in a child tree to
 * the right. Rows take the style that the group's tag holds; a selected row is highlighted.
 */
public class FilterTreeView extends LinearLayout {

    /** The style of a group's rows, kept in the group's tag. */
    public static class NodeStyle {
        /**
         * Minimum row height in pixels, passed to setMinHeight.
         */
        public int height;
        public boolean bold;
        /** The share of the width that the group's column takes. */
        public float textScale;
        /**
         * Left padding of each row's text, in pixels.
         */
        public int paddingStart;
    }

    public interface OnNodeClickListener {
        /**
         * parent is the group shown by the column whose row was tapped, and position is the row's
         * adapter position at tap time.
         */
        void onItemClick(FilterTreeView treeView, View view, FilterGroup parent, FilterNode node, int position);

        void onGroupClick(FilterTreeView treeView, View view, FilterGroup parent, FilterGroup group, int position);
    }

    public OnNodeClickListener onItemClickListener;
    /**
     * Set only by the parent's expandGroup; it stays null for the leftmost column.
     */
    public FilterTreeView parentTree;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new NodeAdapter();
    private final RecyclerView list;
    private FilterGroup filterGroup;
    private final List<FilterNode> nodes = new ArrayList<>();
    /**
     * At most one child column exists at a time, added to the right of the list.
     */
    private FilterTreeView childTree;

    public FilterTreeView(Context context) {
        this(context, null);
    }

    public FilterTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // A width of zero with weight 1 lets the list and a child column split the row's width by
        // their weights.
        addView(list, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    public FilterGroup getFilterGroup() {
        return filterGroup;
    }

    public void setFilterGroup(FilterGroup group) {
        filterGroup = group;
        nodes.clear();
        if (group != null) {
            nodes.addAll(group.getChildren(true));
            // A positive textScale replaces the list's weight. Against the child column's weight
            // of 1, a textScale of 2 gives this list two thirds of the width.
            if (group.tag instanceof NodeStyle && ((NodeStyle) group.tag).textScale > 0) {
                ((LayoutParams) list.getLayoutParams()).weight = ((NodeStyle) group.tag).textScale;
            }
        }
        // An open column to the right belongs to the old group, so it is dropped along with its
        // own descendants.
        if (childTree != null) {
            removeView(childTree);
            childTree = null;
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows the children of the group at this position in a child tree beside this one. */
    public void expandGroup(int position) {
        // A position out of range, or one that holds a plain node, is ignored.
        if (position < 0 || position >= nodes.size() || !(nodes.get(position) instanceof FilterGroup)) {
            return;
        }
        if (childTree == null) {
            childTree = new FilterTreeView(getContext());
            childTree.parentTree = this;
            addView(childTree, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // The current listener is copied to the child on each expand, so a listener set after an
        // earlier expand still reaches it.
        childTree.onItemClickListener = onItemClickListener;
        childTree.setFilterGroup((FilterGroup) nodes.get(position));
        // Rebinds this column so the row of the newly opened group is highlighted.
        adapter.notifyDataSetChanged();
    }

    /** Redraws this column and the columns to its left, whose selection may follow a child's. */
    public void refresh() {
        adapter.notifyDataSetChanged();
        if (parentTree != null) {
            parentTree.refresh();
        }
    }

    private class NodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FilterNode node = nodes.get(position);
            TextView text = (TextView) holder.itemView;
            // A group without a NodeStyle gets rows of zero minimum height, zero padding and
            // normal weight. Rows are bound only when nodes is non-empty, and that needs a
            // non-null group, so filterGroup is set here.
            NodeStyle style = filterGroup.tag instanceof NodeStyle ? (NodeStyle) filterGroup.tag : new NodeStyle();
            text.setText(node.displayName);
            text.setTypeface(null, style.bold ? Typeface.BOLD : Typeface.NORMAL);
            text.setPadding(style.paddingStart, 0, 0, 0);
            text.setMinHeight(style.height);
            // This is an identity check: the row stays highlighted while its group is the one
            // shown in the child column.
            boolean open = childTree != null && childTree.filterGroup == node;
            text.setSelected(node.selected || open);
            text.setTextColor(node.selected || open ? Color.rgb(0x1F, 0x6F, 0xEB) : Color.rgb(0x33, 0x33, 0x33));
            text.setOnClickListener(v -> {
                // The position is read at tap time because rows may have moved since binding;
                // NO_POSITION means the row is gone.
                int at = holder.getAdapterPosition();
                if (onItemClickListener == null || at == RecyclerView.NO_POSITION) {
                    return;
                }
                FilterNode clicked = nodes.get(at);
                if (clicked instanceof FilterGroup) {
                    onItemClickListener.onGroupClick(FilterTreeView.this, v, filterGroup, (FilterGroup) clicked, at);
                } else {
                    onItemClickListener.onItemClick(FilterTreeView.this, v, filterGroup, clicked, at);
                }
            });
        }

        @Override
        public int getItemCount() {
            return nodes.size();
        }
    }
}
