/*
 * Binds followed-anchor beans to RecyclerView rows that show an avatar, a name, a live count, a
 * column count and a follow button. The adapter keeps whatever list its constructor receives, so a
 * caller that keeps and changes that same list must call notifyDataSetChanged afterwards. Each
 * holder installs its click listeners once, when it is created. On each bind, onBindViewHolder
 * stores the current bean in view tags, and the clicks read it back and pass it to the
 * AnchorClickListener in the listener field. While that field is null, clicks do nothing.
 */
package app.live.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;

import com.selmetix.midavex.live.anchor.api.data.QuerySubscribeAnchorListBean;

import java.util.ArrayList;

import app.media.MediaHelper;

public class AnchorAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty list with its argument, which may be null, in which case
     * getItemCount reports 0 rows.
     */
    public ArrayList<QuerySubscribeAnchorListBean> anchors = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public AnchorClickListener listener;

    //主播点击回调
    public interface AnchorClickListener {
        /**
         * Called by FollowButtonClickListener with the bean from the button's plain tag, while
         * onAnchorClick is called by a tap on the row itself with the bean from the row's keyed
         * tag.
         */
        void onUnfollowAnchorClick(QuerySubscribeAnchorListBean anchor);

        void onAnchorClick(QuerySubscribeAnchorListBean anchor);
    }

    public AnchorAdapter(Context context, ArrayList<QuerySubscribeAnchorListBean> anchor) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.anchors = anchor;
    }

    @Override
    public int getItemCount() {
        return anchors != null ? anchors.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = inflater.inflate(LayoutRes2.item_anchor, parent, false);
        return new AnchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates nothing but AnchorViewHolder.
        AnchorViewHolder holder = (AnchorViewHolder) viewHolder;
        QuerySubscribeAnchorListBean anchor = holder.adapter.anchors.get(i);
        // This keyed tag is what AnchorViewHolder.onClick reads when the row is tapped.
        holder.itemView.setTag(IdRes2.view_tag_data, anchor);
        // 主播头像
        int placeHolder = DrawableRes2.default_member_b;
        MediaHelper.loadCornerImage(holder.iconView,
                anchor.anchorIconId,
                2.0f,
                placeHolder,
                placeHolder);
        // 主播名称
        holder.nameView.setText(anchor.anchorName);
        // 主播直播数量
        holder.liveNumView.setText(holder.adapter.context.getString(StringResources.anchor_live_num, anchor.liveNumber));

        // A column count of 0 or less hides the label with GONE so it takes no space; the text
        // below is set in both cases.
        if (anchor.liveColumnNumber > 0) {
            holder.columnNumView.setVisibility(View.VISIBLE);
        } else {
            holder.columnNumView.setVisibility(View.GONE);
        }
        // 主播专栏数量
        holder.columnNumView.setText(holder.adapter.context.getString(StringResources.anchor_column_num, anchor.liveColumnNumber));

        // FollowButtonClickListener reads this plain tag, not the keyed one. It is rewritten on
        // every bind, so a recycled row reports the anchor it now shows.
        holder.followButton.setTag(anchor);
    }

    /**
     * Inner, not static, so it can reach the adapter's listener field. Its listeners are built
     * once per holder, and they learn which anchor was clicked only from the tags set in
     * onBindViewHolder.
     */
    public class AnchorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView liveNumView;
        public final TextView columnNumView;
        public final TextView followButton;
        // 创建该ViewHolder的adapter
        final AnchorAdapter adapter = AnchorAdapter.this;

        public AnchorViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(IdRes2.ivAnchorHead);
            nameView = itemView.findViewById(IdRes2.tvAnchorName);
            liveNumView = itemView.findViewById(IdRes2.tvAnchorLiveNum);
            columnNumView = itemView.findViewById(IdRes2.tvAnchorColumnNum);
            followButton = itemView.findViewById(IdRes2.anchor_follow_btn);
            followButton.setOnClickListener(new FollowButtonClickListener(this));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The view here is itemView, tagged in onBindViewHolder. A missing tag or one of
            // another type makes the click do nothing.
            Object obj = view.getTag(IdRes2.view_tag_data);
            if(obj instanceof QuerySubscribeAnchorListBean) {
                QuerySubscribeAnchorListBean anchorListBean = (QuerySubscribeAnchorListBean) obj;
                if(listener != null) {
                    listener.onAnchorClick(anchorListBean);
                }
            }
        }
    }
}
