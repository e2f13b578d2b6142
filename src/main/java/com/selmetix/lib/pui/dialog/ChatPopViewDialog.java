/*
 * Shows a small horizontal strip of white text items, one per list entry, floating 56dp above an
 * anchor view and centred on it horizontally. initView builds the items and adds up their widths
 * in contentWidth, and initConfigs then uses that total to place the window, so onCreate must call
 * them in that order. Tapping an item runs its own listener, if any, and then dismisses the strip.
 * Items after the first are separated by thin white dividers.
 */
package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.R;

import java.util.List;

public class ChatPopViewDialog extends Dialog {
    public Context context;
    public View underView;
    public boolean isRightView;
    public LinearLayout itemContainer;
    public ViewGroup rootView;
    public List<ChatPopViewDialogItem> itemList;
    public int contentWidth = 0;

    private ChatPopViewDialog(Context context, View underView,
                              List<ChatPopViewDialogItem> itemList, boolean isRightView) {
        super(context, R.style.MyDialogStyle);
        this.underView = underView;
        this.isRightView = isRightView;
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * Builds and shows the popup in one call; no reference is returned, so it can only be closed
     * by tapping an item or by touching outside it.
     */
    public static void ShowDialog(Context context, View underView,
                                  List<ChatPopViewDialogItem> itemList, boolean isRightView) {
        ChatPopViewDialog bigTextPopView = new ChatPopViewDialog(context, underView, itemList, isRightView);
        bigTextPopView.show();
    }

    /**
     * 初始化配置信息
     */
    private void initConfigs() {
        // Set before the window check so that outside touches still cancel the dialog when there
        // is no window.
        setCanceledOnTouchOutside(true);
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int loc[] = new int[2];
        underView.getLocationOnScreen(loc);

        getWindow().setGravity(Gravity.START | Gravity.TOP);
        // The window's top edge sits 56dp above the anchor's top edge in screen coordinates.
        layoutParams.y = loc[1] - SizeUtils.dp2px(56);
        // Centres the strip on the anchor: an anchor at x=100 with width 200 and a contentWidth of
        // 120 gives x = 100 + 100 - 60 = 140.
        layoutParams.x = loc[0] + underView.getWidth() / 2 - contentWidth / 2;
        getWindow().setAttributes(layoutParams);

        // FLAG_ALT_FOCUSABLE_IM changes how this window interacts with the soft keyboard compared
        // with the window's default focus setting.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    }

    /**
     * 初始化界面
     */
    private void initView() {
        rootView = (ViewGroup) findViewById(R.id.bg_dialog_chat_pop_text_root);
        itemContainer = (LinearLayout) findViewById(R.id.bg_dialog_chat_pop_text_holder);
        // An empty list adds nothing, leaving contentWidth at 0 and the root only 8dp wide.
        for (int i = 0; i < itemList.size(); i++) {
            //如果不是第一个,就添加分割
            if (i != 0) {
                // Each divider is 1dp wide and 30dp tall, and its width is not added to
                // contentWidth.
                View view = new View(context);
                view.setBackgroundResource(R.color.white);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(1), SizeUtils.dp2px(30));
                itemContainer.addView(view, layoutParams);
            }
            final ChatPopViewDialogItem item = itemList.get(i);
            TextView child = new TextView(context);
            child.setTextColor(Color.WHITE);
            child.setText(item.itemName);
            child.setOnClickListener(v -> {
                if (item.onClickListener != null) {
                    item.onClickListener.onClick(v);
                }
                dismiss();
            });

            child.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            child.setPadding(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);
            child.setLayoutParams(layoutParams);
            child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            itemContainer.addView(child);

            // An UNSPECIFIED spec of size 0 lets the TextView report its natural width, which the
            // window layout has not computed yet at this point.
            int measuredSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(measuredSpec, measuredSpec);
            // Each item adds its measured width, which already includes the 5dp side padding, plus
            // another 5dp to the running total.
            contentWidth += child.getMeasuredWidth() + SizeUtils.dp2px(5);
        }
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(32);
        // The root gets 8dp beyond the summed item widths, at a fixed height of 32dp.
        layoutParams.width = contentWidth + SizeUtils.dp2px(8);
        rootView.setLayoutParams(layoutParams);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_pop_view_dialog);
        // initView must run first because it fills contentWidth, which initConfigs needs to centre
        // the window.
        initView();
        initConfigs();
    }

    public static class ChatPopViewDialogItem {
        public View.OnClickListener onClickListener;
        public String itemName;

        public ChatPopViewDialogItem(String name, View.OnClickListener onClickListener) {
            this.itemName = name;
            this.onClickListener = onClickListener;
        }
    }
}
