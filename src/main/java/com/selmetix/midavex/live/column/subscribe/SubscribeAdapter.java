/*
 * Binds column entries into item_subscribe rows for a RecyclerView. The public items list is the
 * data source and is read directly by getItemCount and onBindViewHolder, so callers change it and
 * notify the adapter themselves. Each bind fills images and text and toggles the new tag, the
 * anchor name and the recommend row. It attaches fresh item and delete click listeners only when
 * the matching listener field is set. Every row uses one view type, an ItemHolder that looks up
 * its views once.
 */
package com.selmetix.midavex.live.column.subscribe;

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

import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import app.common.CommonUtils;
import app.midavex.module.live.R;
import app.midavex.module.live.column.subscribe.RecommendLiveClickListener;
import app.midavex.module.live.column.subscribe.SubscribeDeleteClickListener;
import app.midavex.module.live.column.subscribe.SubscribeItemClickListener;

import java.util.ArrayList;

import media.image.loader.ImageLoader;

public class SubscribeAdapter extends RecyclerView.Adapter {

    /**
     * Used for formatted strings while binding; the constructor also creates the inflater from it
     * once.
     */
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ColumnListBean.ListBean> items = new ArrayList<>();
    /**
     * Only checked for null at bind time, so setting it later affects rows bound after that, not
     * rows already on screen.
     */
    public ItemClickListener itemClickListener;
    public DeleteListener deleteListener;

    public SubscribeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        ColumnListBean.ListBean item = items.get(position);

        // Prefers smallLogoIconId and falls back to logoIconId when it is null or empty, since
        // TextUtils.isEmpty treats both the same.
        ImageLoader.loadRounded(itemHolder.headImage,
          TextUtils.isEmpty(item.smallLogoIconId) ? item.logoIconId : item.smallLogoIconId,
          2.0f,
          R.drawable.live_bg_default_v, R.drawable.live_bg_default_v);
        itemHolder.titleText.setText(item.title);
        itemHolder.subtitleText.setText(item.introduction);
        itemHolder.partsText.setText(context.getString(R.string.lib_live_column_updated, item.liveNum));
        // The "new" tag shows only when CommonUtils.hasTime accepts addTime.
        if (CommonUtils.hasTime(item.addTime)) {
            itemHolder.newTag.setVisibility(View.VISIBLE);
        } else {
            itemHolder.newTag.setVisibility(View.GONE);
        }

        if (itemClickListener != null) {
            // Listeners are built on each bind, so each one holds the adapter, this holder and the
            // item now shown in it.
            itemHolder.contentView.setOnClickListener(new SubscribeItemClickListener(this, itemHolder, item));
        }
        if (deleteListener != null) {
            itemHolder.deleteButton.setOnClickListener(new SubscribeDeleteClickListener(this, itemHolder, item));
        }

        // The text is cleared as well as hidden, so a recycled row keeps no earlier name.
        if (TextUtils.isEmpty(item.displayName)) {
            itemHolder.anchorName.setVisibility(View.GONE);
            itemHolder.anchorName.setText("");
        } else {
            itemHolder.anchorName.setVisibility(View.VISIBLE);
            itemHolder.anchorName.setText(item.displayName);
        }
        // The logo is visible either way; an empty icon id uses the default drawable directly,
        // without calling the image loader.
        if (TextUtils.isEmpty(item.anchorIconId)) {
            itemHolder.anchorLogo.setImageResource(R.drawable.default_member_b);
            itemHolder.anchorLogo.setVisibility(View.VISIBLE);
        } else {
            itemHolder.anchorLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(itemHolder.anchorLogo, item.anchorIconId, 2.0f, R.drawable.default_member_b, R.drawable.default_member_b);
        }

        // The tag carries the current item because the click listener on this layout is one shared
        // instance attached in ItemHolder, not set on each bind.
        itemHolder.recommendLayout.setTag(item);
        // States 1, 2 and 3 pick the upcoming, live and hot prefix around liveTitle; any other
        // value, including 0, hides the row.
        switch (item.currentState) {
            case 1:
                itemHolder.recommendLayout.setVisibility(View.VISIBLE);
                itemHolder.recommendText.setText(context.getString(R.string.lib_live_column_item_prefix_upcoming, item.liveTitle));
                break;
            case 2:
                itemHolder.recommendLayout.setVisibility(View.VISIBLE);
                itemHolder.recommendText.setText(context.getString(R.string.lib_live_column_item_prefix_live, item.liveTitle));
                break;
            case 3:
                itemHolder.recommendLayout.setVisibility(View.VISIBLE);
                itemHolder.recommendText.setText(context.getString(R.string.lib_live_column_item_prefix_hot, item.liveTitle));
                break;
            default:
                itemHolder.recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null-guarded because items is a public field that can be assigned null.
        return items != null ? items.size() : 0;
    }

    @NonNull
    public ItemHolder createHolder(@NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_subscribe, parent, false);
        return new ItemHolder(itemView);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public View contentView;
        public ImageView headImage;
        public TextView titleText;
        public TextView subtitleText;
        public TextView partsText;
        public TextView newTag;
        public Button deleteButton;

        public ImageView anchorLogo;
        public TextView anchorName;
        public View recommendLayout;
        public TextView recommendText;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_subscribe_content);
            headImage = itemView.findViewById(R.id.item_column_img_head);
            titleText = itemView.findViewById(R.id.item_column_text_title);
            subtitleText = itemView.findViewById(R.id.item_column_text_subtitle);
            partsText = itemView.findViewById(R.id.item_column_text_parts);
            newTag = itemView.findViewById(R.id.item_column_img_new);
            deleteButton = itemView.findViewById(R.id.item_subscribe_btn_del);
            anchorLogo = itemView.findViewById(R.id.anchor_logo);
            anchorName = itemView.findViewById(R.id.anchor_name);
            recommendLayout = itemView.findViewById(R.id.item_column_recommend_live);
            recommendText = itemView.findViewById(R.id.item_column_recommend_live_text);
            recommendLayout.setOnClickListener(RecommendLiveClickListener.INSTANCE);
        }
    }

    /**
     * Only whether itemClickListener is non-null matters here; it decides whether rows get
     * SubscribeItemClickListener.
     */
    public interface ItemClickListener { }

    /**
     * Likewise, a non-null deleteListener makes the delete button get
     * SubscribeDeleteClickListener.
     */
    public interface DeleteListener { }
}
