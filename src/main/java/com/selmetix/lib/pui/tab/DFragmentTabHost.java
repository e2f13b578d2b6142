package com.selmetix.lib.pui.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * TabHost whose tab contents are fragments: the current tab's fragment is shown in the container,
 * the others are hidden. A TabInterceptor sees every tab selection, a repeated tap included.
 */
public class DFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Returns true to stop the selection of tab index.
     */
    public interface TabInterceptor {
        boolean intercept(int index);
    }

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    static final class DummyTabFactory implements TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInterceptor tabInterceptor;
    private TabInfo lastTab;
    private boolean attached;

    public DFragmentTabHost(Context context) {
        super(context, null);
    }

    public DFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
        super.setOnTabChangedListener(this);
    }

    public void setTabInterceptor(TabInterceptor tabInterceptor) {
        this.tabInterceptor = tabInterceptor;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    @Override
    public void setCurrentTab(int index) {
        if (tabInterceptor != null && tabInterceptor.intercept(index)) {
            return;
        }
        super.setCurrentTab(index);
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        if (attached) {
            // The fragment may be restored by the manager; it must not show until its tab does.
            info.fragment = fragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                fragmentManager.beginTransaction().hide(info.fragment).commit();
            }
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    /**
     * Replaces the arguments that the fragment of tab tag is created with.
     */
    public void updateTabInfo(String tag, Bundle args) {
        for (TabInfo info : tabs) {
            if (info.tag.equals(tag)) {
                info.args = args;
            }
        }
    }

    /**
     * Creates the fragment of tab tag ahead of its first selection, detached.
     */
    public void preload(String tag) {
        TabInfo info = getTabInfoForTag(tag);
        if (info == null || info.fragment != null || fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        info.fragment = fragmentManager.findFragmentByTag(tag);
        if (info.fragment == null) {
            info.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), info.clss.getName());
            info.fragment.setArguments(info.args);
            fragmentManager.beginTransaction().add(containerId, info.fragment, tag).detach(info.fragment).commit();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (TabInfo tab : tabs) {
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached() && !tab.fragment.isHidden()) {
                if (tab.tag.equals(currentTag)) {
                    lastTab = tab;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.hide(tab.fragment);
                }
            }
        }
        attached = true;
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private TabInfo getTabInfoForTag(String tag) {
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tag)) {
                return tab;
            }
        }
        return null;
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = getTabInfoForTag(tag);
        if (lastTab != newTab) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }
            if (lastTab != null && lastTab.fragment != null) {
                ft.hide(lastTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    newTab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), newTab.clss.getName());
                    newTab.fragment.setArguments(newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.attach(newTab.fragment).show(newTab.fragment);
                }
            }
            lastTab = newTab;
        }
        return ft;
    }
}
