/*
 * Suggestion popup for company search results. The constructor inflates the popup layout, finds
 * the list and empty views, and installs a CompanyAdapter. It also installs a
 * SuggestItemClickListener, which hands a tapped CompanySearchResult to the CompanySelectListener
 * and then calls dismiss. The adapter reads its public items list directly, and dismiss acts only
 * when popupWindow has been set.
 */
package app.rtc.meeting.main.enterprise.suggest;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetix.lib.active.certificate.api.data.CompanySearchResult;

import app.live.nav.IdRes2;
import app.rtc.meeting.main.NoPermissionBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CompanySuggestPopup {
    public Activity activity;
    public CompanySelectListener listener;
    public PopupWindow popupWindow;
    public View contentView;
    public ListView listView;
    public View emptyView;
    public CompanyAdapter adapter;

    public interface CompanySelectListener {
        void onCompanySelected(CompanySearchResult company);
    }

    public CompanySuggestPopup(Activity activity, CompanySelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        contentView = LayoutInflater.from(activity).inflate(NoPermissionBaseFragment.company_suggest_pop, null);
        listView = contentView.findViewById(IdRes2.company_list);
        emptyView = contentView.findViewById(IdRes2.empty);

        listView.setOnItemClickListener(new SuggestItemClickListener(this));
        adapter = new CompanyAdapter(activity);
        listView.setAdapter(adapter);
    }

    public static class CompanyAdapter extends BaseAdapter {
        public List<CompanySearchResult> items = new ArrayList<>();
        public LayoutInflater inflater;

        public CompanyAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null items list counts as empty rather than throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            if (items == null) return null;
            // An index at or past the end yields null instead of an exception. A negative index is
            // still passed to List.get.
            if (position < items.size()) return items.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids do not stay with an item when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. If the item is null, the name text keeps whatever the
            // recycled row showed before.
            if (convertView == null) {
                convertView = inflater.inflate(NoPermissionBaseFragment.item_company_suggest, parent, false);
            }

            TextView nameText = convertView.findViewById(IdRes2.name);

            CompanySearchResult info = (CompanySearchResult) getItem(position);
            if (info != null) {
                nameText.setText(info.name);
            }
            return convertView;
        }


    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

}
