/*
 * Handles a click in the unfollow confirm dialog. It shows the fragment's loading indicator, then
 * posts the anchor's id as JSON to the unsubscribe endpoint through MediaHelper.postForm, with a
 * FollowedAnchorCallback that later dismisses the indicator and updates the list.
 */
package app.live.follow;

import android.content.DialogInterface;

import app.callback.Reporter;

import com.selmetix.midavex.live.anchor.api.data.QuerySubscribeAnchorListBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.site.config.SiteConfig;
import app.media.MediaHelper;

public final class UnfollowDialogListener implements DialogInterface.OnClickListener {

    public final FollowedAnchorFragment listener;

    public final QuerySubscribeAnchorListBean anchor;

    public UnfollowDialogListener(FollowedAnchorFragment listener, QuerySubscribeAnchorListBean anchor) {
        this.listener = listener;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FollowedAnchorFragment originFragment = listener;
        QuerySubscribeAnchorListBean anchorListBean = anchor;
        originFragment.showLoading2();
        // The id is sent as a JSON string, for example 42 becomes "42", not as a number.
        String anchorId = String.valueOf(anchorListBean.anchorId);
        Reporter reporter = new FollowedAnchorCallback(originFragment, anchorListBean);
        try {
            JSONObject params = new JSONObject();
            params.put("anchorId", anchorId);
            MediaHelper.postForm(reporter,
                    SiteConfig.getApiUrl("/anchorSubscribe/unSubscribeAnchor"),
                    params.toString());
        } catch (JSONException exception) {
            // If building the JSON fails, no request is sent and no callback is created.
            exception.printStackTrace();
        }
    }
}
