package app.scan.auth;

import com.selmetix.lib.active.scan.ScanAuthActivity;
import com.selmetix.lib.common.base.MidavexBaseActivity;

import l.a.x.b;
import l.a.z.g_2;

import n.r.b.o_2;

public final class ScanAuthAcceptAction implements g_2 {
    public final ScanAuthActivity activity;

    public ScanAuthAcceptAction(ScanAuthActivity scanAuthActivity) {
        this.activity = scanAuthActivity;
    }

    @Override
    public final void accept(Object obj) {
        MidavexBaseActivity activity = this.activity;
        b disposable = (b) obj;
        int requestCode = ScanAuthActivity.requestCode;
        o_2.e(activity, "");
        activity.showLoading2();
    }
}
