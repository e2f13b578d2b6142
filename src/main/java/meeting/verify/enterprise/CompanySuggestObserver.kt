/*
 * Shows company search results in a dropdown under the company input field. If that field's text
 * is empty, it dismisses the presenter instead. Otherwise it copies the results into the
 * presenter's adapter and shows either the list or the empty view. It builds the popup window only
 * on first display, anchors it below the input, and then schedules refocusing of the input. The
 * adapter, views and window all live on the presenter, so they persist across emissions.
 */
package meeting.verify.enterprise

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import app.store.ScreenUtils2
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult
import com.selmetix.lib.common.base.MidavexBaseActivity
import com.selmetix.lib.pui.popwindow.SmartPopupWindow
import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyFragment
import meeting.R
import app.rtc.meeting.main.enterprise.suggest.PopupDismissListener

internal class CompanySuggestObserver<T>(
    private val fragment: EnterpriseCustomerVerifyFragment
) : Observer<T?> {

    override fun onChanged(t: T?) {
        val companies = t as MutableList<CompanySearchResult>?
        val keyword = (fragment.view?.findViewById<View>(R.id.company_input) as EditText).text
        if (keyword.isEmpty()) {
            fragment.presenter.dismiss()
        } else {
            val popup = fragment.presenter
            // Refresh the suggestions and switch between the list and the empty view
            val adapter = popup.adapter
            val data = adapter.items
            // The first emission becomes the adapter's list itself. Later ones are copied into
            // that same list instance. A repeated identical instance is left as is, and a null
            // result just clears it.
            if (data == null) {
                adapter.items = companies
            } else if (data !== companies) {
                data.clear()
                if (companies != null) {
                    data.addAll(companies)
                }
            }
            adapter.notifyDataSetChanged()
            // Both null and an empty list show the empty view.
            if (companies != null && companies.size != 0) {
                popup.listView.visibility = View.VISIBLE
                popup.emptyView.visibility = View.GONE
            } else {
                popup.listView.visibility = View.GONE
                popup.emptyView.visibility = View.VISIBLE
            }
            val anchor = fragment.view?.findViewById<View>(R.id.company_input)
            // The popup window is created on first display
            if (popup.popupWindow == null) {
                // The window spans the screen width minus 32dp and has a fixed height of 120dp.
                // For example, a 1080px screen at density 3 gives 1080 - 96 = 984px.
                val width = ScreenUtils2.getScreenWidth(popup.activity) - SizeUtils.dp2px(32f)
                val window = SmartPopupWindow.Builder.build(popup.activity, popup.contentView)
                    .setSize(width, SizeUtils.dp2px(120f))
                    .createPopupWindow()
                popup.popupWindow = window
                window.elevation = 10f
                window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                window.isOutsideTouchable = true
                // A non-focusable popup leaves focus and typing with the EditText underneath.
                // INPUT_METHOD_NEEDED lets the popup coexist with the visible keyboard.
                window.isFocusable = false
                window.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                window.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                // The dismiss listener is attached once, together with the window.
                window.setOnDismissListener(PopupDismissListener(popup))
            }
            // The activity's soft input mode is switched to ADJUST_NOTHING before showing, so the
            // keyboard does not resize the activity while the dropdown is open.
            popup.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // Called on every emission with a non-empty keyword, even when the popup is already
            // showing.
            popup.popupWindow?.showAsDropDown(anchor, 0, 0)
            fragment.activity?.let { activity ->
                if (activity is MidavexBaseActivity<*>) {
                    // Focus is returned to the input 500ms later, but only when the host is a
                    // MidavexBaseActivity.
                    activity.handler.postDelayed(FocusCompanyInputRunnable(fragment), 500)
                }
            }
        }
    }

}
