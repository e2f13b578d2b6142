/*
 * Binds column list entries to rows of the single item_column layout, held by ColumnViewHolder.
 * Each bind fills the logo, title, introduction and live count, shows a "new" badge when
 * CommonUtils.hasTime accepts addTime, and sets the anchor name, the avatar and a label chosen by
 * currentState. Every visibility change has an opposite branch, because RecyclerView reuses
 * holders and a row would otherwise keep the previous item's state. Row clicks are attached
 * through ColumnItemClickListener only when itemClickListener is set.
 */
package column.detail.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import java.util.List;

import app.common.CommonUtils;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import app.media.MediaHelper;

/**
 * 专栏列表的adapter
 */
public class ColumnListAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public final List<ColumnListBean.ListBean> items;
    /**
     * Only tested for null here; ColumnItemClickListener casts it to ColumnListClickHandler.
     */
    public ColumnListAdapter.OnItemClickListener itemClickListener;

    /**
     * Looks up every child view once at creation, so binds do not search the view hierarchy again.
     */
    public static class ColumnViewHolder extends RecyclerView.ViewHolder {

        // 标签
        public final TextView recommendLiveView;
        public final ImageView headImage;

        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView partsView;
        public final View newBadge;

        public final TextView anchorName;
        public final ImageView anchorLogo;
        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(IdRes2.item_column_img_head);

            titleView = itemView.findViewById(IdRes2.item_column_text_title);
            subtitleView = itemView.findViewById(IdRes2.item_column_text_subtitle);
            partsView = itemView.findViewById(IdRes2.item_column_text_parts);
            newBadge = itemView.findViewById(IdRes2.item_column_img_new);

            anchorLogo =  itemView.findViewById(IdRes2.anchor_logo);
            anchorName = itemView.findViewById(IdRes2.anchor_name);
            recommendLiveView = itemView.findViewById(IdRes2.item_column_recommend_live);
        }
    }

    /**
     * Declares no methods; it only types the listener stored in itemClickListener.
     */
    public interface OnItemClickListener {
    }

    public ColumnListAdapter(Context context, List<ColumnListBean.ListBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Stored by reference, not copied, so changes to the caller's list are seen by
        // getItemCount and onBindViewHolder.
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = this.inflater.inflate(LayoutRes2.item_column, parent, false);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {
        // The cast holds because onCreateViewHolder only creates ColumnViewHolder.
        ColumnViewHolder holder = (ColumnViewHolder) holder_;
        // The logo uses smallLogoIconId and falls back to logoIconId only when the small id is
        // empty; both placeholders are live_bg_default_v.
        ColumnListBean.ListBean item = items.get(position);

        // logo
        MediaHelper.loadCornerImage(holder.headImage,
                TextUtils.isEmpty(item.smallLogoIconId) ? item.logoIconId : item.smallLogoIconId,
                2.0F,
                DrawableRes2.live_bg_default_v,
                DrawableRes2.live_bg_default_v);

        // 专栏名称
        holder.titleView.setText(item.title);
        // 专栏简介
        holder.subtitleView.setText(item.introduction);

        // 直播场数
        holder.partsView.setText(context.getString(StringResources.lib_live_column_updated, item.liveNum));

        // “新”标记
        boolean isNew = CommonUtils.hasTime(item.addTime);
        if (isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        // 点击事件
        if (itemClickListener != null) {
            // The listener keeps the position from this bind and uses it to index the activity's
            // column list.
            holder.itemView.setOnClickListener(new ColumnItemClickListener(this, holder, position));
        }


        // 显示用户名
        if (TextUtils.isEmpty(item.displayName)) {
            holder.anchorName.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a reused row carries no earlier name.
            holder.anchorName.setText("");
        } else {
            holder.anchorName.setVisibility(View.VISIBLE);
            holder.anchorName.setText(item.displayName);
        }

        // 用户头像
        if (TextUtils.isEmpty(item.anchorIconId)) {
            // Without an icon id, the default_member_b drawable is set directly instead of going
            // through an image load.
            holder.anchorLogo.setImageResource(DrawableRes2.default_member_b);
            holder.anchorLogo.setVisibility(View.VISIBLE);
        } else {
            holder.anchorLogo.setVisibility(View.VISIBLE);
            MediaHelper.loadCornerImage(
                    holder.anchorLogo,
                    item.anchorIconId,
                    2.0F,
                    DrawableRes2.default_member_b,
                    DrawableRes2.default_member_b);
        }

        // States 1, 2 and 3 pick the upcoming, live and hot prefix strings, each formatted with
        // liveTitle; for example, state 2 shows the live prefix with the live title. Any other
        // state, including 0, hides the label.
        switch (item.currentState) {
            case 1: {
                // 待开播
                holder.recommendLiveView.setVisibility(View.VISIBLE);
                holder.recommendLiveView.setText(context.getString(StringResources.lib_live_column_item_prefix_upcoming, item.liveTitle));
                break;
            }

            case 2: {
                // 直播中
                holder.recommendLiveView.setVisibility(View.VISIBLE);
                holder.recommendLiveView.setText(context.getString(StringResources.lib_live_column_item_prefix_live, item.liveTitle));
                break;
            }

            case 3: {
                // 热场
                holder.recommendLiveView.setVisibility(View.VISIBLE);
                holder.recommendLiveView.setText(context.getString(StringResources.lib_live_column_item_prefix_hot, item.liveTitle));
                break;
            }

            default: {
                holder.recommendLiveView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a NullPointerException.
        return items == null ? 0 : items.size();
    }
}
