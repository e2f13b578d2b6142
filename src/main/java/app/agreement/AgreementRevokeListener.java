/*
 * Revokes the user's agreement when the dialog button is pressed. It reads the stored agreement
 * version and clears both the version and agreed keys from the agreement prefs. It then submits
 * the agreement with that version through the shared AgreementHelper, and the RunnableCallback
 * passed with the submission runs ContextRunnable, which logs the user out.
 */
package app.agreement;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.selmetix.lib.active.agreement.AgreementHelper;
import com.selmetix.lib.active.agreement.MidavexAgreementActivity;

import app.common.CommonUtils;
public final class AgreementRevokeListener implements DialogInterface.OnClickListener {

    public final MidavexAgreementActivity activity;

    public AgreementRevokeListener(MidavexAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int type) {
        MidavexAgreementActivity activity = this.activity;
        AgreementHelper agreementHelper = AgreementHelper.SingletonHolder.instance;
        String storedVersion = agreementHelper.getAgreementPrefs(activity).getString(CommonUtils.prefKey("agreement_version"), "");
        // The stored value is decrypted only when it is non-empty, so a missing key passes through
        // unchanged.
        String agreementVersion = !TextUtils.isEmpty(storedVersion) ? CommonUtils.decrypt(storedVersion) : storedVersion;
        // The version must be read before this line removes its key. commit writes synchronously,
        // so the prefs are already cleared when the submission starts.
        agreementHelper.getAgreementPrefs(activity).edit().remove(CommonUtils.prefKey("agreement_version")).remove(CommonUtils.prefKey("agreement_agreed")).commit();
        agreementHelper.submitAgreement(activity, false, true, agreementVersion, new RunnableCallback(agreementHelper, new ContextRunnable(activity)));
    }
}
