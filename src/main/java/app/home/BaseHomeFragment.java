/*
 * Base for home tab fragments: it supplies no-op defaults for category arguments and back
 * handling, and on tab reselection hands the fragment to RoadshowHelper.onStopped.
 */
package app.home;

import android.os.Bundle;

import app.paging.LoadingFragment;

public abstract class BaseHomeFragment extends LoadingFragment implements RoadshowPage {
    @Override
    public void onCategoryArgs(Bundle args) {

    }

    /**
     * @return whether the back event was handled
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onTabReselected2() {
        RoadshowHelper.onStopped(this);
    }

}
