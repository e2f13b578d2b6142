package app.login.country.adapter

import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.login.ui.country.data.SelectCountryCode
import com.selmetix.login.ui.country.ui.CountryItemView

/**
 * Binds SelectCountryCode items through BaseCleverHolder and adds nothing of its own.
 */
class CountryItemViewHolder(v: CountryItemView) : BaseCleverHolder<SelectCountryCode>(v)
