/*
 * Compound view that inflates the layout_put_top layout into itself and exposes the right-hand
 * action text. setRightTextView switches that text between a "view" label and colour and a "clear"
 * label and colour. setClickListener attaches a handler to the same text.
 */
package com.selmetix.midavex.live.room.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.live.nav.ColorRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;

/**
 * 直播间-通用-上方条目组件
 */
public class PutTopLayout extends ConstraintLayout {
    public TextView actionText;//右侧功能按钮

    public PutTopLayout(Context context) {
        this(context, null);
    }

    public PutTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PutTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // attachToRoot is true, so the inflated children become direct children of this
        // ConstraintLayout and the lookups below find them.
        LayoutInflater.from(context).inflate(LayoutRes2.layout_put_top, this, true);
        TextView titleView = findViewById(IdRes2.layout_put_top_text);
        actionText = findViewById(IdRes2.layout_put_top_click2view);
    }



    /**
     * 设置按钮点击事件
     */
    public void setClickListener(OnClickListener listener) {
        // A null listener is ignored, so this method cannot remove a listener that was set
        // earlier.
        if (listener != null) {
            actionText.setOnClickListener(listener);
        }
    }

    /**
     * 设置右简介内容
     */
    public void setRightTextView(boolean havCheck) {
        // true selects the "click to view" text and colour; false selects the "click to clear"
        // text and a grey colour.
        if(havCheck){
            actionText.setText(StringResources.string_click_to_view);//点击查看
            actionText.setTextColor(getResources().getColor(ColorRes2.color_4a90e2));
        }else {
            actionText.setText(StringResources.string_click_to_clear);//点击清空
            actionText.setTextColor(getResources().getColor(ColorRes2.color_99));
        }
    }
}
