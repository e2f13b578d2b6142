package com.selmetix.lib.pui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose three steps do nothing, so a watcher overrides only the steps it needs.
 */
public abstract class IMyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
