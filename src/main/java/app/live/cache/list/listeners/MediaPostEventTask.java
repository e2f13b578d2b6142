/*
 * Posts a PageIndexHolder built from the held media's liveId to the default MessageChannel when
 * run; the media is fixed at construction.
 */
package app.live.cache.list.listeners;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.live.cache.LiveMedia;

import app.fm.model2.PageIndexHolder;

/** 播放缓存媒体时发送带 liveId 的事件 */
public final class MediaPostEventTask implements Runnable {

    public final LiveMedia media;

    public MediaPostEventTask(LiveMedia media_) {
        this.media = media_;
    }

    @Override
    public final void run() {
        MessageChannel.getDefault().post(new PageIndexHolder(media.liveId));
    }
}
