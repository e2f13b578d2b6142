package app.login.country.adapter

import app.login.country.adapter.holder.BaseCountryHolder
import com.selmetix.login.ui.country.data.SelectCountryCode
import com.selmetix.login.ui.country.ui.CountryItemView

/**
 * Binds SelectCountryCode items through BaseCountryHolder and adds nothing of its own.
 */
class CountryItemViewHolder(v: CountryItemView) : BaseCountryHolder<SelectCountryCode>(v)
