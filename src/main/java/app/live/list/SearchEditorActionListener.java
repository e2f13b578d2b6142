/*
 * Runs a live search when the search field fires an editor action: it hides the keyboard, saves
 * the trimmed keyword to history, switches the activity's list fragment to type 7, passes the
 * category menu's stored selection to its callback and reports the search. Other actions return
 * false, so the default handling still happens.
 */
package app.live.list;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selmetix.lib.active.live.list.LiveDataBeansListFragment;
import com.selmetix.lib.pui.widget.RtcEditText;
import com.selmetix.midavex.live.list.LiveAdvanceActivity;

import app.cache.ActionReporter;
import app.common.CommonUtils;
import app.live.nav.R;
import live.search.category.LiveCategoryMenu;
import live.search.history.SearchHistoryPresenter;

import java.util.HashMap;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final LiveAdvanceActivity activity;
    public final LiveCategoryMenu categoryMenu;

    public SearchEditorActionListener(LiveAdvanceActivity liveAdvanceActivity, LiveCategoryMenu liveCategoryMenu) {
        this.activity = liveAdvanceActivity;
        this.categoryMenu = liveCategoryMenu;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = true;
        // only IME_NULL, IME_ACTION_DONE and IME_ACTION_SEARCH start a search
        if (i != 0 && i != 6 && i != 3) {
            handled = false;
        } else {
            CommonUtils.hideKeyboard(activity);
            String input = String.valueOf(((RtcEditText) activity.findViewById(R.id.ed_search)).getText());
            activity.keyword = input;
            // The raw text is stored first and then replaced below by the trimmed keyword, which
            // both the history and the report use.
            String keyword = StringsKt.trim(input).toString();
            activity.getMenuType();
            activity.getPresenter().saveHistory(keyword);
            activity.keyword = keyword;
            LiveDataBeansListFragment fragment = activity.getFragment();
            // Fails with a NullPointerException before the list type (7, search) is written if no list
            // fragment exists.
            Objects.requireNonNull(fragment);
            Objects.requireNonNull(activity.getFragment());
            activity.getFragment().setType(7);
            // Skipped when the menu has no callback; otherwise the callback gets the menu's last
            // index and selected ids.
            Function2 selectCallback = categoryMenu.selectionCallback;
            if (selectCallback != null) {
                selectCallback.invoke(categoryMenu.lastIndex, categoryMenu.selectedIds);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("keyword", activity.keyword);
            int liveType = activity.getMenuType();
            // Type 3 gets the first literal, type 2 the second and type 1 the third; any other
            // type sends an empty string.
            map.put("From",
                    liveType != 1 ? liveType != 2 ? liveType != 3 ? "" : "\u7cbe\u5f69\u56de\u653e" : "\u6b63\u5728\u8def\u6f14"
                    : "\u8def\u6f14\u9884\u544a");
            // The event goes out under a fixed action id with the keyword and source label.
            ActionReporter.reportAction("922603190112", map);
        }
        return handled;
    }
}
