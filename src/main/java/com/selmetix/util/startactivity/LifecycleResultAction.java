/*
 * Forwards activity results to a wrapped ResultAction until the observed lifecycle reaches
 * ON_DESTROY, then drops the reference so later results are ignored. release only runs if this
 * object is added as an observer to a Lifecycle.
 */
package com.selmetix.util.startactivity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.ui.result.ResultAction;

public class LifecycleResultAction extends ResultAction implements LifecycleObserver {
    @Nullable
    public ResultAction delegate;

    public LifecycleResultAction(@NonNull ResultAction delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int resultCode, @Nullable Intent data) {
        // Reads the field once so the null check and the call use the same reference, even if
        // release clears the field in between.
        final ResultAction delegate = this.delegate;
        if (delegate != null) {
            try {
                delegate.onResult(resultCode, data);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        this.delegate = null;
    }
}
