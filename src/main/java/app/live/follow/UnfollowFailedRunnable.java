/*
 * Runs when an unfollow request reports a status. It dismisses the fragment's loading indicator
 * and shows a short toast of the message and code joined by a colon, so "error" with 401 shows
 * "error:401".
 */
package app.live.follow;

import com.selmetix.lib.pui.toast.PUIToast;

/**
 * 取消关注失败
 */
public final class UnfollowFailedRunnable implements Runnable {

    public final FollowedAnchorCallback owner;

    public final String message;

    public final int code;

    public UnfollowFailedRunnable(FollowedAnchorCallback followedAnchorCallback, String str, int arg) {
        owner = followedAnchorCallback;
        message = str;
        code = arg;
    }

    @Override
    public final void run() {
        FollowedAnchorCallback originCallback = owner;
        int statusCode = code;
        originCallback.fragment.dismissLoading2();
        PUIToast.showShortToast(message + ":" + statusCode);
    }
}
