/*
 * Reacts to an Integer relation type by switching the fragment's three AI footer navigation
 * entries from their "Avi" types to their "AMTG" types. Each change is logged. A null value, zero,
 * a negative value or 1 leaves the navigation as it is.
 */
package app.live.box;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;

import app.log.LogFacade;

public final class AiPathChangeObserver implements Observer {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public AiPathChangeObserver(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Integer data = (Integer) o;
        String TAG_MEDIA_BOTTOM_NAVI = "AMTG/FootNavi";
        LogFacade.debugWithTag(TAG_MEDIA_BOTTOM_NAVI, "AmtgIdData change");
        if (data != null) {
            int relationType = data;
            // Only values above 1 switch the types: 2 triggers the swap, while 1 keeps the Avi
            // entries.
            if (relationType > 0 && relationType != 1) {
                LogFacade.debugWithTag(TAG_MEDIA_BOTTOM_NAVI, "start change path when relationType NOT AVI FILE");
                fragment.updateNaviType("AIReaderAvi", "AIReaderAMTG");

                fragment.updateNaviType("AISubTitlesAvi", "AISubTitlesAMTG");
                fragment.updateNaviType("AIDataAvi", "AIDataAMTG");
            }
        }
    }
}
