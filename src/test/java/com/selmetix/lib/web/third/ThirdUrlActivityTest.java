package com.selmetix.lib.web.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A third party's page, as the start command opens it with its url and title: the title shows over the page, the close icon leaves. */
@RunWith(RobolectricTestRunner.class)
public class ThirdUrlActivityTest {

    @Test
    public void theTitleShowsOverThePageAndTheCloseIconLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdUrlActivity.class)
                .putExtra("url", "https://example.com/filing").putExtra("title", "Q3 filing");
        ThirdUrlActivity activity = Robolectric.buildActivity(ThirdUrlActivity.class, intent).setup().get();
        assertEquals("Q3 filing", activity.titleBar.getTitle().toString());

        activity.titleBar.rightImg.performClick();
        assertTrue(activity.isFinishing());
    }
}
