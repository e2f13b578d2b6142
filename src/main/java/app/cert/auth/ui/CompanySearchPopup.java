/*
 * Builds a white, height-capped list of company search results for a popup, and reports the tapped
 * company to a listener. The constructor wires the list view, its item-click handler and a
 * CompanyAdapter. Callers fill adapter.companies and assign popupWindow themselves, because
 * dismissPopup acts only once that field is set. A tap first notifies the listener and then
 * dismisses the popup, so the listener runs while the popup is still showing.
 */
package app.cert.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.common.DrawableIds;
import app.res.common.LayoutIds;
import app.res.common.ViewIds;
import app.store.ScreenUtils2;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult;
import com.selmetix.lib.active.certificate.ui.MaxHeightListView;
import com.selmetix.lib.pui.popwindow.SmartPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchPopup {
    public MaxHeightListView listView;

    public CompanyAdapter adapter;

    public SmartPopupWindow popupWindow;

    /**
     * May be null; a tap then only dismisses the popup.
     */
    public CompanySelectListener selectListener;

    public Activity activity;

    public CompanySearchPopup(final Activity activity, CompanySelectListener listener) {
        this.activity = activity;
        this.selectListener = listener;

        listView = new MaxHeightListView(activity);
        ScreenUtils2.getScreenWidth(activity);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        listView.setLayoutParams(params);
        // Caps the list height at 270 dp, converted to pixels for the screen's density.
        listView.setMaxHeight(SizeUtils.dp2px(270f));
        listView.setDivider(activity.getResources().getDrawable(DrawableIds.midavex_divider));
        listView.setDividerHeight(1);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // The item comes from the adapter, which returns null for a position past the end
                // of its list, so the listener can receive null.
                CompanySearchResult item = (CompanySearchResult) parent.getAdapter().getItem(position);
                CompanySelectListener selectListener = CompanySearchPopup.this.selectListener;
                if (selectListener != null) {
                    selectListener.onCompanySelected(item);
                }

                // Runs even when no listener is set, so every tap closes the popup.
                CompanySearchPopup.this.dismissPopup();
            }
        });

        adapter = new CompanyAdapter(activity);


        listView.setAdapter(adapter);
    }

    /**
     * Does nothing until popupWindow has been assigned.
     */
    public void dismissPopup() {
        SmartPopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Renders each CompanySearchResult as a row showing its name and company code, reusing
     * recycled row views.
     */
    public static class CompanyAdapter extends BaseAdapter {

        public CompanyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public LayoutInflater inflater;
        /**
         * Replace or change this list, then call notifyDataSetChanged so the list view picks up
         * the new rows; a null list is treated as empty.
         */
        public List<CompanySearchResult> companies = new ArrayList<>();

        @Override
        public int getCount() {
            List<CompanySearchResult> list = this.companies;
            return list == null ? 0 : list.size();
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable when the data changes.
            return (long) position;
        }


        @Override
        public Object getItem(int position) {
            List<CompanySearchResult> list = this.companies;
            if (list == null) {
                return null;
            } else {
                // Out-of-range positions give null instead of throwing.
                return position < list.size() ? this.companies.get(position) : null;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Inflates only when no recycled row is offered; a recycled row already holds the name
            // and num text views.
            if (convertView == null) {
                itemView = this.inflater.inflate(LayoutIds.item_list_company_search, parent, false);
            }

            TextView nameTextView = (TextView) itemView.findViewById(ViewIds.name);
            TextView numTextView = (TextView) itemView.findViewById(ViewIds.num);
            CompanySearchResult company = (CompanySearchResult) this.getItem(position);
            // When the item is null, a recycled row keeps the text of the company it last showed.
            if (company != null) {
                nameTextView.setText(company.name);
                numTextView.setText(company.companyCode);
            }

            return itemView;
        }
    }


    /**
     * Called from the row-click handler, before the popup is dismissed.
     */
    public interface CompanySelectListener {
        void onCompanySelected(CompanySearchResult companySearchResult);
    }
}
