/*
 * Screen that shows the user's favorites by hosting one LiveDataBeansListFragment under a fixed
 * tag. onCreate sets the layout and a light status bar, and adds the fragment only on a fresh
 * start. onResume then uses that tag to find the fragment and reload it every time the screen
 * comes back into view after the first time. The page id and category feed the ActionKeySource
 * analytics keys.
 */
package com.selmetix.lib.active.favorite;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selmetix.lib.active.live.list.LiveDataBeansListFragment;
import com.selmetix.lib.common.base.MidavexSimpleActivity;

import app.common.CommonUtils;
import app.res.common.ColorIds;
import app.res.common.LayoutIds;
import app.res.common.ViewIds;
import app.cache.ActionKeys;
import app.cache.ActionKeySource;

import java.util.ArrayList;

public class FavoriteListActivity extends MidavexSimpleActivity implements ActionKeySource {

    /**
     * False until the first onResume. It is a plain field that is not saved, so a recreated
     * activity starts again at false and skips its first reload.
     */
    public boolean hasResumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.lib_active_activity_favorite);

        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorIds.color_f8));
        CommonUtils.setStatusBarLightMode(this, true);

        // On recreation the fragment manager restores the fragment that already exists, so adding
        // one here again would create a duplicate under the same tag.
        if (savedInstanceState == null) {
            LiveDataBeansListFragment fragment = LiveDataBeansListFragment.FACTORY.create(
                    10, new ArrayList<>(),
                    0, "", false,
                    false, "", false);
            // The tag must match the findFragmentByTag lookup in onResume, or the reload silently
            // finds nothing.
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.list_content, fragment, "FAVORITE_FRAGMENT")
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, where the fragment was just created and loads on its
        // own. Only later resumes, such as returning from another screen, trigger reload().
        if (!hasResumed) {
            hasResumed = true;
        } else {
            //获取直播Fragment 刷新列表
            LiveDataBeansListFragment fragment = (LiveDataBeansListFragment) getSupportFragmentManager().findFragmentByTag("FAVORITE_FRAGMENT");
            // Can be null if the activity resumes before the transaction committed in onCreate has
            // run.
            if (fragment != null) {
                fragment.reload();
            }
        }
    }

    @NonNull
    @Override
    public String getPageId() {
        return "3C-My-Favorites";
    }

    @NonNull
    @Override
    public String getSuffix() {
        return "";
    }

    @Override
    public String getCategory() {
        // The key is built from this activity's own ActionKeySource values, such as getPageId and
        // getSuffix.
        return ActionKeys.buildKey(this);
    }
}
