/*
 * Base lifecycle observer that logs its creation and destruction under its tag. When the owner is
 * destroyed it unregisters itself from the owner's lifecycle, so the destroyed owner's registry no
 * longer references it.
 */
package com.selmetix.lib.common.arc;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.log.LogFacade;

public class BaseModel implements LifecycleObserver {
    public String tag = "Arden/BaseModel";

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(){
        LogFacade.errorWithTag(tag , "onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner){
        LogFacade.errorWithTag(tag , "onDestroy Lifecycle");
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
}
