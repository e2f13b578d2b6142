/*
 * Reporter that sends a received EmailTemplate through CommonUtils.sendEmail and shows a toast
 * when a status arrives.
 */
package app.feedback;

import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.email.EmailTemplate;
import com.selmetix.lib.utils.thread.ThreadUtils;

import app.res.StringResourceIds;
import app.callback.Reporter;
import app.common.CommonUtils;
public class EmailSendCallback implements Reporter<EmailTemplate> {

    @Override
    public void call(EmailTemplate data) {
        // Sending is handed to ThreadUtils.execute rather than run on the thread that delivered
        // data.
        ThreadUtils.execute(() -> CommonUtils.sendEmail(data));
    }

    @Override
    public void onStatus(int status, String desc) {
        PUIToast.showShortToast(StringUtils.getString(StringResourceIds.rtc_connect_error) + status);
    }

    @Override
    public void error(String err) {
    }
}
