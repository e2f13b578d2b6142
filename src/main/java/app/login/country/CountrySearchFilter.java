package app.login.country;

import android.text.TextUtils;

import com.selmetix.login.ui.country.CountryCodeSelectActivity;
import com.selmetix.login.ui.country.data.SelectCountryCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt__IndentKt;

import l.a.a0.e.b.l_2;
import l.a.a0.e.b.m_2;
import l.a.z.Function;

import n.r.b.Intrinsics;

/**
 * Maps the search text to an emitted country list. An empty query gives the full countries list;
 * any other query gives a filtered copy.
 */
public final class CountrySearchFilter implements Function {
    public final CountryCodeSelectActivity activity;

    public CountrySearchFilter(CountryCodeSelectActivity countryCodeSelectActivity) {
        this.activity = countryCodeSelectActivity;
    }

    @Override
    public final Object apply(Object obj) {
        l.a.e result;
        CountryCodeSelectActivity countryCodeSelectActivity = this.activity;
        String str = (String) obj;
        List<Integer> list = CountryCodeSelectActivity.hotCountryIds;
        Intrinsics.e(countryCodeSelectActivity, "this$0");
        Intrinsics.e(str, "str");
        if (!TextUtils.isEmpty(str)) {
            List<SelectCountryCode> list2 = countryCodeSelectActivity.countries;
            ArrayList arrayList = new ArrayList();
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String mix = ((SelectCountryCode) next).data.mix();
                Intrinsics.d(mix, "it.data.mix()");
                // Both sides are lower-cased before the test, so case is ignored. For example,
                // query "CH" and mix "China" are compared as "ch" and "china".
                String lowerCase = mix.toLowerCase();
                Intrinsics.d(lowerCase, "this as java.lang.String).toLowerCase()");
                String lowerCase2 = str.toLowerCase();
                Intrinsics.d(lowerCase2, "this as java.lang.String).toLowerCase()");
                if (StringsKt__IndentKt.c(lowerCase, lowerCase2, false, 2)) {
                    arrayList.add(next);
                }
            }
            int bufferSize = l.a.e.a_4;
            l_2 source = new l_2<>(arrayList);
            // Only the filtered result goes through CountryDistinctFilter. The empty-query branch
            // emits countries without removing duplicates.
            result = new m_2<>(source, CountryDistinctFilter.instance);
        } else {
            List countries = countryCodeSelectActivity.countries;
            int bufferSize = l.a.e.a_4;
            // countries must not be null here; a null list throws "item is null".
            Objects.requireNonNull(countries, "item is null");
            result = new l_2<>(countries);
        }
        return result;
    }
}
