/*
 * Subscriber for the link list request. A response with code 0 is split into AI links and other
 * links, and both lists are set on the view model. The callback then receives the full, unsplit
 * data. Errors pass to the base subscriber first and then to the callback, if one was given.
 */
package app.live.footer;

import app.base.thread.ErrorSubscriber;

import app.callback.ResultCallback;

import com.selmetix.lib.active.weldatec.data.LinkData;

import java.util.ArrayList;
import java.util.List;

import rtc.api.netservice.ResponseListBody;

public class LinkListSubscriber extends ErrorSubscriber<ResponseListBody<LinkData>> {
    public final LiveRoomViewModel viewModel;
    public final ResultCallback<List<LinkData>> callback;

    public LinkListSubscriber(LiveRoomViewModel viewModel, ResultCallback<List<LinkData>> callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (callback != null) {
            callback.onError(t);
        }
    }

    @Override
    public void onNext(ResponseListBody<LinkData> resp) {
        // A null response or a non-zero code changes neither list and never reaches the callback.
        if (resp != null && resp.code == 0) {
            List<LinkData> links = new ArrayList<>();
            List<LinkData> aiLinks = new ArrayList<>();

            // content type 22 goes to the separate AI list
            for (LinkData d : resp.data) {
                if (d.getContentType() == 22) {
                    aiLinks.add(d);
                } else {
                    links.add(d);
                }
            }

            // setValue must run on the main thread; the caller in the view model subscribes with
            // observeOn(mainThread).
            viewModel.links.setValue(links);
            viewModel.aiLinks.setValue(aiLinks);

            if (callback != null) {
                callback.onSuccess(resp.data);
            }
        }
    }
}
