/*
 * Meeting web activity that opens its first page from the launching intent's extras by feeding
 * them in as a type-1 WebMessage. That message becomes a header or plain web fragment added to the
 * back stack. The activity listens on the message channel only while resumed. When a page reports
 * that loading has finished and the extras ask for an uplink, the extras are submitted through the
 * peer navigator, and a MeetingFinishRunnable runs on the UI thread once the result comes back.
 */
package com.selmetix.lib.web;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;
import app.dispatch.NavigatorProvider;
import app.log.LogFacade;
import app.res.common.LayoutIds;
import app.web.MeetingFinishRunnable;
import app.web.RtcWebHeaderFragment;
import app.res.common.ViewIds;

public class MeetingMiddleWebActivity extends AbsWebBaseActivity  implements RtcWebHeaderFragment.WebStateListener {

    public String meetingLogTag = "Loong/MeetingMiddleWebActivity";

    public static final int defaultType = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_rtc);
        Intent intent = getIntent();
        // Skipped on recreation, since the fragment manager restores the fragment already added
        // and a second one would be stacked on top.
        if(savedInstanceState == null && intent != null && intent.getExtras() != null ) {
            receiverWebMessage(new WebMessage(1, intent.getExtras()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageChannel.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageChannel.getDefault().register(this);
    }

    @Override
    public void onLoadStateChanged(final boolean finished) {
        if (!finished) return;
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        // A missing key reads as false, so the submit happens only when the launcher set
        // add_uplink to true.
        if (!extras.getBoolean("add_uplink", false)) return;
        NavigatorProvider.InstanceHolder.instance
            .getPeerNavigator().submitLinkData(extras,
            new Reporter<Ignored>(){

                @Override
                public void call(Ignored result) {
                    // runOnUiThread makes the finishing step run on the UI thread, whichever
                    // thread delivers the result.
                    runOnUiThread(new MeetingFinishRunnable(MeetingMiddleWebActivity.this));
                }
            });
    }

    @Override
    public void openPageForMessage(WebMessage webMessage){
        FragmentManager manager = getSupportFragmentManager();
        if(webMessage.getMessageType() == 1){
            Fragment fragment;
            if(webMessage.getArguments().getBoolean("has_fragment_head",false)){
                fragment = new RtcWebHeaderFragment();
            } else {
                fragment = new RtcWebFragment();
            }
            fragment.setArguments(webMessage.getArguments());

            // The back-stack entry lets AbsWebBaseActivity count pages: with only this first
            // entry, back finishes the activity rather than popping it. commitAllowingStateLoss
            // avoids the exception a plain commit throws after state is saved.
            manager.beginTransaction()
                    .addToBackStack("meeting")
                    .add(ViewIds.container,fragment)
                    .commitAllowingStateLoss();
            LogFacade.debugWithTag(meetingLogTag," receiverWebMessage RtcWebFragment id = "+fragment.hashCode());
        }

    }
}
