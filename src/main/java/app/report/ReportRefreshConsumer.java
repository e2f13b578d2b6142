/*
 * RxJava consumer that ignores its item and shows the report fragment's loading indicator, doing
 * exactly what ReportConsumer does.
 */
package app.report;

import com.selmetix.lib.active.report.ReportFragment;

import io.reactivex.functions.Consumer;

public final class ReportRefreshConsumer implements Consumer {
    public final ReportFragment fragment;

    public ReportRefreshConsumer(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.showLoading2();
    }
}
