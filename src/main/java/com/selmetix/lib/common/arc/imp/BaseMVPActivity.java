/*
 * Activity base for the MVP pattern. A subclass supplies its presenter through createPresenter,
 * which is called once in onCreate after the parent activity's setup. onDestroy later clears the
 * presenter's view reference and drops the presenter.
 */
package com.selmetix.lib.common.arc.imp;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.lib.common.arc.BasePresenter;
import com.selmetix.lib.common.base.MidavexSimpleActivity;

import app.kit.lib.common.mvp.IPresenter;
import app.log.LogFacade;

public abstract class BaseMVPActivity<P extends IPresenter> extends MidavexSimpleActivity {

    public P presenter;

    public BaseMVPActivity() {
        getClass().getSimpleName();
    }

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogFacade.debug(new StringBuilder("onCreate:").append(getLocalClassName()).toString());
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, by the subclass, as the presenter of its own type.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            // Every presenter used here must extend BasePresenter. Any other IPresenter would make
            // this cast throw ClassCastException.
            BasePresenter basePresenter = (BasePresenter) presenter;
            LogFacade.errorWithTag(basePresenter.tag, "onDestroy");
            // Breaks the presenter-to-activity link, so a presenter still referenced elsewhere
            // does not keep the destroyed activity reachable.
            basePresenter.view = null;
            presenter = null;
        }
    }
}
