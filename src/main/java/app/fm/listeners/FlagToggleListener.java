/*
 * Flips a boolean flag carried in the clicked view's tag. Any tag other than Boolean TRUE,
 * including null, yields true. The new value is posted to autoPlay, and a SortProgramsTask built
 * with it runs through ThreadUtils.execute.
 */
package app.fm.listeners;

import android.view.View;

import com.selmetix.lib.fm.main.W3CFmPlayFragment;
import com.selmetix.lib.utils.thread.ThreadUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FlagToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        FmViewModel viewModel = fragment.getViewModel();
        final boolean newValue = !Intrinsics.areEqual(it.getTag(), Boolean.TRUE);
        viewModel.autoPlay.postValue(newValue);
        ThreadUtils.execute(new SortProgramsTask(viewModel, newValue));
    }

    public FlagToggleListener(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;
}
