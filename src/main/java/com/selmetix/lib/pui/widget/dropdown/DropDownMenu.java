/*
 * Builds a vertical layout with a bar of equal-width text tabs on top. Below the bar is a frame
 * that stacks the caller's content, a dimming mask and a white popup frame. setDropDownMenu
 * rebuilds the tabs and popups on every call. The tab at index i toggles the popup at index i
 * through openMenu and closeMenu, which share currentTab as the single record of what is open. A
 * pick in a list popup flows back through setTabText, then closeMenu, then the select listeners,
 * in that order.
 */
package com.selmetix.lib.pui.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of tabs over the page's content; a tab opens its popup over a dimmed mask. A popup is given
 * as a map: "type_key" 3 is a list of texts ("type_value", the picked one at "type_position"), whose
 * pick becomes the tab's text and is reported to the select listeners; "type_key" 4 is a view of
 * the caller's ("type_value"). A tab's text passes through its text change callback, if any.
 */
public class DropDownMenu extends LinearLayout {

    public interface OnDefultMenuSelectListener {
        void onSelectDefaultMenu(int index, int position, String text);
    }

    public interface OnMenuTabTextChangeCallback {
        String transformText(int index, String text);
    }

    /**
     * Tabs start in TAB_COLOR; changeTabTextColor switches one to TAB_CHANGED_COLOR and
     * unChangeTabTextColor switches it back.
     */
    private static final int TAB_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int TAB_CHANGED_COLOR = Color.rgb(0xE6, 0x2E, 0x2E);

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popupContainer;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    /**
     * Keyed by tab index, so a second callback for the same index replaces the first;
     * setDropDownMenu does not clear this map, so callbacks outlive a rebuild.
     */
    private final Map<Integer, OnMenuTabTextChangeCallback> textCallbacks = new HashMap<>();
    /**
     * Duplicates are not filtered: a listener added twice hears each pick twice.
     */
    private final List<OnDefultMenuSelectListener> selectListeners = new ArrayList<>();
    /**
     * Index of the popup now shown, or -1 when none is open; isShowing, the tab clicks and
     * closeMenu all read it.
     */
    private int currentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        // Height 0 with weight 1 gives the content frame all the height left under the tab bar.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        mask.setVisibility(GONE);
        // Tapping the dimmed area outside the popup closes it. The mask and popupContainer are
        // only attached to container in setDropDownMenu.
        mask.setOnClickListener(v -> closeMenu());
        popupContainer = new FrameLayout(context);
        popupContainer.setBackgroundColor(Color.WHITE);
        popupContainer.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<Map<String, ?>> popupViews, View contentView) {
        // Clearing first makes a second call rebuild the menu instead of appending to the old tabs
        // and popups.
        tabBar.removeAllViews();
        tabs.clear();
        popups.clear();
        popupContainer.removeAllViews();
        container.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setText(tabTexts.get(i));
            tab.setTextColor(TAB_COLOR);
            // Copy of i, because a Java lambda can capture only an effectively final local.
            int index = i;
            tab.setOnClickListener(v -> {
                if (currentTab == index) {
                    closeMenu();
                } else {
                    openMenu(index);
                }
            });
            // Width 0 with weight 1 splits the bar evenly; with three tabs each takes a third.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        for (int i = 0; i < popupViews.size(); i++) {
            View popup = buildPopup(i, popupViews.get(i));
            popup.setVisibility(GONE);
            // Width always fills the frame. Height is the popup's own LayoutParams height if it
            // has one, else wrap content.
            popupContainer.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    popup.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : popup.getLayoutParams().height));
            popups.add(popup);
        }
        // Add order sets the stacking, since a FrameLayout draws later children on top: the
        // content first, then the mask dimming it, then the popups over the mask.
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(popupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View buildPopup(int index, Map<String, ?> popup) {
        Object value = popup.get("type_value");
        // Any type_key not equal to Integer 3, a missing key included, makes type_value itself the
        // popup, cast to View.
        if (!Integer.valueOf(3).equals(popup.get("type_key"))) {
            return (View) value;
        }
        // For a list popup, type_value has to be a String array, or this cast throws
        // ClassCastException.
        String[] texts = (String[]) value;
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, texts));
        Object position = popup.get("type_position");
        // Only an Integer inside the array marks a row. With 4 texts, 4 or -1 leave nothing
        // checked.
        if (position instanceof Integer && (Integer) position >= 0 && (Integer) position < texts.length) {
            list.setItemChecked((Integer) position, true);
        }
        list.setOnItemClickListener((parent, view, pos, id) -> {
            setTabText(index, texts[pos]);
            closeMenu();
            // Iterating over a copy lets a listener add listeners without a
            // ConcurrentModificationException.
            for (OnDefultMenuSelectListener listener : new ArrayList<>(selectListeners)) {
                listener.onSelectDefaultMenu(index, pos, texts[pos]);
            }
        });
        return list;
    }

    public void addOnMenuTabTextChangeCallback(int index, OnMenuTabTextChangeCallback callback) {
        textCallbacks.put(index, callback);
    }

    public void addMenuSelectListener(OnDefultMenuSelectListener listener) {
        selectListeners.add(listener);
    }

    public void setTabText(int index, String text) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        OnMenuTabTextChangeCallback callback = textCallbacks.get(index);
        // The callback, if one is registered for this index, decides the shown text; the list pick
        // above goes through it too.
        tabs.get(index).setText(callback == null ? text : callback.transformText(index, text));
    }

    public void changeTabTextColor(int index) {
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).setTextColor(TAB_CHANGED_COLOR);
        }
    }

    public void unChangeTabTextColor(int index) {
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).setTextColor(TAB_COLOR);
        }
    }

    public boolean isShowing() {
        return currentTab >= 0;
    }

    /** Opening a tab's popup closes the one open before. */
    public void openMenu(int index) {
        // Bounds are checked against popups, not tabs, so a tab without a popup opens nothing.
        if (index < 0 || index >= popups.size()) {
            return;
        }
        // Hiding the previous popup first keeps at most one child of popupContainer visible.
        closeMenu();
        popups.get(index).setVisibility(VISIBLE);
        popupContainer.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
        currentTab = index;
    }

    public void closeMenu() {
        // Nothing is open, so there is nothing to hide.
        if (currentTab < 0) {
            return;
        }
        popups.get(currentTab).setVisibility(GONE);
        popupContainer.setVisibility(GONE);
        mask.setVisibility(GONE);
        currentTab = -1;
    }
}
