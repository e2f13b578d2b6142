/*
 * Turns a search query into a Flowable of matching countries for the picker. A non-empty query
 * keeps each country in the activity's list whose data.mix() contains the query, ignoring case,
 * then removes duplicates through CountryDistinctFilter; an empty query emits the whole country
 * list. Both paths emit a single list and complete.
 */
package app.login.country;

import android.text.TextUtils;

import com.selmetix.login.ui.country.CountryCodeSelectActivity;
import com.selmetix.login.ui.country.data.SelectCountryCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Flowable;

public final class CountrySearchFilter implements Function {
    public final CountryCodeSelectActivity activity;

    public CountrySearchFilter(CountryCodeSelectActivity countryCodeSelectActivity) {
        this.activity = countryCodeSelectActivity;
    }

    @Override
    public final Object apply(Object obj) {
        Flowable result;
        CountryCodeSelectActivity countryCodeSelectActivity = this.activity;
        String str = (String) obj;
        List<Integer> list = CountryCodeSelectActivity.hotCountryIds;
        Intrinsics.checkNotNullParameter(countryCodeSelectActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "str");
        // Only a zero-length query counts as empty, since null is rejected above, so a query of
        // one space still filters by that space.
        if (!TextUtils.isEmpty(str)) {
            List<SelectCountryCode> list2 = countryCodeSelectActivity.countries;
            ArrayList arrayList = new ArrayList();
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String mix = ((SelectCountryCode) next).data.mix();
                Intrinsics.checkNotNullExpressionValue(mix, "it.data.mix()");
                // Both sides are lower-cased with the default locale before the substring test,
                // e.g. query "Ch" matches any mix containing "ch" in any case.
                String lowerCase = mix.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                String lowerCase2 = str.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");
                if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                    arrayList.add(next);
                }
            }
            int bufferSize = Flowable.bufferSize();
            FlowableJust source = new FlowableJust<>(arrayList);
            // Duplicates by data.id are removed only on this path; the empty-query path emits the
            // list as it is.
            result = new FlowableMap<>(source, CountryDistinctFilter.instance);
        } else {
            List countries = countryCodeSelectActivity.countries;
            int bufferSize = Flowable.bufferSize();
            Objects.requireNonNull(countries, "item is null");
            result = new FlowableJust<>(countries);
        }
        return result;
    }
}
