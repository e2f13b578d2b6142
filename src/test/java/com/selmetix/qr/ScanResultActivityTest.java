package com.selmetix.qr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.selmetix.lib.active.mine.DeveloperSettingsActivity;

import app.resources.strings.IdResources;
import app.res.common.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scan result screen shows and copies the text, and opens a link only when the developer switch allows it. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    private static ScanResultActivity show(String result) {
        Intent intent = new Intent().putExtra("scan_result", result);
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsAndCopiesTheResultAndOpensALinkOnlyWithTheDeveloperSwitchOn() {
        ScanResultActivity closed = show("https://example.org/m/42");
        assertEquals("https://example.org/m/42", ((TextView) closed.findViewById(IdResources.scan_result_text)).getText().toString());
        assertEquals(View.GONE, closed.findViewById(IdResources.open_button_id).getVisibility());
        closed.findViewById(IdResources.copy_button_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) closed.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/m/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        DeveloperSettingsActivity settings = Robolectric.buildActivity(DeveloperSettingsActivity.class).setup().get();
        ((Switch) settings.findViewById(ViewIds.qr_scan_open_support)).setChecked(true);

        assertEquals(View.GONE, show("plain text").findViewById(IdResources.open_button_id).getVisibility());
        ScanResultActivity open = show("https://example.org/m/42");
        open.findViewById(IdResources.open_button_id).performClick();
        Intent view = shadowOf(open).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/m/42", view.getDataString());
    }
}
