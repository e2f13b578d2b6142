/*
 * Base presenter that holds a view. When that view is a lifecycle owner, the presenter registers
 * itself as an observer of the view's lifecycle. On destroy it logs and removes itself from that
 * lifecycle again.
 */
package com.selmetix.lib.common.arc;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.kit.lib.common.mvp.IPresenter;
import app.kit.lib.common.mvp.IView;
import app.log.LogFacade;

public class BasePresenter<M , V extends IView> implements IPresenter, LifecycleObserver {
    public V view;
    /**
     * Built from the runtime class, so a subclass named LoginPresenter gets the tag
     * "Arden/LoginPresenter".
     */
    public final String tag = new StringBuilder("Arden/").append(getClass().getSimpleName()).toString();

    public BasePresenter() {
        if(view != null && view instanceof LifecycleOwner){
            ((LifecycleOwner )view).getLifecycle().addObserver(this);
        }
    }

    public BasePresenter(@NonNull V view_){
        // The view must be assigned before the check below, because registration depends on the
        // view's type.
        view = view_;
        if(view != null && view instanceof LifecycleOwner){
            ((LifecycleOwner )view).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner){
        LogFacade.errorWithTag(tag, "onDestroy lifecycle");
        owner.getLifecycle().removeObserver(this);
    }
}
