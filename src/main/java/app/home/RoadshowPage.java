/*
 * Optional home-page hooks. Every default does nothing, or returns false for back presses.
 */
package app.home;

import android.os.Bundle;

public interface RoadshowPage {
    default void onCategoryArgs(Bundle bundle) {
    }

    default boolean onBackPressed() {
        return false;
    }

    default void onTabReselected2() {
    }
}
