/*
 * A RecyclerView with nothing added. Its three constructors pass their arguments straight to the
 * matching super constructors, so it can be built in code or inflated from layout XML, with or
 * without a style.
 */
package com.selmetix.lib.pui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the chat lists.
 */
public class RtcRecyclerView extends RecyclerView {

    public RtcRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RtcRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RtcRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
