/*
 * Hosts the bullet list and its input field in a FrameLayout. The constructor inflates the layout
 * into this view, connects the ListView to a MeetingBulletScreenListAdapter and hands the adapter
 * that ListView for height limits. It then gives the input view focus and click listeners built
 * with this view. focusHandle is only stored here, through its setter.
 */
package com.selmetix.midavex.meeting.bulletscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import rtc.meeting.ui.bulletscreen.BulletScreenHandle;
import rtc.meeting.ui.bulletscreen.BulletScreenOpenListener;
import rtc.meeting.ui.bulletscreen.BulletScreenViewFocusListener;

public class MeetingBulletScreenView extends FrameLayout {

    public MeetingBulletScreenListAdapter adapter;
    public ListView listView;

    // 弹幕输入框
    public View inputView;
    // 焦点处理回调
    public BulletScreenHandle focusHandle;

    public void setIBulletScreenFocusHandle(
            BulletScreenHandle handle) {
        this.focusHandle = handle;
    }

    public MeetingBulletScreenView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so every path inflates and
        // wires the view.
        this(context, null);
    }

    public MeetingBulletScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingBulletScreenView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater flp = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children are added to this FrameLayout and view is
        // this.
        View view = flp.inflate(LayoutRes2.lib_meeting_view_bullet_screen, this, true);
        listView = view.findViewById(IdRes2.bullets);
        //////////////////////// 弹幕列表 /////////////////////////
        adapter = new MeetingBulletScreenListAdapter(context);
        // Assigned before any message is added, since resizing the list dereferences it.
        adapter.listView = listView;
        listView.setAdapter(adapter);
        //////////////////////// 点击事件 /////////////////////////
        // 焦点控制
        inputView = view.findViewById(IdRes2.bullet_screen_input);
        View.OnFocusChangeListener viewFocusListener = new BulletScreenViewFocusListener(this);
        inputView.setOnFocusChangeListener(viewFocusListener);
        // 点击输入框
        OnClickListener secretaryPopListener = new BulletScreenOpenListener(this);
        inputView.setOnClickListener(secretaryPopListener);
    }
}
