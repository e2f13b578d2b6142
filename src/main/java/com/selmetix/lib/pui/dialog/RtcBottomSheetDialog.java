/*
 * A bottom-sheet dialog fragment that shows a vertical list of rows and a cancel button. Callers
 * set the rows with setItemData or setItemList, a listener and a button color through chained
 * setters, then call show. When the view is created, onCreateView calls initView, which reads
 * those fields once to build the list and the cancel button. A row click comes back through this
 * class's own onItemClick, which closes the sheet before passing the position and row to the
 * caller's listener. show and dismiss catch and print any exception instead of throwing it.
 */
package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selmetix.lib.pui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹框
 */
public class RtcBottomSheetDialog extends BottomSheetDialogFragment implements RtcBottomSheetAdapter.OnItemClickListener {
    /**
     * 列表数据
     */
    private List<Item> mItemData;

    /**
     * Stays null if initView returned early because the fragment had no context.
     */
    private RecyclerView mRecyclerView;
    private RtcBottomSheetAdapter.OnItemClickListener mOnItemClickListener;

    private TextView mTextViewCancel;
    private String mTitle = "";
    /**
     * Color of the cancel text, read only in initView, so setButtonColor must be called before the
     * view is created to have any effect.
     */
    private int mBtnColor = ColorUtils.getColor(R.color.black);

    /**
     * One row; showTxt is the label and item carries whatever payload the caller attaches to the
     * row.
     */
    public static class Item {
        /**
         * 显示文字
         */
        public String showTxt;
        /**
         * 设置要传递的内容
         */
        public Object item;
        public boolean isTitle;
        @ColorInt
        public int txtColor = ColorUtils.getColor(R.color.black);
        public View.OnClickListener onClickListener;
    }

    private void initView(View view) {
        // Without a context the layout manager and divider cannot be built, so the inflated view
        // is returned unbound.
        if (getContext() == null) {
            return;
        }
        mRecyclerView = view.findViewById(R.id.dialog_bootoom_sheet_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        //添加Android自带的分割线
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Swaps the default divider drawable for the inset one.
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_inset));
        mRecyclerView.addItemDecoration(decoration);

        RtcBottomSheetAdapter adapter = new RtcBottomSheetAdapter(getContext());
        // The adapter gets the list reference held right now; a later setItemData or setItemList
        // assigns a new list that this adapter never sees.
        adapter.setData(mItemData);
        // This class is the adapter's listener, so the sheet can dismiss itself before the
        // caller's listener runs.
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        mTextViewCancel = view.findViewById(R.id.dialog_bootoom_sheet_cancel);
        mTextViewCancel.setTextColor(mBtnColor);
        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Exceptions thrown by the fragment's dismissal, such as calling it after state has been
        // saved, are printed and dropped, so callers never see them.
        try {
            super.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // Uses a transparent bottom-sheet style so the layout's own background shows.
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(R.layout.dialog_bootoom_sheet, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onItemClick(int position, Item item) {
        // Dismisses first; the caller's listener is optional, and a null listener only closes the
        // sheet.
        dismiss();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, item);
        }
    }

    public RtcBottomSheetDialog setButtonColor(@ColorInt int color) {
        this.mBtnColor = color;
        return this;
    }

    /**
     * Each string is both label and payload, so ["A","B"] gives two rows, each with showTxt and
     * item equal to its string.
     */
    public RtcBottomSheetDialog setItemData(List<String> listData) {
        mItemData = new ArrayList<>();
        for (String item : listData) {
            Item sheetItem = new Item();
            sheetItem.showTxt = item;
            sheetItem.item = item;
            mItemData.add(sheetItem);
        }
        return this;
    }


    public RtcBottomSheetDialog setItemList(List<Item> listData) {
        // A shallow copy: later adds or removes on the caller's list do not change the rows, but
        // the Item objects are shared.
        mItemData = new ArrayList<>(listData);
        return this;
    }


    public RtcBottomSheetDialog setOnItemClickListener(RtcBottomSheetAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    public RtcBottomSheetDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Like dismiss, any exception from showing is printed and swallowed, so a failed show
        // leaves nothing on screen and no error for the caller.
        try {
            super.show(manager, tag);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
