/*
 * Base activity for web pages hosted as fragments. The back key first lets a WebBaseFragment in
 * the container step back through its own history, and only then falls back to fragment back-stack
 * handling, which finishes the activity instead of popping its last entry. WebMessage events that
 * arrive on the main thread are routed by type, and type 1 goes to the overridable
 * openPageForMessage hook.
 */
package com.selmetix.lib.web;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;

import app.log.LogFacade;
import app.res.common.ViewIds;
import app.web.WebBaseFragment;

public abstract class AbsWebBaseActivity extends MidavexSimpleActivity {

    public String logTag = "Loong/AbsWebBaseActivity";

    @Override
    public void onBackPressed() {
        // With one entry left, popping it would leave the container empty, so the activity closes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1){
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(ViewIds.container);
            if (fragment == null) {
                this.onBackPressed();
                return true;
            }else if(fragment instanceof WebBaseFragment){
                 // False means the page has no history to go back to, so the activity handles the
                 // key.
                 boolean consume = ((WebBaseFragment) fragment).goBackIfPossible();
                 if (!consume) {
                     this.onBackPressed();
                 }
            }else{
                this.onBackPressed();
            }
            // Every back-key path reports the event as consumed, so the default key handling does
            // not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void receiverWebMessage(WebMessage webMessage){
        LogFacade.debugWithTag(logTag,"receiverWebMessage MessageType:"+webMessage.getMessageType());
        if(webMessage.getMessageType() == 1){
            openPageForMessage(webMessage);
        }else if( webMessage.getMessageType() == 3){
        } else if (webMessage.getMessageType() == 4) {
        }
    }

    public void openPageForMessage(WebMessage webMessage){
    }
}
