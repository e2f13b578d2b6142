/*
 * Receives the result of one unfollow request for one anchor and turns it into UI work on the
 * owning fragment. A status report posts an UnfollowFailedRunnable through the fragment's runOnUi,
 * and a delivered result posts a RemoveAnchorRunnable for the same anchor. Both runnables dismiss
 * the loading indicator shown when the request started. The remaining Reporter methods hand
 * themselves straight to the CallbacksKt helpers.
 */
package app.live.follow;

import com.selmetix.midavex.live.anchor.api.data.QuerySubscribeAnchorListBean;
import com.selmetix.midavex.network.Ignored;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.paging.LoadingFragment;

import java.util.List;

public class FollowedAnchorCallback implements Reporter {
    public final FollowedAnchorFragment fragment;
    public final QuerySubscribeAnchorListBean anchor;

    public FollowedAnchorCallback(FollowedAnchorFragment followedAnchorFragment, QuerySubscribeAnchorListBean anchorListBean) {
        fragment = followedAnchorFragment;
        anchor = anchorListBean;
    }

    @Override
    public void onStatus(int statusCode, String message) {
        fragment.runOnUi(new UnfollowFailedRunnable(this, message, statusCode));
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any non-null value that is not an Ignored, and in
        // that case no removal is posted.
        Ignored ignored = (Ignored) obj;
        LoadingFragment originFragment = fragment;
        originFragment.runOnUi(new RemoveAnchorRunnable(this, anchor));
    }

    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int statusCode, String message) {
        return CallbacksKt.canHandleCode(this, statusCode, message);
    }

    @Override
    public void error(String message) {
        CallbacksKt.onFailure(this, message);
    }
}
