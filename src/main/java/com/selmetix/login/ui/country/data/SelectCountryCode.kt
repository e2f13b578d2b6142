package com.selmetix.login.ui.country.data

import com.selmetix.midavex.login.api.data.CountryCodeBean

/**
 * One row of the country-code list: the country from login_countrycode.json and whether it is the
 * one chosen, and whether it may be chosen.
 */
class SelectCountryCode {
    lateinit var data: CountryCodeBean
    var isSelected = false
    var enableSelection = false
}
