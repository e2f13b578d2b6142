/*
 * Entry activity that reads the "liveId" extra and finishes at once when the intent is missing or
 * the id is negative. Otherwise it posts a LiveDetailWillOpenMsg, so an open live room with a
 * different id closes. It then passes the id and "page_source" to DeviceUtils.enterLiveRoom, shows
 * loading when the callback starts, and hides it and finishes when the callback completes.
 */
package com.selmetix.midavex.live.room;

import android.content.Intent;
import android.os.Bundle;

import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.messagechannel.processor.MessageChannel;

import core.module.lib.message.live.LiveDetailWillOpenMsg;
import core.module.lib.util.DeviceUtils;
import app.log.LogFacade;
import core.module.live.room.page.EnterRoomCallback;

/**
 * 进入直播间的入口
 */
public class LiveRoomGateActivity extends MidavexSimpleActivity {

    /**
     * -1 means no id was given.
     */
    public int liveId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogFacade.log("LiveRoomGateActivity onCreate");

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        liveId = intent.getIntExtra("liveId", -1);
        if (liveId < 0) {
            finish();
            return;
        }
        // Posted before entering, so any live room already open for another id leaves and finishes
        // first.
        MessageChannel.getDefault().post(new LiveDetailWillOpenMsg(liveId));

        String pageSource = intent.getStringExtra("page_source");
        DeviceUtils.enterLiveRoom(this, liveId, pageSource, new EnterRoomCallback() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
                finish();
            }
        });
    }
}
