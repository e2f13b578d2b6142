/*
 * Adapts the presenter to the ZoomView interface by forwarding each call to the attached view's
 * inner presenter, or to the view itself. Most calls check presenter.hasValue() first; with no
 * view attached, getters return null and the rest do nothing. setMeetingStatus goes straight to
 * the presenter instead.
 */
package app.meeting.timer;

import android.app.Activity;
import android.view.View;

import app.lifecycle.PlayerLifecycleListener;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.widget.ZoomLayout;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import meeting.view.contract.MeetingPresenterView;
import meeting.view.contract.ZoomView;

import java.util.ArrayList;

public final class RtcViewDelegate implements ZoomView {
    private final MeetingPresenter presenter;

    RtcViewDelegate(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isShow() {
        // Unlike the other view calls, this reads presenter.value with no hasValue check, so it
        // expects a view to be attached.
        return presenter.value.getPresenter().isShow();
    }

    @Override
    public ZoomLayout getScale() {
        // Returns null when no view is attached; callers must handle that case.
        if (presenter.hasValue())
            return presenter.value.getPresenter().getScale();
        return null;
    }

    @Override
    public void show() {
        if (!presenter.hasValue())
            return;
        presenter.value.getPresenter().show();
    }

    @Override
    public Activity getRtcActivity() {
        if (!presenter.hasValue())
            return null;
        return presenter.value.getRtcActivity();
    }

    @Override
    public void updateVolume(ArrayList list) {
        if (!presenter.hasValue())
            return;
        presenter.value.getPresenter().updateVolume(list);
    }

    @Override
    public void hide() {
        if (!presenter.hasValue())
            return;
        presenter.value.getPresenter().hide();
    }

    @Override
    public void setPresenter(PlayerLifecycleListener d) {
        // The cast runs before the attachment check, so a listener that is not a
        // MeetingPresenterView throws ClassCastException even when no view is attached.
        MeetingPresenterView v = (MeetingPresenterView) d;
        if (presenter.hasValue())
            presenter.value.getPresenter().setPresenter(v);
    }

    @Override
    public void setMeetingStatus(MeetingStatus status) {
        // Status updates go to the presenter with no attachment check, so they are not dropped
        // when the view is absent.
        presenter.updateMeetingStatus(status);
    }

    @Override
    public View getContentView() {
        if (presenter.hasValue())
            return presenter.value.getPresenter().getContentView();
        return null;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        if (presenter.hasValue())
            presenter.value.getPresenter().onConfigurationChanged(newConfig);
    }

    @Override
    public void showProgressMum() {
        if (presenter.hasValue())
            presenter.value.showProgressMum();
    }

    @Override
    public void hideProgressMum() {
        if (presenter.hasValue())
            presenter.value.hideProgressMum();
    }
}
