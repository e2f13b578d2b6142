/*
 * Handles the server reply to an add-caster request. It logs the response code under the
 * presenter's tag, then either tells the presenter's view the add succeeded (code 0) or shows the
 * server's message as a short toast.
 */
package j.k.h.e.caster;

import app.log.LogFacade;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.domain.CasterPresenter;

import rtc.api.netservice.SimpleResponse;
import app.base.thread.ErrorSubscriber;

public class AddCasterSubscriber extends ErrorSubscriber {
    public final CasterPresenter presenter;

    public AddCasterSubscriber(CasterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        // Every emitted item must be a SimpleResponse; any other type throws ClassCastException
        // here.
        SimpleResponse response = (SimpleResponse) o;
        CasterPresenter presenter = this.presenter;
        LogFacade.errorWithTag(presenter.logTag, "addCastInfo code = 0 success:" + response.code);
        if (response.code == 0) {
            presenter.view.onAddSuccess();
        } else {
            PUIToast.showShortToast(response.msg);
        }
    }
}
