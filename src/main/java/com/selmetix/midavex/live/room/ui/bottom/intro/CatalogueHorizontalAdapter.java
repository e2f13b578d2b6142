/*
 * Binds a list of LiveColumnListBean items to horizontal catalogue cards, each with a rounded
 * cover image, title, optional state badge and optional popularity count. The public columns list
 * is the only data source: getItemCount reads its size and onBindViewHolder indexes it by
 * position, so callers that change it must notify the adapter. All rows share one view type
 * created by inflateViewHolder. Every bind sets each varying view explicitly because holders are
 * recycled between columns. Clicks are handled by a CatalogueClickListener built on each bind with
 * this adapter, the column and its position.
 */
package com.selmetix.midavex.live.room.ui.bottom.intro;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.midavex.live.column.api.data.LiveColumnListBean;

import app.common.utils.format.NumberFormatter;
import app.modules.live.core.ResourceColor;
import app.modules.live.core.ResourceDrawable;
import app.modules.live.core.ResourceId;
import app.modules.live.core.ResourceLayout;
import app.modules.live.core.ResourceString;
import app.modules.live.core.room.ui.bottom.intro.CatalogueClickListener;
import app.modules.media.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录点播页目录分组目录列表横向排列
 */
public class CatalogueHorizontalAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;

    /**
     * Starts empty and may be replaced by callers; a null list makes the count 0.
     */
    public List<LiveColumnListBean> columns = new ArrayList<>();

    public CatalogueHorizontalAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    public CatalogueViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // so the item's layout params are resolved.
        View itemView = inflater.inflate(ResourceLayout.item_live_catalog_horizontal, parent, false);
        return new CatalogueViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CatalogueViewHolder catalogueViewHolder = (CatalogueViewHolder) holder;
        // position comes from RecyclerView and must be below the current columns size.
        LiveColumnListBean column = columns.get(position);
        // Prefers the small icon id and falls back to iconId when the small one is null or empty.
        String iconId = TextUtils.isEmpty(column.smallIconId) ? column.iconId : column.smallIconId;
        ImageLoader.loadRoundImage(catalogueViewHolder.coverImage, iconId, 4.f, ResourceDrawable.live_bg_default_h, ResourceDrawable.live_bg_default_h);

        catalogueViewHolder.titleText.setText(column.title);

        // 1: before live, 2: live, 3: playback
        switch (column.currentState) {
            // States 3, 2 and 1 each show the badge with their own text and color; only state 2
            // shows the live indicator.
            case 3:
                catalogueViewHolder.stateLayout.setVisibility(View.VISIBLE);
                catalogueViewHolder.stateText.setText(ResourceString.lib_active_live_playback);
                catalogueViewHolder.stateText.setTextColor(ContextCompat.getColor(context, ResourceColor.lib_active_live_state_playback));
                catalogueViewHolder.liveIndicator.setVisibility(View.GONE);
                break;
            case 2:
                catalogueViewHolder.stateLayout.setVisibility(View.VISIBLE);
                catalogueViewHolder.stateText.setText(ResourceString.lib_active_live_live);
                catalogueViewHolder.stateText.setTextColor(ContextCompat.getColor(context, ResourceColor.lib_active_live_state_live));
                // Only the live state clears the label's compound drawables.
                catalogueViewHolder.stateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                catalogueViewHolder.liveIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                catalogueViewHolder.stateLayout.setVisibility(View.VISIBLE);
                catalogueViewHolder.stateText.setText(ResourceString.lib_active_live_before);
                catalogueViewHolder.stateText.setTextColor(ContextCompat.getColor(context, ResourceColor.lib_active_live_state_before));
                catalogueViewHolder.liveIndicator.setVisibility(View.GONE);
                break;
            // Any other state, such as 0, hides the whole badge, so a recycled card keeps no old
            // state.
            default:
                catalogueViewHolder.stateLayout.setVisibility(View.GONE);
                break;
        }
        // A degree of 0 or less hides the count; larger values go through
        // NumberFormatter.formatCount.
        if (column.hotDegree > 0) {
            catalogueViewHolder.hotText.setVisibility(View.VISIBLE);
            catalogueViewHolder.hotText.setText(NumberFormatter.formatCount(column.hotDegree));
        } else {
            catalogueViewHolder.hotText.setVisibility(View.GONE);
        }
        // The listener keeps the position from this bind, so if items move without a rebind it
        // still refers to the old slot.
        catalogueViewHolder.itemView.setOnClickListener(new CatalogueClickListener(CatalogueHorizontalAdapter.this, column, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public static class CatalogueViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleText;
        public View stateLayout;
        public TextView stateText;
        public View liveIndicator;
        public View playingView;
        public TextView hotText;

        public CatalogueViewHolder(@NonNull View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            coverImage = itemView.findViewById(ResourceId.item_live_catalogue_img);
            titleText = itemView.findViewById(ResourceId.item_live_catalogue_title);
            stateLayout = itemView.findViewById(ResourceId.item_live_catalogue_state);
            // The state text and live indicator are looked up inside stateLayout rather than the
            // whole item.
            stateText = stateLayout.findViewById(ResourceId.tv_state);
            liveIndicator = stateLayout.findViewById(ResourceId.live_live);
            playingView = itemView.findViewById(ResourceId.item_live_catalogue_playing);
            hotText = itemView.findViewById(ResourceId.item_live_catalogue_hot);
        }
    }
}
