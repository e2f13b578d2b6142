/*
 * Handles a tap on a suggestion row. It reads the item at that position from the list's adapter
 * and hands it to the popup's listener if one is set.
 */
package app.rtc.meeting.main.enterprise.suggest;

import android.view.View;
import android.widget.AdapterView;

import com.selmetix.lib.active.certificate.api.data.CompanySearchResult;

public final class SuggestItemClickListener implements AdapterView.OnItemClickListener {

        public final CompanySuggestPopup popup;

        public SuggestItemClickListener(CompanySuggestPopup companySuggestPopup) {
            this.popup = companySuggestPopup;
        }

        @Override // android.widget.AdapterView.OnItemClickListener
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            CompanySuggestPopup companySuggestPopup = this.popup;
            // CompanyAdapter.getItem returns null for an out-of-range position, and that null is
            // passed on to the listener unchanged.
            CompanySearchResult companySearchResult = (CompanySearchResult) adapterView.getAdapter().getItem(position);
            CompanySuggestPopup.CompanySelectListener companySelectListener = companySuggestPopup.listener;
            if (companySelectListener != null) {
                companySelectListener.onCompanySelected(companySearchResult);
            }
            // Dismiss runs even when no listener is set, and does nothing while popupWindow is
            // null.
            companySuggestPopup.dismiss();
        }
}
