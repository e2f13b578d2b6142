package app.home;

import android.os.Bundle;

/**
 * onBackPressed returns true when the page consumed the back press.
 */
public interface RoadshowPage {
    void onCategoryArgs(Bundle bundle);
    boolean onBackPressed();
    void onTabReselected2();
}
