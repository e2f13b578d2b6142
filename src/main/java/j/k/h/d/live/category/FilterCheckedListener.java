/*
 * Reacts to the filter checkbox by closing any open drop-down, persisting the new value under the
 * encrypted "video_available" key and reapplying this fragment's filters. When the stored value
 * actually changes, it also posts a CheckBoxUpdater to every RoadshowChildFragment under the same
 * RoadshowFragment parent, so all tabs show the same state.
 */
package j.k.h.d.live.category;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.calendar.EncryptedPrefs;
import app.log.LogFacade;
import app.home.RoadshowFragment;

import java.util.List;

/**
 * Listens to the non-privileged filter checkbox.
 */
public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final RoadshowChildFragment fragment;

    public FilterCheckedListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogFacade.debug("non-privileged: " + isChecked);
        if (fragment.dropDownMenu.isShowing()) {
            fragment.dropDownMenu.closeMenu();
        }

        EncryptedPrefs writePrefs = EncryptedPrefs.InstanceHolder.instance;
        boolean showOnly = writePrefs.prefs.getBoolean(writePrefs.encrypt("video_available"), false);
        // The preference is committed before the updates are posted. When a sibling's checkbox
        // then flips, its own listener reads the new value, finds no change and does not broadcast
        // again; it only reapplies its own filters.
        if (showOnly != isChecked) {
            writePrefs = EncryptedPrefs.InstanceHolder.instance;
            writePrefs.editor.putBoolean(writePrefs.encrypt("video_available"), isChecked);
            writePrefs.editor.commit();
            //notify parent fragment to update other filter checkbox.
            Object parentObject = fragment.getParentFragment();
            if (parentObject instanceof RoadshowFragment) {
                RoadshowFragment roadShowFragment = (RoadshowFragment) parentObject;
                LogFacade.debugWithTag("W3C/Home/HomeFragmentRoadshow", "onNotifySetOnlyVideoAvailable:" + isChecked);
                List<Fragment> fragments = roadShowFragment.getChildFragmentManager().getFragments();
                for (Object object : fragments) {
                    if (object instanceof RoadshowChildFragment) {
                        RoadshowChildFragment fragmentChild = (RoadshowChildFragment) object;
                        fragmentChild.handler.post(new CheckBoxUpdater(fragmentChild, isChecked));

                    }
                }
            }
        }
        fragment.applyFilters();
    }
}
