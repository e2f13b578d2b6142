/*
 * Ties company suggestions to the company field's focus. Gaining focus starts observing
 * companySuggest on the fragment's view lifecycle. Losing focus dismisses the popup and removes
 * every observer of companySuggest for that owner.
 */
package meeting.verify.enterprise;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyFragment;

import app.rtc.meeting.main.enterprise.suggest.CompanySuggestPopup;

public final class CompanySuggestFocusListener implements View.OnFocusChangeListener {
    public final EnterpriseCustomerVerifyFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LiveData companySuggest = fragment.getViewModel().companySuggest;
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            // A new observer is added on each focus gain. The removal on focus loss keeps these
            // observers from piling up.
            companySuggest.observe(viewLifecycleOwner, new CompanySuggestObserver<>(fragment));
        } else {
            CompanySuggestPopup popup = fragment.presenter;
            popup.dismiss();
            fragment.getViewModel().companySuggest.removeObservers(fragment.getViewLifecycleOwner());
        }
    }

    public CompanySuggestFocusListener(EnterpriseCustomerVerifyFragment fragment) {
        this.fragment = fragment;
    }
}
