/*
 * Click handler for the country picker list: a selectable row returns its area code as the
 * activity result and closes the picker, while an unsupported row only shows a toast.
 */
package app.login.country

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selmetix.lib.pui.clever.ItemClickListener
import app.login.widget.LoginToast
import com.selmetix.login.ui.country.CountryCodeSelectActivity
import login.res.LoginStringIds

class CountryClickHandler(val activity: CountryCodeSelectActivity) : ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // position indexes dataList directly, so it must match the adapter's list.
        val countryCode = activity.countryAdapter.dataList[position]
        // When enableSelection is false the picker stays open, so the user can choose another row.
        if (countryCode.enableSelection) {
            activity.run {
                setResult(
                    Activity.RESULT_OK,
                    Intent().also { it.putExtra("country_code", countryCode.data.areaCode) })
                finish()
            }
        } else {
            LoginToast.showToast(activity.getString(LoginStringIds.login_area_unsupport))
        }
    }

    override fun onItemChildClick(view: View, position: Int) {
    }
}
