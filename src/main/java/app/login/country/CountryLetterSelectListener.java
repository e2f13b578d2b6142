/*
 * Side-bar letter handler for the country picker: scrollToLetter looks the letter up in the
 * activity's indexMap and scrolls the activity's RecyclerView to that position. A letter with no
 * entry scrolls to position 0, the top of the list.
 */
package app.login.country;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.login.ui.country.CountryCodeSelectActivity;
import com.selmetix.login.ui.country.ui.WaveSideBar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CountryLetterSelectListener implements WaveSideBar.OnLetterChangeListener {
    public final CountryCodeSelectActivity activity;

    public CountryLetterSelectListener(CountryCodeSelectActivity countryCodeSelectActivity) {
        this.activity = countryCodeSelectActivity;
    }

    public final void scrollToLetter(int index, String letter) {
        CountryCodeSelectActivity countryCodeSelectActivity = this.activity;
        List<Integer> list = CountryCodeSelectActivity.hotCountryIds;
        Intrinsics.checkNotNullParameter(countryCodeSelectActivity, "this$0");
        // The stored position is used as is, e.g. "C" mapped to 12 scrolls to item 12.
        Integer num = (Integer) countryCodeSelectActivity.indexMap.get(letter);
        if (num == null) {
            num = 0;
        }
        int intValue = num.intValue();
        RecyclerView recyclerView = countryCodeSelectActivity.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(intValue);
        } else {
            // recyclerView must already be assigned, or the scroll throws instead.
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }
}
