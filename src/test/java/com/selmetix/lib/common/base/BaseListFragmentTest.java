/*
 * Runs BaseListFragment on fake presenters inside a plain FragmentActivity. Pages serves 20 rows
 * for page 1 and 5 for later pages, with a page size of 20, so the short second page ends paging.
 * FailingPages reports an error on every load. The tests check that the first load starts when the
 * fragment is added, that a failed load shows the load error view whose tap loads again, and that
 * scrolling to the end loads just one more page.
 */
package com.selmetix.lib.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.clever.BaseCleverHolder;
import com.selmetix.lib.pui.clever.CleverHeaderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.paging.BasePagedPresenter;
import app.paging.PagedView;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {
    /** Pages of 20 rows; the second one is short, so it is the last. */
    public static class Pages extends BasePagedPresenter<String, PagedView<String>> {
        /**
         * Every page number requested, in order, for the asserts.
         */
        final List<Integer> asked = new ArrayList<>();
        int page;

        Pages(PagedView<String> view) {
            super(view);
        }

        @Override
        public void loadData2(boolean reset) {
            // A reset starts again at page 1; otherwise the next page is asked for.
            page = reset ? 1 : page + 1;
            asked.add(page);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < (page == 1 ? 20 : 5); i++) rows.add(page + "-" + i);
            // With 20 as the page size, a page with fewer rows marks the last one: page 2 has 5,
            // and 5 is less than 20.
            addPageData(rows, reset, 20);
        }
    }

    public static class ListPage extends BaseListFragment<String, PagedView<String>, Pages> {
        @Override
        public CleverHeaderAdapter<String> createAdapter() {
            return new CleverHeaderAdapter<String>(getContext()) {
                @Override
                public void onBindDataHolder(BaseCleverHolder holder, int position) {
                    ((TextView) holder.itemView).setText(getItem(position));
                }

                @Override
                public BaseCleverHolder onCreateDataHolder(ViewGroup parent, int viewType) {
                    return new BaseCleverHolder(new TextView(parent.getContext()));
                }
            };
        }

        @Override
        public BasePagedPresenter<String, PagedView<String>> createPresenter() {
            return new Pages(this);
        }
    }

    /** Every page fails. */
    public static class FailingPages extends BasePagedPresenter<String, PagedView<String>> {
        int asked;

        FailingPages(PagedView<String> view) {
            super(view);
        }

        @Override
        public void loadData2(boolean reset) {
            asked++;
            // Fails at once through value.showError, without adding any rows.
            value.showError(new IOException("offline"));
        }
    }

    public static class FailingListPage extends ListPage {
        @Override
        public BasePagedPresenter<String, PagedView<String>> createPresenter() {
            return new FailingPages(this);
        }
    }

    @Test
    public void aFailedFirstPageShowsTheLoadErrorWhoseTapAsksAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FailingListPage page = new FailingListPage();
        // commitNow adds the fragment synchronously, so its view and first load exist before the
        // asserts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        FailingPages pages = (FailingPages) page.present;
        assertEquals(1, pages.asked);
        assertSame(page.stateOperator.loadErrorView(), page.stateOperator.getViewDisplay());

        // Tapping the error view loads again, raising asked from 1 to 2.
        page.stateOperator.getViewDisplay().performClick();
        assertEquals(2, pages.asked);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListPage page = new ListPage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Pages pages = (Pages) page.present;
        assertEquals(List.of(1), pages.asked);
        assertEquals(21, page.recyclerView.getAdapter().getItemCount()); // 20 rows and the loading row

        // Robolectric does no layout on its own, so each pass scrolls to the last item, then
        // measures and lays out the list at 320 by 470 to bind that item. The first pass reaches
        // the loading row and asks for page 2. The second reaches row 25, with no loading row
        // left, so page 3 is never asked for.
        for (int i = 0; i < 2; i++) {
            page.recyclerView.scrollToPosition(page.recyclerView.getAdapter().getItemCount() - 1);
            page.recyclerView.measure(320, 470);
            page.recyclerView.layout(0, 0, 320, 470);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(1, 2), pages.asked);
        assertEquals(25, page.recyclerView.getAdapter().getItemCount()); // no loading row after the last page
    }
}
