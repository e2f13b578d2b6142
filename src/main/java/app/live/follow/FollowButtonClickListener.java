/*
 * Forwards a follow-button click to the adapter's listener as an unfollow request, using the bean
 * stored in the button's plain tag. It ignores the click when no listener is set or when the tag
 * holds any other type.
 */
package app.live.follow;

import android.view.View;

import com.selmetix.midavex.live.anchor.api.data.QuerySubscribeAnchorListBean;

public final class FollowButtonClickListener implements View.OnClickListener {

    public final AnchorAdapter.AnchorViewHolder owner;

    public FollowButtonClickListener(AnchorAdapter.AnchorViewHolder anchorViewHolder) {
        owner = anchorViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (owner.adapter.listener != null) {
            Object obj = view.getTag();
            if (obj instanceof QuerySubscribeAnchorListBean) {
                owner.adapter.listener.onUnfollowAnchorClick((QuerySubscribeAnchorListBean) obj);
            }
        }
    }
}
