/*
 * Opens the conference navigator's QR-code preview for the invite after the link-info query. Both
 * outcomes use shareUrl when it is set, else url, and use the detail title or an empty string.
 * Success takes the dial-in number and join code from the link info; failure uses inviteInfo's
 * join code and no phone.
 */
package app.meeting.invite;

import android.text.TextUtils;

import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;

import app.callback.Reporter;
import app.dispatch.NavigatorProvider;

/** Used when sharing meeting invite. */
public class ShareCallback implements Reporter {

    public final InviteDialog dialog;

    public ShareCallback(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStatus(int code, String msg) {
        String url = TextUtils.isEmpty(dialog.inviteInfo.shareUrl) ? dialog.inviteInfo.url
                    : dialog.inviteInfo.shareUrl;
        String title = dialog.detail == null ? "" : dialog.detail.title;
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().showQrCodePreview(dialog.activity, title,
                dialog.inviteInfo.joinCode, url, "");
    }

    @Override
    public void call(Object value) {
        // A null result gives an empty join code and phone, with no fallback to inviteInfo.
        MeetingLinkInfo linkInfo = (MeetingLinkInfo) value;
        String url = TextUtils.isEmpty(dialog.inviteInfo.shareUrl) ? dialog.inviteInfo.url
                    : dialog.inviteInfo.shareUrl;
        String phone = linkInfo == null ? "" : linkInfo.callNumber;
        String joinCode = linkInfo == null ? "" : linkInfo.joinCode;
        String title = dialog.detail == null ? "" : dialog.detail.title;
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().showQrCodePreview(dialog.activity, title,
                joinCode, url, phone);
    }
}
