package com.selmetix.lib.common.test;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.platform.lib.common.debug.TestFragment;

/** The debug page, opened as the start command's --open opens it: it holds its TestFragment, added and hidden. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theDebugPageHoldsItsFragmentHidden() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof TestFragment);
        assertTrue(fragment.isHidden());
        controller.pause().stop().destroy();
    }
}
