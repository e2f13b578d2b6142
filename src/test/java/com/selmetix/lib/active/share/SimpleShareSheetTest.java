/*
 * Opens share sheets from two screens, each reached through the app's own navigation, and checks
 * their actions under Robolectric. The billboard, seeded as special list 8, is opened through the
 * main navigator. Its sheet hides the poster entry, answers the moments entry with an install
 * toast, and copies its url argument, which ends in the list's sign, to the clipboard. The column,
 * seeded as id 6 and opened through UriRouter, shows the poster entry, and the poster sheet saves
 * an image through MediaStore.
 */
package com.selmetix.lib.active.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.R;
import com.selmetix.lib.active.billboard.W3CBillboardActivity;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import com.selmetix.midavex.live.column.share.ColumnPosterShareSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dispatch.NavigatorProvider;
import app.dispatch.UriRouter;
import app.site.config.SiteConfig;
import app.res.common.ViewIds;
import stubs.backend.BackendStandIn;

/** The share sheet of a billboard opened through the main navigator: WeChat asks for its app, copy link takes the list's short link; a column's sheet saves its poster. */
@RunWith(RobolectricTestRunner.class)
public class SimpleShareSheetTest {

    @Test
    public void wechatAsksForItsAppAndCopyLinkPutsTheUrlOnTheClipboard() throws Exception {
        // Seeded before the activity starts so its fetch of list 8 finds the title, description
        // and sign.
        BackendStandIn.start().table("specialList").put("8", JSONObject.parseObject(
                "{specialListId:8,title:'Roadshow',description:'Today at ten',sign:'s8'}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openBillboard(from, 8);
        // The navigator's start is only recorded, so the activity is built from that intent.
        W3CBillboardActivity activity = Robolectric.buildActivity(W3CBillboardActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TitleBar bar = activity.findViewById(ViewIds.titleBar);
        // The share icon is expected to appear only after loading; polling up to 500 times at 10
        // ms, about 5 s, waits for it.
        for (int i = 0; i < 500 && bar.rightImg.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        bar.rightImg.performClick();
        // Commits the sheet's pending add so it can be found among the fragments right away.
        activity.getSupportFragmentManager().executePendingTransactions();
        SimpleShareSheet sheet = (SimpleShareSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleShareSheet).findFirst().get();

        View root = sheet.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.share_poster).getVisibility());
        // Robolectric installs no other apps, so the moments entry finds none and toasts the
        // install message.
        root.findViewById(R.id.share_moments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.content);
        assertEquals("Install WeChat to share there.", toast.getText().toString());

        root.findViewById(R.id.share_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clipboard must hold exactly the sheet's url argument.
        assertEquals(sheet.getArguments().getString("url"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // s8 is the list's seeded sign, so the short link is built from it.
        assertTrue(sheet.getArguments().getString("url").endsWith("/sl/s8"));
    }

    @Test
    public void theColumnsPosterFromTheSheetIsSavedToTheGallery() throws Exception {
        BackendStandIn.start().table("column").put("6", JSONObject.parseObject(
                "{pclColumnId:6,title:'Chips weekly',displayName:'Anchor A',pclColumnShareUrl:'https://example.org/c/6'}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An app link with type COLUMNDETAIL and columnId 6 under the environment's base url; the
        // router records the start of the column detail.
        UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/app?type=COLUMNDETAIL&columnId=6", from);
        ColumnDetailActivityRefactor activity = Robolectric.buildActivity(ColumnDetailActivityRefactor.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TitleBar bar = activity.findViewById(R.id.column_detail_title);
        for (int i = 0; i < 500 && bar.getRightImg().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        bar.getRightImg().performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        SimpleShareSheet sheet = (SimpleShareSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleShareSheet).findFirst().get();
        View poster = sheet.requireView().findViewById(R.id.share_poster);
        // Unlike the billboard's sheet, the column's sheet shows the poster entry.
        assertEquals(View.VISIBLE, poster.getVisibility());
        poster.performClick();
        // The poster sheet is added by the click, so pending transactions run before it is looked
        // up.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        ColumnPosterShareSheet posterSheet = (ColumnPosterShareSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ColumnPosterShareSheet).findFirst().get();

        posterSheet.requireView().findViewById(R.id.share_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.content);
        assertEquals(activity.getString(R.string.lib_3c_common_pic_save_success), toast.getText().toString());
        // The save shows up as an insert into the external images collection, recorded by
        // Robolectric's content resolver shadow.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())));
    }
}
