/*
 * Checks that clearing a view model disposes the disposable registered under that view model's key
 * in the shared DisposableManager map and removes that entry. An entry under another key must stay
 * live and stay in the map.
 */
package app.paging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.calendar.DisposableManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;

public class LoadingViewModelTest {

    @Test
    public void clearingDisposesOnlyTheWorkRegisteredUnderTheViewModel() {
        LoadingViewModel viewModel = new LoadingViewModel();
        Object other = new Object();
        Disposable own = Disposables.empty();
        Disposable others = Disposables.empty();
        DisposableManager.INSTANCE.getDisposables().put(viewModel, own);
        DisposableManager.INSTANCE.getDisposables().put(other, others);

        viewModel.onCleared();

        assertTrue(own.isDisposed());
        assertFalse(DisposableManager.INSTANCE.getDisposables().containsKey(viewModel));
        assertFalse(others.isDisposed());
        // Removing the other entry shows it was left untouched, and it also empties the
        // process-wide map of it so later tests start without it.
        assertSame(others, DisposableManager.INSTANCE.getDisposables().remove(other));
    }
}
