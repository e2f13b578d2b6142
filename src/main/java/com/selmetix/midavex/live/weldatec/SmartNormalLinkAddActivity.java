/*
 * Form screen for adding an ordinary link to a live session. onCreate reads the live id, inflates
 * the form, sends every click to one NormalLinkSubmitClickListener, and sends address edits to
 * SmartNormalLinkAddressWatcher; both are built with this activity. linkData starts as a new,
 * empty LinkData when the activity is created.
 */
package com.selmetix.midavex.live.weldatec;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.lib.common.base.MidavexSimpleActivity;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.weldatec.NormalLinkSubmitClickListener;
import app.live.weldatec.SmartNormalLinkAddressWatcher;
import app.common.CommonUtils;
public class SmartNormalLinkAddActivity extends MidavexSimpleActivity
{
    public String logTag = "SmartLinkAddActivity";

    public ImageView backButton;
    public ImageView uploadImage;
    public TextView uploadImageText;
    public TextView publishButton;
    public EditText titleEdit;
    public EditText descriptionEdit;
    public EditText addressEdit;

    /**
     * Created before onCreate runs. This single instance is set on the back, upload image, upload
     * text and publish views.
     */
    public View.OnClickListener clickListener = new NormalLinkSubmitClickListener(this);

    // 直播场次id
    public int liveId;

    /**
     * 组件私有数据
     */
    public LinkData linkData = new LinkData();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent)
        {
            Bundle bundle = intent.getExtras();
            if (null != bundle)
            {
                // An absent key reads as 0, and the check below rejects 0.
                liveId = bundle.getInt("live_id");
            }
        }
        // The check runs before setContentView, so an invalid id finishes the screen without
        // inflating the form.
        if (liveId <= 0)
        {
            finish();
            return;
        }

        setContentView(LayoutRes2.fragment_smart_link);
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);

        backButton = (ImageView) findViewById(IdRes2.fragment_smart_link_img_back);
        uploadImage = (ImageView) findViewById(IdRes2.fragment_smart_link_img_upload);
        uploadImageText = (TextView) findViewById(IdRes2.fragment_smart_link_text_upload_img);
        publishButton = (TextView) findViewById(IdRes2.fragment_smart_link_btn_publish);
        titleEdit = (EditText) findViewById(IdRes2.fragment_smart_link_edit_linktitle);
        descriptionEdit = (EditText) findViewById(IdRes2.fragment_smart_link_edit_description);
        addressEdit = (EditText) findViewById(IdRes2.fragment_smart_link_edit_address);

        backButton.setOnClickListener(clickListener);
        uploadImage.setOnClickListener(clickListener);
        uploadImageText.setOnClickListener(clickListener);
        publishButton.setOnClickListener(clickListener);

        addressEdit.setText("https://");
        addressEdit.addTextChangedListener(new SmartNormalLinkAddressWatcher(this));
    }
}
