/*
 * Drives a subtitle TextView from player progress callbacks: enable() registers this object as a
 * listener on the player, and each onPlayProgress looks up the item covering the current time
 * through SubtitleParser.find. When the item changes, its text is shown and a hide message is
 * posted to a main-looper Handler to fire at the item's end time. handleMessage then clears the
 * view unless the player is paused. mCurrentSubtitle is the shared state that decides whether a
 * progress tick changes anything, and disable() and replaceSubtitle() reset it so that the next
 * tick redraws.
 */
package com.selmetix.lib.player.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.lib.player.subtitle.bean.SubtitleItem;
import com.selmetix.lib.player.superplayer.SuperPlayerDef;

import app.player.core.superplayer.SuperPlayer;
import app.player.core.superplayer.SuperPlayerImpl;

import java.util.List;

public class SubtitleHelper extends AbsSubtitleHelper
        implements SuperPlayer.RoomListener, Handler.Callback {

    private static final int MSG_HIDE_SUBTITLE = 1;
    private static final int MSG_SHOW_SUBTITLE = 2;

    private final Handler mWorkHandler;
    private SubtitleInfo mSubtitle;
    private SubtitleItem mCurrentSubtitle;

    public SubtitleHelper(SubtitleInfo subtitle) {
        // Bound to the main looper, so the delayed hide callbacks run on the UI thread, where the
        // TextView may be touched.
        mWorkHandler = new Handler(Looper.getMainLooper(), this);
        mSubtitle = subtitle;
    }

    private SubtitleItem find(long time) {
        return SubtitleParser.find(time, mSubtitle);
    }

    private void hideSubtitle() {
        W3CPlayerView videoView = getVideoView();
        if (videoView != null) {
            // While the player is paused the text stays on screen, so a hide timer that fires
            // during a pause leaves the last line visible.
            if (videoView.getPlayerState() != SuperPlayerDef.PlayerState.PAUSE) {
                TextView tv = getSubtitleTv();
                if (tv != null) {
                    tv.setText("");
                    tv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     *
     * @param time
     *          显示时机
     */
    private void showSubtitle(long time) {
        if (mCurrentSubtitle == null){
            return;
        }

        // This is the time left before the item ends. For example, an item ending at 5000 ms shown
        // at 3200 ms is hidden after 1800 ms. A negative value means the item has already ended,
        // so nothing is shown.
        long delayTime = mCurrentSubtitle.end - time;
        if (delayTime < 0) {
            return;
        }

        TextView tv = getSubtitleTv();
        if (tv == null) {
            return;
        }

        // Multi-line items are joined with newlines, so ["Hi", "there"] shows as two lines; a null
        // list shows empty text.
        List<String> list = mCurrentSubtitle.titles;
        String text = "";
        if (list != null) {
            text = TextUtils.join("\n", list);
        }
        CharSequence oldText = tv.getText();
        // If the same text is already visible, move the pending hide timer to this item's end and return early.
        if (!TextUtils.isEmpty(oldText)) {
            if (text.equals(oldText.toString())) {
                if (tv.getVisibility() == View.VISIBLE) {
                    mWorkHandler.removeMessages(MSG_HIDE_SUBTITLE);
                    mWorkHandler.sendEmptyMessageDelayed(MSG_HIDE_SUBTITLE, delayTime);
                    return;
                }
            }
        }

        tv.setText(text);
        tv.setVisibility(View.VISIBLE);

        // Any earlier hide timer is cancelled first, so an older item's deadline cannot clear this
        // item early.
        mWorkHandler.removeMessages(MSG_HIDE_SUBTITLE);
        mWorkHandler.sendEmptyMessageDelayed(MSG_HIDE_SUBTITLE, delayTime);
    }

    @Override
    public void disable() {
        // Detaches from the player and clears both the cached item and the view, so after a later
        // enable() the first matching tick draws again.
        W3CPlayerView videoView = getVideoView();
        if (videoView != null) {
            ((SuperPlayerImpl) videoView.getSuperPlayer()).removeListener(this);
        }
        mCurrentSubtitle = null;
        TextView tv = getSubtitleTv();
        if (tv != null) {
            tv.setVisibility(View.GONE);
            tv.setText("");
        }
    }

    @Override
    public void enable() {
        // The cast requires the player behind the view to be a SuperPlayerImpl; any other type
        // throws ClassCastException here.
        W3CPlayerView videoView = getVideoView();
        if (videoView != null) {
            ((SuperPlayerImpl) videoView.getSuperPlayer()).addListener(this);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_HIDE_SUBTITLE) {
            hideSubtitle();
        }
        // Returns true for every message, so the Handler treats all of them as handled.
        return true;
    }

    @Override
    public void onPlayProgress(long current, long duration) {
        W3CPlayerView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        // Ticks that arrive while the player is not playing are ignored, so the cached item and
        // any shown text stay as they are.
        if (videoView.isPlaying()) {
            SubtitleItem item = find(current);
            // A gap between items clears the cached item, so the next item is shown even if its
            // index matches the old one.
            if (item == null) {
                mCurrentSubtitle = null;
                hideSubtitle();
                return;
            }
            if (mCurrentSubtitle == null) {
                mCurrentSubtitle = item;
                showSubtitle(current);
                return;
            }
            // Items are compared by index, so repeated ticks inside one item do nothing and the
            // hide timer set on entry stays in charge.
            if (mCurrentSubtitle.index != item.index) {
                mCurrentSubtitle = item;
                showSubtitle(current);
            }
        }
    }

    @Override
    public void release() {
        // Only detaches the listener; unlike disable(), it leaves the cached item, the view and
        // any pending hide message as they are.
        W3CPlayerView videoView = getVideoView();
        if (videoView != null) {
            ((SuperPlayerImpl) videoView.getSuperPlayer()).removeListener(this);
        }
    }

    /**
     * With no cached item, the next progress tick shows whatever the new info holds at that time,
     * even when the index matches the previous item.
     */
    public void replaceSubtitle(SubtitleInfo info) {
        // We should reset immediately
        mCurrentSubtitle = null;
        mSubtitle = info;
    }
}
