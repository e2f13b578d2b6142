/*
 * Bottom sheet offering picture, refresh and cancel actions for a web page. onCreateView inflates
 * the layout and stores the three views. onViewCreated runs after it and attaches a click listener
 * to each view, so the fields are already set when they are used.
 */
package com.selmetix.lib.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.modules.lib.web.CancelClickListener;
import app.modules.lib.web.PicClickListener;
import app.modules.lib.web.RefreshClickListener;
import app.modules.lib.web.ResourceId;
import app.modules.lib.web.ResourceLayout;

public class WebHeaderFragmentBottom extends BottomSheetDialogFragment {
    public enum BottomItems {
        CAPTURE, SHARE, REFRESH
    }

    public LinearLayout picLayout, refreshLayout;
    public TextView cancelView;
    public BottomActionListener listener;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View v = inflater.inflate(ResourceLayout.lib_web_bottom_more_sheet, container, false);
        picLayout = (LinearLayout) v.findViewById(ResourceId.chat_more_pic_layout);
        refreshLayout = (LinearLayout) v.findViewById(ResourceId.chat_more_refresh_layout);
        cancelView = (TextView) v.findViewById(ResourceId.bottom_cancel);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each click listener class receives this fragment instance.
        picLayout.setOnClickListener(new PicClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
        refreshLayout.setOnClickListener(new RefreshClickListener(this));
    }

    public interface BottomActionListener {
    }
}
