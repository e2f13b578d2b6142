/*
 * Receives the result of a hands-up or guest permission check and passes it to the caller's
 * Callback2, through tasks the presenter runs only if a view is attached. Every outcome (success,
 * refusal or error) then hides the loading indicator and logs the request type.
 */
package app.meeting.timer;

import app.callback.Reporter;
import app.log.LogFacade;
import rtc.common.data.ActionCheck;
import rtc.meeting.Callback2;

final class HandsUpCheckCallback implements Reporter<ActionCheck> {
    private final MeetingPresenter presenter;
    private final Callback2 callback;
    private final int type;

    HandsUpCheckCallback(MeetingPresenter presenter, Callback2 callback, int type) {
        this.presenter = presenter;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void call(ActionCheck check) {
        // A false result goes to ErrorLogTask, which is kept separate from the ErrorTask used when
        // the check itself fails.
        if (check.result)
            presenter.runIfAttached(new SuccessTask(callback));
        else
            presenter.runIfAttached(new ErrorLogTask(callback));
        presenter.hideLoading();
        LogFacade.infoWithTag("Meeting/MainPresenter", " canHandsUpOrGuest type =" + type + " ok = " + check.result);
    }

    @Override
    public void error(String message) {
        presenter.runIfAttached(new ErrorTask(callback));
        presenter.hideLoading();
        LogFacade.infoWithTag("Meeting/MainPresenter", " canHandsUpOrGuest error type = " + type);
    }
}
