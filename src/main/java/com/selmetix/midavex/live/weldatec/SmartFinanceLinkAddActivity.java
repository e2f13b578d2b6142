/*
 * Screen for searching and adding finance links to a live session. onCreate reads the live id,
 * sets up a list backed by LinkItemAdapter, and wires the search box to click, text, editor and
 * touch listeners that are each built with this activity. A child screen returning RESULT_OK for
 * request code 12288 closes this screen too. onPause hides the soft keyboard.
 */
package com.selmetix.midavex.live.weldatec;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selmetix.lib.common.base.MidavexSimpleActivity;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.weldatec.FinanceLinkClickListener;
import app.live.weldatec.FinanceLinkEditorActionListener;
import app.live.weldatec.FinanceLinkTextWatcher;
import app.live.weldatec.FinanceLinkTouchListener;
import app.live.weldatec.LinkItemAdapter;
import app.common.CommonUtils;
public class SmartFinanceLinkAddActivity extends MidavexSimpleActivity
{
    /**
     * A live_id at or below this value closes the screen at once.
     */
    public static final int DEFAULT_LIVE_ID = 0;

    public String logTag = "SmartFinanceLinkAddActivity";

    public ImageView backButton;
    public RecyclerView chatList;
    public EditText searchEdit;
    public LinkItemAdapter adapter;
    public ViewGroup topLayout;
    public View dividerLine;

    /**
     * Built during field initialisation, before onCreate runs. This one instance serves both the
     * back button and the search box.
     */
    public View.OnClickListener clickListener = new FinanceLinkClickListener(this);

    // 直播场次id
    public int liveId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12288 together with RESULT_OK ends this screen; cancelled or other
        // results leave it open.
        if (requestCode == 12288 && resultCode == RESULT_OK)
        {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before the live id check, so with an invalid id the view is inflated
        // and then the screen finishes straight away.
        setContentView(LayoutRes2.fragment_smart_search);
        // 获取参数
        Intent intent = getIntent();
        if (null != intent)
        {
            Bundle bundle = intent.getExtras();
            if (null != bundle)
            {
                // Bundle.getInt returns 0 when the key is absent, and the check below rejects 0.
                liveId = bundle.getInt("live_id");
            }
        }
        if (liveId <= DEFAULT_LIVE_ID)
        {
            finish();
            // Returning keeps the rest of setup from running once finish has been requested.
            return;
        }
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);

        topLayout = (ViewGroup)findViewById(IdRes2.fragment_smart_search_layout_top);
        backButton = (ImageView)findViewById(IdRes2.fragment_smart_search_img_back);
        searchEdit = (EditText)findViewById(IdRes2.fragment_smart_search_ed_search);
        chatList = findViewById(IdRes2.rtc_smart_wind_chat_list);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        chatList.setLayoutManager(manager);
        // The adapter only ever receives a live id above 0, because of the check above.
        adapter = new LinkItemAdapter(this, liveId);
        chatList.setAdapter(adapter);
        chatList.setOnTouchListener(new FinanceLinkTouchListener(this));

        dividerLine = findViewById(IdRes2.line_smart_search);

        backButton.setOnClickListener(clickListener);
        searchEdit.setOnClickListener(clickListener);
        searchEdit.addTextChangedListener(new FinanceLinkTextWatcher(this));
        searchEdit.setOnEditorActionListener(new FinanceLinkEditorActionListener(this));

        // 默认获取焦点展开键盘
        searchEdit.requestFocus();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Hides the keyboard that focusing the search box brought up, each time the screen leaves
        // the foreground.
        KeyboardUtils.hideSoftInput(searchEdit);
    }
}
