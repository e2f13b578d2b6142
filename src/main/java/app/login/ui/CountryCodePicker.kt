/*
 * Binds the country-code label and arrow in a phone-account view to the host view model's
 * countryCode LiveData, observed for the fragment's view lifecycle. Both views share one click
 * listener for choosing a country.
 */
package app.login.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.login.LoginHost
import com.selmetix.login.constant.model.ThemeConfig
import login.res.Id

class CountryCodePicker(
    @JvmField val host: LoginHost,
    fragment: Fragment,
    parentView: View,
) {
    @JvmField val countryCodeView: TextView
    val countryCodeArrow: View

    init {
        countryCodeView = parentView.findViewById<TextView>(Id.login_area)
        countryCodeArrow = parentView.findViewById(Id.login_area_down)
        val value = host.getViewModel().countryCode.value
        // With no value yet, 0086 is shown, which formats to +86.
        countryCodeView.text = formatCountryCode(value ?: "0086")
        countryCodeView.textSize = 16f
        host.getViewModel()
            .countryCode
            .observe(fragment.viewLifecycleOwner, TextViewObserver(this))
        val selectListener: View.OnClickListener = CountrySelectClickListener(this)
        countryCodeArrow.setOnClickListener(selectListener)
        countryCodeView.setOnClickListener(selectListener)
        countryCodeView.setTextColor(ThemeConfig.normalTxtColor)
    }

    /**
     * A leading 00 becomes a plus sign and a missing one is added, so 0086 and 86 both give +86. A
     * code that already starts with + is returned unchanged.
     */
    fun formatCountryCode(code: String): String {
        var code = code
        if (code.startsWith("00")) {
            code = "+" + code.substring(2)
        } else if (!code.startsWith("+")) {
            code = "+" + code
        }

        return code
    }
}
