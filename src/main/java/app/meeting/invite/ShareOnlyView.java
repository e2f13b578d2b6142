/*
 * ZoomView that only switches the rtc_webrtc_share view: it is shown while the meeting status
 * reports desktop sharing and is set INVISIBLE otherwise, so it keeps its layout space.
 * Configuration changes go to ZoomConfigHelper, and the activity and progress calls go to
 * MeetingStatusUtils, each with this view. getScale and getContentView return null, isShow returns
 * false, and updateVolume ignores its input.
 */
package app.meeting.invite;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.selmetix.lib.pui.widget.ZoomLayout;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import java.util.ArrayList;

import meeting.view.contract.MeetingPresenterView;
import meeting.view.contract.MeetingStatusUtils;
import meeting.view.contract.ZoomConfigHelper;
import meeting.view.contract.ZoomView;
import app.lifecycle.PlayerLifecycleListener;
import app.live.nav.IdRes2;

public class ShareOnlyView implements ZoomView {

    public View shareView;

    public MeetingPresenterView presenter;

    public ShareOnlyView(Activity activity) {
        shareView = activity.findViewById(IdRes2.rtc_webrtc_share);
    }

    @Override
    public void hide() {
        throw null;
    }

    @Override
    public void setPresenter(PlayerLifecycleListener presenter) {
        // The cast fails with ClassCastException if a PlayerLifecycleListener of another type is
        // passed.
        this.presenter = (MeetingPresenterView) presenter;
    }

    @Override
    public void setMeetingStatus(MeetingStatus status) {
        if (status.isDesktopSharing()) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        throw null;
    }

    @Override
    public ZoomLayout getScale() {
        return null;
    }

    @Override
    public boolean isShow() {
        return false;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void updateVolume(ArrayList info) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ZoomConfigHelper.applyConfiguration(this, newConfig);
    }

    @Override
    public Activity getRtcActivity() {
        return MeetingStatusUtils.getRtcActivity(this);
    }

    @Override
    public void showProgressMum() {
        MeetingStatusUtils.showProgress(this);
    }

    @Override
    public void hideProgressMum() {
        MeetingStatusUtils.hideProgress(this);
    }
}
