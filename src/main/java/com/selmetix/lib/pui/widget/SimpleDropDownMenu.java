package com.selmetix.lib.pui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of its menu views at a time over a dimmed mask; the menu id is the view's index in
 * setDropDownMenu. A tap on the mask closes the open menu.
 */
public class SimpleDropDownMenu extends FrameLayout {

    public interface OnMenuViewOpenListener {
        void onOpen(int menuId);
    }

    public interface OnMenuViewDismissListener {
        void onDismiss(int menuId);
    }

    private final View mask;
    private final List<View> menuViews = new ArrayList<>();
    private int currentMenuId = -1;
    private OnMenuViewOpenListener openListener;
    private OnMenuViewDismissListener dismissListener;

    public SimpleDropDownMenu(Context context) {
        this(context, null);
    }

    public SimpleDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = new View(context);
        mask.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        mask.setOnClickListener(v -> closeMenu());
        addView(mask, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setDropDownMenu(List<View> views) {
        for (View view : menuViews) {
            removeView(view);
        }
        menuViews.clear();
        for (View view : views) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menuViews.add(view);
        }
    }

    public void setOnMenuViewOpenListener(OnMenuViewOpenListener listener) {
        openListener = listener;
    }

    public void setOnMenuViewDismissListener(OnMenuViewDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isShowing() {
        return currentMenuId >= 0;
    }

    public int getCurrentMenuId() {
        return currentMenuId;
    }

    /**
     * Opening a menu while another is open closes that one first.
     */
    public void openMenu(int menuId) {
        if (menuId < 0 || menuId >= menuViews.size()) {
            return;
        }
        closeMenu();
        menuViews.get(menuId).setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        currentMenuId = menuId;
        if (openListener != null) {
            openListener.onOpen(menuId);
        }
    }

    public void closeMenu() {
        if (!isShowing()) {
            return;
        }
        int menuId = currentMenuId;
        menuViews.get(menuId).setVisibility(GONE);
        setVisibility(GONE);
        currentMenuId = -1;
        if (dismissListener != null) {
            dismissListener.onDismiss(menuId);
        }
    }
}
