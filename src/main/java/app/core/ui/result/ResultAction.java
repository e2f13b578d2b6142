package app.core.ui.result;

import android.content.Intent;

import androidx.annotation.Nullable;

/** What to do with the result of one activity started for a result. */
public abstract class ResultAction {
    public abstract void onResult(int resultCode, @Nullable Intent data);
}
