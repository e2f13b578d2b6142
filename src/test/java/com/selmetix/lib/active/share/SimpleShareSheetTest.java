package com.selmetix.lib.active.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.android.rtc.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleShareSheetTest {

    @Test
    public void wechatAsksForItsAppAndCopyLinkPutsTheUrlOnTheClipboard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimpleShareSheet sheet = SimpleShareSheet.newInstance("Roadshow", "Today at ten", null, "https://example.invalid/l/7");
        List<Integer> results = new ArrayList<>();
        sheet.listener = results::add;
        sheet.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        View root = sheet.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.share_poster).getVisibility());
        root.findViewById(R.id.share_moments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.content);
        assertEquals("Install WeChat to share there.", toast.getText().toString());

        root.findViewById(R.id.share_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("https://example.invalid/l/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of(2, 3), results);
    }
}
