/*
 * Binds image chat rows. After the base avatar, name and time are set, it records the current
 * room, message and sender, shows a progress bar while the image uploads, and loads the thumbnail
 * through Glide. The thumbnail URL is kept as a tag on the image view, so a rebind with the same
 * URL skips the reload. The delete and kick listeners read the roomInfo and message fields that
 * bind sets.
 */
package app.chat.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.selmetix.lib.active.chat.ImageRatioAdaptionTransformation;

import java.util.ArrayList;
import java.util.HashMap;

import app.cache.ActionReporter;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;
import rtc.meeting.RoomManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageChatViewHolder extends ChatBaseViewHolder {

    /**
     * Set by bind once a room is active, and read at click time by DeleteClickListener and
     * KickClickListener.
     */
    public IShowMessage message;
    public RoomInfo roomInfo;
    public MeetingMember member;
    public ImageView picView;
    public ProgressBar progressBar;
    public ImageLoadListener imageListener;

    public ImageChatViewHolder(ViewGroup view, Context context, ChatBaseViewHolder.ChatItemListener listener, ImageLoadListener imageListener) {
        super(view, context);
        this.imageListener = imageListener;
        this.listener = listener;
        picView = view.findViewById(ViewIds.rtc_chat_pic);
        progressBar = view.findViewById(ViewIds.rtc_chat_pic_progress);
    }

    @Override
    public boolean bind(IShowMessage message) {
        if (!super.bind(message)) {
            return false;
        }
        roomInfo = RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
        // Without an active room the row keeps only the base fields, and bind returns false.
        if (roomInfo == null) return false;
        this.message = message;
        member = RoomManager.SingletonHolder.INSTANCE.getMember(message.getFromUserId());
        String imgPath = message.getChatMsg().oriURL;
        // The original URL must be present, even though the thumbnail URL is what gets loaded
        // below.
        if (TextUtils.isEmpty(imgPath)) {
            return false;
        }
        if (message.getChatMsg().uploading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        imgPath = message.getChatMsg().thumbURL;
        String pictureUrl = (String) picView.getTag(ResourceIds.str_tag_pos);
        // Reloads when no URL is tagged yet or the tagged one differs. For example, a recycled
        // view tagged with thumbnail A and bound to a message with thumbnail B loads B, while a
        // rebind with A keeps the current image.
        if (TextUtils.isEmpty(pictureUrl) || !TextUtils.equals(imgPath, pictureUrl)) {
            // Requests the image at 150dp by 150dp, with the ratio transformation applied on top.
            RequestBuilder request = (RequestBuilder) Glide.with(context)
                    .load(imgPath)
                    .override(SizeUtils.dp2px(150), SizeUtils.dp2px(150));
            RequestBuilder builder = (RequestBuilder) request.transform(new ImageRatioAdaptionTransformation(context));
            RequestListener loadListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    imageListener.onImageLoaded(message);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("MeetingTpye", "会议室");
                    map.put("Page", "聊天页");
                    ActionReporter.saveAction("922603190075", map);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }
            };
            // the load listener replaces any earlier ones
            builder.listener(loadListener);
            builder.into(picView);
            // The tag is set right after the load starts, so it marks the requested URL rather
            // than a finished one.
            picView.setTag(ResourceIds.str_tag_pos, imgPath);
            picView.setMinimumHeight(SizeUtils.dp2px(80));
        }
        // The handlers are set on every bind, even when the image is reused, so they refer to the
        // message just bound.
        picView.setOnClickListener(new OpenImageListener(ImageChatViewHolder.this, message));
        picView.setOnLongClickListener(new ChatItemLongClickListener(ImageChatViewHolder.this, message));
        return true;
    }

    public interface ImageLoadListener {
        void onImageLoaded(IShowMessage data);
    }

}
