/*
 * Last step of the country search stream: hands each list it receives to the activity's
 * updateCountries with a flag telling whether the search box holds text. The flag is read from the
 * EditText when the list arrives, not from the query that produced that list.
 */
package app.login.country;

import android.text.TextUtils;
import android.widget.EditText;

import com.selmetix.login.ui.country.CountryCodeSelectActivity;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CountrySearchConsumer implements Consumer {
    public final CountryCodeSelectActivity activity;
    public final EditText searchEditView;

    public CountrySearchConsumer(CountryCodeSelectActivity countryCodeSelectActivity, EditText editText) {
        this.activity = countryCodeSelectActivity;
        this.searchEditView = editText;
    }

    @Override
    public final void accept(Object obj) {
        CountryCodeSelectActivity countryCodeSelectActivity = this.activity;
        EditText editText = this.searchEditView;
        List list = (List) obj;
        List<Integer> list2 = CountryCodeSelectActivity.hotCountryIds;
        Intrinsics.checkNotNullParameter(countryCodeSelectActivity, "this$0");
        Intrinsics.checkNotNullParameter(editText, "$searchEditView");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // An empty box gives false, e.g. after clearing the search, when CountrySearchFilter emits
        // the full list.
        countryCodeSelectActivity.updateCountries(list, !TextUtils.isEmpty(editText.getText()));
    }
}
