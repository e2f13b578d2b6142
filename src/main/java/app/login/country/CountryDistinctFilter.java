/*
 * RxJava mapping step for SelectCountryCode lists; apply builds and returns a new list and leaves
 * the input unchanged. Ids are compared through a HashSet, so the id type's equals and hashCode
 * decide duplicates; e.g. ids [86, 1, 86] keep the items at positions 0 and 1.
 */
package app.login.country;

import com.selmetix.login.ui.country.CountryCodeSelectActivity;
import com.selmetix.login.ui.country.data.SelectCountryCode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CountryDistinctFilter implements Function {
    public final static CountryDistinctFilter instance = new CountryDistinctFilter();
    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        List<Integer> list2 = CountryCodeSelectActivity.hotCountryIds;
        Intrinsics.checkNotNullParameter(list, "it");
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        // 按国家 id 去重，保留首次出现的项
        for (Object obj2 : list) {
            if (hashSet.add(((SelectCountryCode) obj2).data.id)) {
                arrayList.add(obj2);
            }
        }
        return arrayList;
    }
}
