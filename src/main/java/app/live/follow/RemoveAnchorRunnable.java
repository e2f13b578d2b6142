/*
 * Runs after a successful unfollow: it dismisses the fragment's loading indicator, then removes
 * the first list entry whose anchorId matches the unfollowed bean by == and refreshes the adapter.
 * If no entry matches, the list and the rows stay unchanged.
 */
package app.live.follow;

import com.selmetix.midavex.live.anchor.api.data.QuerySubscribeAnchorListBean;

import java.util.ArrayList;

/**
 * 取消关注成功
 */
public final class RemoveAnchorRunnable implements Runnable {

    public final FollowedAnchorCallback owner;

    public final QuerySubscribeAnchorListBean anchor;

    public RemoveAnchorRunnable(FollowedAnchorCallback followedAnchorCallback, QuerySubscribeAnchorListBean anchorListBean) {
        owner = followedAnchorCallback;
        anchor = anchorListBean;
    }

    @Override
    public final void run() {
        FollowedAnchorCallback originCallback = owner;
        QuerySubscribeAnchorListBean requestInfo = anchor;
        // Dismissed before the search, so the indicator closes even when the anchor is no longer
        // in the list.
        originCallback.fragment.dismissLoading2();
        ArrayList<QuerySubscribeAnchorListBean> anchorList = originCallback.fragment.anchors;
        if(anchorList != null) {
            for (QuerySubscribeAnchorListBean anchorListBean : anchorList) {
                if (anchorListBean.anchorId == requestInfo.anchorId) {
                    originCallback.fragment.anchors.remove(anchorListBean);
                    originCallback.fragment.adapter.notifyDataSetChanged();
                    // Leaving right after the remove is required, since advancing the for-each
                    // iterator after changing the ArrayList would throw
                    // ConcurrentModificationException; it also limits removal to one entry.
                    break;
                }
            }
        }
    }
}
