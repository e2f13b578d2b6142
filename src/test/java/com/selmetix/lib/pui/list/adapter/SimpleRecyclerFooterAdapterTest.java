/*
 * Uses a small subclass of SimpleRecyclerFooterAdapter to check item clicks. Names builds one
 * TextView row per item and binds the item's text to it through setData. The test attaches the
 * adapter to a RecyclerView with a linear layout, gives it three names, registers a click
 * listener, and then measures and lays out the list by hand so that rows exist as children.
 * Tapping the second child must report position 1 with item "Bo".
 */
package com.selmetix.lib.pui.list.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list on the simple footer adapter: a tap on a row reaches the listeners that the page registered. */
@RunWith(RobolectricTestRunner.class)
public class SimpleRecyclerFooterAdapterTest {

    /** A list of names, one text row each. */
    static class Names extends SimpleRecyclerFooterAdapter<String> {
        @NonNull
        @Override
        public RecyclerVH onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row's view is a bare TextView, which setData fills with the item's text.
            return new SimpleVH<String>(new TextView(parent.getContext())) {
                @Override
                public void setData(int position, String item) {
                    ((TextView) getView()).setText(item);
                }
            };
        }

        /**
         * The cast is unchecked, but every holder this adapter creates is the SimpleVH<String>
         * above.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onBindDataViewHolder(@NonNull RecyclerVH holder, int position) {
            ((SimpleVH<String>) holder).setData(position, getItem(position));
        }
    }

    @Test
    public void aTapOnARowReachesTheRegisteredListenerWithItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Names adapter = new Names();
        list.setAdapter(adapter);
        // The data is set after the adapter is attached.
        adapter.setData(Arrays.asList("Ann", "Bo", "Cy"));
        List<String> tapped = new ArrayList<>();
        // The listener receives the row's view, its adapter position and its item; each tap is
        // recorded as "position item".
        adapter.addOnItemClickListener((view, position, item) -> tapped.add(position + " " + item));
        // The list has no parent, so nothing lays it out. Measuring it at 480 by 400 and laying it
        // out makes it create child views for its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);

        // The list starts at the top, so child 1 holds position 1, "Bo".
        list.getChildAt(1).performClick();

        // Exactly one event is expected, so a single tap must not reach the listener twice.
        assertEquals(Arrays.asList("1 Bo"), tapped);
    }
}
