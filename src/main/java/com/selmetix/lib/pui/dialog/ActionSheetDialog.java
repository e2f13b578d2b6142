/*
 * Shows a full-width dialog pinned to the bottom of the screen, with one tappable row per menu
 * string and a cancel control that dismisses it. onCreate sets the layout, wires cancel, builds
 * the rows from the array, then sizes and places the window. Each row carries its array index as
 * its view tag, and onClick reads that tag back and passes it to the listener. The listener field
 * is read at tap time, so it can be set before or after the dialog is shown.
 */
package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selmetix.lib.pui.R;

/**
 * Simple Android dialog.
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener {
    
    /**
     * menuIndex is the zero-based position of the tapped string in the array given to the
     * constructor.
     */
    public interface ActionMenuClickListener {
        void onMenuClick(int menuIndex, DialogInterface dialog);
    }
    
    private final Context mContext;
    private String[] mMenus;
    private ActionMenuClickListener mListener;
    
    public ActionSheetDialog(Context context, String[] menus) {
        super(context, R.style.RtcBottomAnimationDialog);
        mContext = context;
        mMenus = menus;
    }
    
    /**
     * Must run after setContentView, because it looks up the row container in the dialog's
     * content; a null array clears the container instead of adding rows.
     */
    private void buildMenus() {
        ViewGroup menu = (ViewGroup) findViewById(R.id.action_menu_container);
        if (mMenus != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < mMenus.length; i++) {
                String item = mMenus[i];
                View view = inflater.inflate(R.layout.lib_pui_simple_item_dialog_action_sheet, menu, false);
                TextView textView = (TextView) view.findViewById(R.id.action_menu);
                textView.setText(item);
                // The index is stored as a boxed Integer, so the second string gets tag 1, which
                // onClick unboxes.
                view.setTag(i);
                view.setOnClickListener(this);
                menu.addView(view);
            }
        } else {
            menu.removeAllViews();
        }
    }
    
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views whose tag is not an Integer are ignored.
        if (tag instanceof Integer) {
            int menuIndex = ((int) tag);
            if (mListener != null) {
                // The dialog stays open after a row tap; closing it is left to the listener, which
                // receives this dialog for that purpose.
                mListener.onMenuClick(menuIndex, this);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_pui_dialog_action_sheet);
        findViewById(R.id.action_cancel).setOnClickListener(v -> dismiss());
        
        buildMenus();
        
        // Bottom gravity plus match-parent width and wrap-content height make the sheet span the
        // screen width and grow only as tall as its rows.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * 设置菜单点击监听器
     *
     * @param listener 菜单点击监听器
     */
    public void setActionMenuClickListener(ActionMenuClickListener listener) {
        mListener = listener;
    }
}
