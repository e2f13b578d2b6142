package com.selmetix.midavex.live.weldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.selmetix.android.rtc.R;
import com.selmetix.lib.web.MeetingMiddleWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** A speaker adds a link to a live: a normal link with its icon, or a security or company found by the search. */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkAddTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Works like the other waits but asserts the condition at the end, so a timeout after 250
     * tries of 20 ms fails the test here.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads the text of the latest toast's custom view, so a toast must have been shown before it
     * is called.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    private static Intent live(int liveId) {
        return new Intent().putExtra("live_id", liveId);
    }

    @Test
    public void aNormalLinkNeedsItsIconAndIsPinnedToTheLive() throws Exception {
        SmartNormalLinkAddActivity activity = Robolectric.buildActivity(SmartNormalLinkAddActivity.class, live(8101)).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ((EditText) activity.findViewById(R.id.fragment_smart_link_edit_linktitle)).setText("Annual report");
        ((EditText) activity.findViewById(R.id.fragment_smart_link_edit_description)).setText("The 2025 figures");
        ((EditText) activity.findViewById(R.id.fragment_smart_link_edit_address)).append("example.invalid/report");
        activity.findViewById(R.id.fragment_smart_link_btn_publish).performClick();
        // Title, description and address are set but no icon is, so publishing is refused with the
        // incomplete-information toast.
        assertEquals(activity.getString(R.string.please_complete_information), toast());

        // A temp file with a few bytes is the picked image, and the picker result passes its path
        // in an ImageItem.
        File icon = File.createTempFile("icon", ".jpg");
        Files.write(icon.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        activity.findViewById(R.id.fragment_smart_link_text_upload_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = icon.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        // The icon id appears on linkData only after the upload completes, so the test waits for
        // it before publishing.
        idleUntil(() -> activity.linkData.getIconId() != null);

        activity.findViewById(R.id.fragment_smart_link_btn_publish).performClick();
        idleUntil(activity::isFinishing);
        JSONObject link = null;
        // Keeps the last row whose liveId is 8101. If none matches, link stays null and the first
        // assertion throws.
        for (JSONObject row : backend.table("link").values()) {
            link = row.getIntValue("liveId") == 8101 ? row : link;
        }
        assertEquals("Annual report", link.getString("title"));
        assertEquals("https://example.invalid/report", link.getString("url"));
        assertEquals(activity.linkData.getIconId(), link.getString("iconId"));
        assertEquals(20, link.getIntValue("contentType"));
    }

    @Test
    public void aFoundCompanyOpensItsPageAndTheAddedLinkClosesTheSearch() throws Exception {
        backend.table("windSearch").put("c1", JSONObject.parseObject("{category:'corplist',title:'Harbor Shipping',sitename:'http://corp.invalid/index.html#/corp/77',windcode:'HS01'}"));
        backend.table("windSearch").put("c2", JSONObject.parseObject("{category:'corplist',title:'Lumen Power',sitename:'http://corp.invalid/index.html#/corp/78',windcode:'LP01'}"));
        SmartFinanceLinkAddActivity activity = Robolectric.buildActivity(SmartFinanceLinkAddActivity.class, live(8102)).setup().get();
        ((EditText) activity.findViewById(R.id.fragment_smart_search_ed_search)).setText("harbor");
        RecyclerView list = activity.findViewById(R.id.rtc_smart_wind_chat_list);
        // Of the two seeded companies, only Harbor Shipping matches harbor, so one item is
        // expected.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so the RecyclerView has a child at position 0
        // to read and click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Harbor Shipping HS01", ((TextView) list.getChildAt(0).findViewById(R.id.rtc_smart_wind_search_item_name)).getText().toString());

        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MeetingMiddleWebActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(12288, page.requestCode);
        // The opened URL puts a windsessionid query right after index.html, where the sitename had
        // its # route.
        assertTrue(page.intent.getStringExtra("stock_commom_url").startsWith("http://corp.invalid/index.html?windsessionid="));
        assertEquals(8102, page.intent.getIntExtra("live_id", 0));
        assertFalse(activity.isFinishing());
        // The search page stays open while the company page is shown and finishes once that page
        // returns RESULT_OK.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
