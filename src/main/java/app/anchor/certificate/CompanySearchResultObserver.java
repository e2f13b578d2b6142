/*
 * Shows or hides the company suggestion popup under the name input whenever new search results
 * arrive. When the input is blank it dismisses the popup. Otherwise it copies the results into the
 * popup's adapter, then either dismisses the window when there are no rows or builds it on first
 * use and shows it anchored to the input. After each non-blank update it schedules a
 * FocusBindingRunnable on the host activity's handler.
 */
package app.anchor.certificate;

import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult;
import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.lib.pui.popwindow.SmartPopupWindow;

import app.cert.auth.ui.CompanySearchPopup;
import app.cert.auth.ui.RestoreSoftInputListener;

import java.util.List;

public final class CompanySearchResultObserver implements Observer {
    public final AnchorCertificateCompanyFragment fragment;

    public CompanySearchResultObserver(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        MidavexBaseActivity activity = null;
        CharSequence text = fragment.binding.inputName.getText();
        // A blank input dismisses the popup and ignores the list, so results that arrive after the
        // user clears the field don't reopen it.
        if (text.length() == 0) {
            fragment.mCompanySuggestPop.dismissPopup();
        } else {
            CompanySearchPopup.CompanyAdapter adapter = fragment.mCompanySuggestPop.adapter;
            List<CompanySearchResult> data = adapter.companies;
            // With no list yet, the adapter adopts the incoming list object itself. If it holds a
            // different list, it is cleared and refilled, so a null result leaves it empty. If it
            // already holds the same object, nothing is copied.
            if (data == null) {
                adapter.companies = list;
            } else if (data != list) {
                // Clearing before addAll is safe only because data and list are different objects;
                // clearing a shared list would wipe the new results too.
                data.clear();
                if (list != null) {
                    adapter.companies.addAll(list);
                }
            }
            adapter.notifyDataSetChanged();
            CompanySearchPopup popup = fragment.mCompanySuggestPop;
            EditText anchor = fragment.binding.inputName;
            // When the synced adapter has zero rows, any existing window is dismissed instead of
            // showing an empty popup.
            if (popup.adapter.getCount() == 0) {
                SmartPopupWindow popupWindow = popup.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } else {
                // The popup window is created lazily on the first non-empty result
                if (popup.popupWindow == null) {
                    (popup.popupWindow = SmartPopupWindow.Builder.build(popup.activity, popup.listView).createPopupWindow()).setElevation(10.0F);
                    popup.popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
                    popup.popupWindow.setOutsideTouchable(true);
                    // Because the popup is not focusable, the name input keeps focus and typing
                    // continues while suggestions are shown.
                    popup.popupWindow.setFocusable(false);
                    popup.popupWindow.setInputMethodMode(1);
                    popup.popupWindow.setSoftInputMode(16);
                    popup.popupWindow.setOnDismissListener(new RestoreSoftInputListener(popup));
                }
                // The activity window's soft-input mode is set on every show, not only when the
                // window is first built.
                popup.activity.getWindow().setSoftInputMode(48);
                popup.popupWindow.showAtAnchorView(anchor, 2, 4);
            }
            if (fragment.getActivity() != null) {
                FragmentActivity fragmentActivity = fragment.getActivity();
                if (fragmentActivity instanceof MidavexBaseActivity) {
                    activity = (MidavexBaseActivity) fragmentActivity;
                }
                // The delayed task runs only when the host is a MidavexBaseActivity and the
                // fragment is still attached; otherwise it is skipped.
                if (activity != null) {
                    FocusBindingRunnable task = new FocusBindingRunnable(fragment);
                    // FocusBindingRunnable runs 500 ms later on the activity's handler.
                    activity.handler.postDelayed(task, 500L);
                }
            }
        }
    }
}
