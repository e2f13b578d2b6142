/*
 * Observer that takes each posted country code string, formats it through the picker and shows the
 * result in the picker's country code text view.
 */
package app.login.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class TextViewObserver implements Observer {
    public final CountryCodePicker host;

    public TextViewObserver(CountryCodePicker host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        CountryCodePicker picker = host;
        String value = (String) obj;

        TextView textView = picker.countryCodeView;
        String formatted = picker.formatCountryCode(value);
        textView.setText(formatted);
    }
}
