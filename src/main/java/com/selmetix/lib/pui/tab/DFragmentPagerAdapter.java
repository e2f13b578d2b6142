package com.selmetix.lib.pui.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter that can hand back the fragment it has attached for an item id.
 */
public abstract class DFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private int containerId = View.NO_ID;

    public DFragmentPagerAdapter(@NonNull FragmentManager fm) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public DFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.fragmentManager = fm;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        containerId = container.getId();
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment.isHidden()) {
            // The pager takes every page's view out of it when it changes adapters.
            View view = fragment.getView();
            if (view != null && view.getParent() == null) {
                container.addView(view);
            }
            fragmentManager.beginTransaction().show(fragment).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Hides the page that is left instead of detaching it, so it keeps its view while it is away.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragmentManager.beginTransaction().hide((Fragment) object).commitNowAllowingStateLoss();
    }

    /**
     * The fragment attached for itemId (see getItemId), or null before its page was created.
     * FragmentPagerAdapter tags each fragment with its container id and item id.
     */
    @Nullable
    public Fragment getAttachedFragment(long itemId) {
        return fragmentManager.findFragmentByTag("android:switcher:" + containerId + ":" + itemId);
    }
}
