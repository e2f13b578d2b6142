package app.scan.auth;

import com.selmetix.lib.active.scan.ScanAuthActivity;
import com.selmetix.lib.common.base.MidavexBaseActivity;

import n.r.b.o_2;

public final class ScanAuthCompleteAction implements l.a.z.a {
    public final ScanAuthActivity activity;

    public ScanAuthCompleteAction(ScanAuthActivity scanAuthActivity) {
        this.activity = scanAuthActivity;
    }

    @Override
    public final void run() {
        MidavexBaseActivity activity = this.activity;
        int requestCode = ScanAuthActivity.requestCode;
        o_2.e(activity, "");
        activity.dismissLoading2();
    }
}
