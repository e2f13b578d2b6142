/*
 * Base activity for screens that need only the plain LoadingViewModel, fetched through
 * ViewModelProvider so it survives configuration changes.
 */
package com.selmetix.lib.common.base;

import androidx.lifecycle.ViewModelProvider;

import app.paging.LoadingViewModel;

public abstract class MidavexSimpleActivity extends MidavexBaseActivity<LoadingViewModel> {

    @Override
    public LoadingViewModel createViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }

}
