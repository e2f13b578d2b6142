/*
 * Binds subscribed columns to RecyclerView rows, each showing logo, title, introduction, update
 * count, a new badge, the anchor's name and icon, and a recommended live entry. The adapter holds
 * the items list, which callers may replace. Content and delete clicks are wired on each bind, and
 * only while the matching listener is set. Those click classes reach the activity through the two
 * listener objects. The recommended-live view is tagged with its item on every bind, so the single
 * listener created in the view holder always reads the row's current item.
 */
package live.column.subscribe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActionKeySource;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import app.common.CommonUtils;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import java.util.ArrayList;

import app.media.MediaHelper;

public class SubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Public and reassignable; a null list reports zero items, so no bind then reads it.
     */
    public ArrayList<ColumnListBean.ListBean> items = new ArrayList<>();
    /**
     * When null, row content clicks are not wired; SubscribeItemClickListener expects a
     * SubscribeActivityHolder here.
     */
    public SubscribeItemListener itemListener;
    /**
     * When null, the delete button gets no listener; SubscribeButtonClickListener expects an
     * UnsubscribeActivityHolder here.
     */
    public UnsubscribeListener unsubscribeListener;
    public final Context context;
    /**
     * Handed to every view holder so the live entry can pass this page's category when opening a
     * live room.
     */
    public final ActionKeySource actionKeySource;

    public SubscribeAdapter(Context context, ActionKeySource actionKeySource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actionKeySource = actionKeySource;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SubscribeViewHolder.
        final SubscribeViewHolder viewHolder = (SubscribeViewHolder) holder;
        final ColumnListBean.ListBean item = items.get(position);

        // Prefers the small logo and falls back to logoIconId when smallLogoIconId is null or
        // empty.
        MediaHelper.loadCornerImage(viewHolder.logoImage,
                TextUtils.isEmpty(item.smallLogoIconId) ? item.logoIconId : item.smallLogoIconId, 2.0F,
                    DrawableRes2.live_bg_default_v, DrawableRes2.live_bg_default_v);
        viewHolder.titleText.setText(item.title);
        viewHolder.subtitleText.setText(item.introduction);
        // The update count text is the string resource formatted with liveNum.
        viewHolder.partsText.setText(context.getString(StringResources.lib_live_column_updated, item.liveNum));
        // Both visibility states are set because a recycled row keeps the visibility left by its
        // previous item.
        if (CommonUtils.hasTime(item.addTime)) {
            viewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newBadge.setVisibility(View.GONE);
        }
        // 内容
        if (itemListener != null) {
            // A new listener is made on each bind so that it captures this row's item. When
            // itemListener is null this step is skipped and the view's existing listener is left
            // as it is.
            viewHolder.contentView.setOnClickListener(new SubscribeItemClickListener(this, viewHolder, item));
        }
        // 删除
        if (unsubscribeListener != null) {
            // Built per bind for the same reason as the content listener, so the delete acts on
            // this row's pclColumnId.
            viewHolder.deleteButton.setOnClickListener(new SubscribeButtonClickListener(this, viewHolder, item));
        }
        // 主播名
        if (TextUtils.isEmpty(item.displayName)) {
            // The text is cleared as well as hidden, so a recycled row shows no stale name.
            viewHolder.anchorName.setVisibility(View.GONE);
            viewHolder.anchorName.setText("");
        } else {
            viewHolder.anchorName.setVisibility(View.VISIBLE);
            viewHolder.anchorName.setText(item.displayName);
        }
        // 主播 Logo(anchorIconId)
        if (TextUtils.isEmpty(item.anchorIconId)) {
            // With no anchorIconId the default member drawable is set directly instead of being
            // loaded.
            viewHolder.anchorLogo.setImageResource(DrawableRes2.default_member_b);
            viewHolder.anchorLogo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.anchorLogo.setVisibility(View.VISIBLE);
            MediaHelper.loadCornerImage(viewHolder.anchorLogo,
                    item.anchorIconId, 2.0F,
                    DrawableRes2.default_member_b,
                    DrawableRes2.default_member_b
            );
        }
        // 推荐直播(预告, 直播中, 热门)
        final int state = item.currentState;
        // The tag is set on every bind, even when the entry ends up hidden, so
        // SubscribeLiveEntryClickListener always reads this row's item.
        viewHolder.recommendLiveView.setTag(item);
        // States 1, 2 and 3 each choose a prefix string formatted with liveTitle; any other state
        // hides the entry, for example state 0 gives GONE.
        switch (state) {
            case 1:
                viewHolder.recommendLiveView.setVisibility(View.VISIBLE);
                viewHolder.recommendLiveText.setText(context.getString(StringResources.lib_live_column_item_prefix_upcoming, item.liveTitle));
                break;
            case 2:
                viewHolder.recommendLiveView.setVisibility(View.VISIBLE);
                viewHolder.recommendLiveText.setText(context.getString(StringResources.lib_live_column_item_prefix_live, item.liveTitle));
                break;
            case 3:
                viewHolder.recommendLiveView.setVisibility(View.VISIBLE);
                viewHolder.recommendLiveText.setText(context.getString(StringResources.lib_live_column_item_prefix_hot, item.liveTitle));
                break;
            default:
                viewHolder.recommendLiveView.setVisibility(View.GONE);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View view = inflater.inflate(LayoutRes2.item_subscribe, parent, false);
        return new SubscribeViewHolder(view, actionKeySource);
    }

    // 点击订阅列表列表项
    public interface SubscribeItemListener {}

    // 点击取消订阅按钮
    public interface UnsubscribeListener {}

    /**
     * Looks up the row's child views once per holder, so binds reuse them instead of calling
     * findViewById again.
     */
    public static class SubscribeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared from the adapter; SubscribeLiveEntryClickListener reads its category.
         */
        public ActionKeySource actionKeySource;
        public View contentView;
        public ImageView logoImage;
        public TextView titleText;
        public TextView subtitleText;
        public TextView partsText;
        public TextView newBadge;
        public Button deleteButton;
        public ImageView anchorLogo;
        public TextView anchorName;
        // 推荐直播
        public View recommendLiveView;
        public TextView recommendLiveText;

        /**
         * The live entry listener is attached once here rather than on each bind, because it reads
         * the item from the view's tag, which every bind refreshes.
         */
        public SubscribeViewHolder(@NonNull View itemView, ActionKeySource actionKeySource) {
            super(itemView);
            this.actionKeySource = actionKeySource;
            contentView = itemView.findViewById(IdRes2.item_subscribe_content);
            logoImage = itemView.findViewById(IdRes2.item_column_img_head);
            titleText = itemView.findViewById(IdRes2.item_column_text_title);
            subtitleText = itemView.findViewById(IdRes2.item_column_text_subtitle);
            partsText = itemView.findViewById(IdRes2.item_column_text_parts);
            newBadge = itemView.findViewById(IdRes2.item_column_img_new);
            deleteButton = itemView.findViewById(IdRes2.item_subscribe_btn_del);
            anchorLogo = itemView.findViewById(IdRes2.anchor_logo);
            anchorName = itemView.findViewById(IdRes2.anchor_name);
            recommendLiveView = itemView.findViewById(IdRes2.item_column_recommend_live);
            recommendLiveText = itemView.findViewById(IdRes2.item_column_recommend_live_text);

            // 推荐直播
            recommendLiveView.setOnClickListener(new SubscribeLiveEntryClickListener(this));
        }
    }
}
