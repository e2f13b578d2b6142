/*
 * Binds LiveColumnListBean items into rows laid out in alternating columns. onCreateDataHolder
 * inflates the grid item layout and wraps it in a LiveColumnHolder. onBindDataHolder fetches the
 * item, hands it to the holder's setData, then sets horizontal padding by position parity. The
 * holder looks up its child views once, in its constructor. setData fills the cover, title, badge,
 * host name, live state and hot count. Each branch sets visibility explicitly, so a reused holder
 * never keeps a view shown for a previous item.
 */
package com.selmetix.midavex.live.room.ui.bottom.column;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.clever.BaseCleverHolder;
import com.selmetix.lib.pui.clever.CleverHeaderAdapter;
import com.selmetix.midavex.live.column.api.data.LiveColumnListBean;

import app.common.CommonUtils;
import app.live.nav.ColorRes2;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import live.column.detail.listener.ColumnItemClickListener;
import live.column.detail.listener.FragmentRef;

import app.media.MediaHelper;

public class LiveColumnVerticaLAdapter extends CleverHeaderAdapter<LiveColumnListBean> {
    public FragmentRef listener;
    public final LayoutInflater inflater;
    public final Context context;

    /**
     * Pixel values converted once from 12dp and 3dp; bind uses them so each cell gets the wide gap
     * on one side and the narrow gap on the other.
     */
    public final int wideSpacing;
    public final int narrowSpacing;

    public LiveColumnVerticaLAdapter(Context context) {
        super(context);
        this.context=context;
        inflater = LayoutInflater.from(context);

        int  width = context.getResources().getDisplayMetrics().widthPixels;
        wideSpacing=SizeUtils.dp2px( 12f);
        narrowSpacing=SizeUtils.dp2px( 3F);
    }

    @Override
    public void onBindDataHolder(@NonNull BaseCleverHolder holder, int position) {
        // Negative positions are left untouched: no data is bound and no padding is changed.
        if (position >= 0) {
            final LiveColumnListBean data = getItem(position);
            holder.setData(data);
            final View itemView = holder.itemView;
            // Position 0 gives remainder 0, so wide on the left and narrow on the right; position
            // 3 gives 1, so narrow left and wide right. Top and bottom padding are kept from the
            // layout.
            if (position % 2 > 0) {
                itemView.setPadding(narrowSpacing, itemView.getPaddingTop(), wideSpacing, itemView.getPaddingBottom());
            } else {
                itemView.setPadding(wideSpacing, itemView.getPaddingTop(), narrowSpacing, itemView.getPaddingBottom());
            }
        }
    }

    @NonNull
    @Override
    public BaseCleverHolder onCreateDataHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the item's layout params are resolved.
        final View view = inflater.inflate(LayoutRes2.lib_live_column_grid_item, parent, false);
        return new LiveColumnHolder(view);
    }


    public class LiveColumnHolder extends BaseCleverHolder {
        public final ImageView icon;
        public final TextView title;
        public final View stateLayout;
        public final TextView stateText;
        public final View liveLabel;//是否正在直播
        public final TextView anchorName;

        public final View itemView;
        public final TextView privateTag;

        public final TextView hotText;

        public final View playingTag;

        /** The adapter this row belongs to, whose listener hears the row's click. */
        public LiveColumnVerticaLAdapter getAdapter() {
            return LiveColumnVerticaLAdapter.this;
        }

        public LiveColumnHolder(@NonNull View top) {
            super(top);
            this.itemView = top;
            // The click listener is built from this holder and set before the child lookups below.
            itemView.setOnClickListener(new ColumnItemClickListener(this));
            //直播间封面
            icon = itemView.findViewById(IdRes2.live_icon);
            //标题
            title = itemView.findViewById(IdRes2.live_title);
            // The state text and live marker are looked up inside this state layout, not the whole
            // row, so the state layout must contain both ids.
            stateLayout = itemView.findViewById(IdRes2.item_live_catalogue_state);
            //直播状态：预约，回放，直播
            stateText = stateLayout.findViewById(IdRes2.tv_state);
            //直播中的标识
            liveLabel = stateLayout.findViewById(IdRes2.live_live);
            playingTag = itemView.findViewById(IdRes2.live_playing_tag);
            hotText = itemView.findViewById(IdRes2.item_live_catalogue_hot);
            anchorName = itemView.findViewById(IdRes2.live_anchor_name);
            privateTag=itemView.findViewById(IdRes2.live_private_tag);
            // Fixes the title's line height at 19dp regardless of the font's own metrics.
            TextViewCompat.setLineHeight(title, SizeUtils.dp2px(19f));

        }


        @Override
        public void setData(Object data) {
            final LiveColumnListBean item = (LiveColumnListBean) data;
            // Replaces whatever bean a previous binding left as the row's tag.
            itemView.setTag(item);

            final ImageView imageView = this.icon;
            final String iconId = item.iconId;
            final int defaultBackground = DrawableRes2.live_bg_default_h;//图片正在加载中...
            // The same default drawable is passed for both drawable arguments, with a corner value
            // of 4.0.
            MediaHelper.loadCornerImage(imageView, iconId, 4.0F, defaultBackground, defaultBackground);

            title.setText(item.title);

            // One view, privateTag, serves both the private and the hot badge. Priority is
            // playing, then white logo, then hotRanking above 0. For example, isPlaying false,
            // isWhiteLogo false and hotRanking 5 shows the hot text and background.
            if(item.isPlaying){
                playingTag.setVisibility(View.VISIBLE);
                privateTag.setVisibility(View.GONE);
            }else {
                playingTag.setVisibility(View.GONE);
                //判断私有标签
                if(item.isWhiteLogo){
                    privateTag.setText(StringResources.live_private);
                    privateTag.setBackgroundResource(DrawableRes2.bg_item_live_living_private);
                    privateTag.setVisibility(View.VISIBLE);
                }else {
                    //判断热门标签
                    if(item.hotRanking>0){
                        privateTag.setText(StringResources.live_hot);
                        privateTag.setBackgroundResource(DrawableRes2.bg_item_live_living_hot);
                        privateTag.setVisibility(View.VISIBLE);

                    }else {
                        // The text is cleared as well as hidden, so a reused row does not carry
                        // the previous label.
                        privateTag.setText("");
                        privateTag.setVisibility(View.GONE);
                    }
                }
            }
            //显示主持人
            if(TextUtils.isEmpty(item.displayName)){
                anchorName.setVisibility(View.GONE);
            }else {
                anchorName.setVisibility(View.VISIBLE);
                anchorName.setText(item.displayName);
            }
            
            // States 1, 2 and 3 each set text and colour; any other value hides the whole state
            // layout. The live marker is visible only for state 2.
            switch (item.currentState) {
                case 1://直播前
                    stateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(StringResources.lib_active_live_before);
                    stateText.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_before));
                    liveLabel.setVisibility(View.GONE);
                    break;
                case 2://直播中
                    stateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(StringResources.lib_active_live_live);
                    stateText.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_live));
                    liveLabel.setVisibility(View.VISIBLE);
                    break;
                case 3://回放
                    stateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(StringResources.lib_active_live_playback);
                    stateText.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_playback));
                    liveLabel.setVisibility(View.GONE);
                    break;
                default:
                    stateLayout.setVisibility(View.GONE);
                    break;
            }
            
            // Zero or negative heat hides the count. Positive values are shown through
            // CommonUtils.formatCount rather than as raw digits.
            if(item.hotDegree>0){
                hotText.setVisibility(View.VISIBLE);
                //自定义格式转换
                String formatNumber = CommonUtils.formatCount(item.hotDegree);
                hotText.setText(formatNumber);
            }else {
                hotText.setVisibility(View.GONE);
            }
        }

    }

}
