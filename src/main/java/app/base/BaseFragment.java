/*
 * Tracks whether a fragment is really visible from its parent's visibility, its resumed state, its
 * user-visible hint and its hidden flag, and re-checks on each callback that can change one of
 * them. updateVisibility calls the subclass hooks only when the result flips. When the view is
 * destroyed, any WebView in the tree is torn down. Activity starts go through a resolve check and
 * a transition animation.
 */
package app.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.selmetix.lib.pui.toast.PUIToast;

import app.R;

public abstract class BaseFragment extends Fragment {

    public boolean visibleToUser = false;
    /**
     * Nothing here sets this, so onFirstVisible runs on every change to visible while it stays
     * false.
     */
    public boolean loaded = false;

    /* Called whenever the visibility to the user changes. */
    public void onVisibilityChanged() {
    }

    public void onFirstVisible() {
    }

    public boolean isVisibleToUser() {
        boolean parentVisible = true;
        // Only BaseFragment parents are asked; any other parent counts as visible and ends the
        // walk up the chain.
        if (getParentFragment() instanceof BaseFragment) {
            BaseFragment parentFragment = (BaseFragment) getParentFragment();
            parentVisible = parentFragment.isVisibleToUser();
        }
        return parentVisible
                && isResumed()
                && getUserVisibleHint()
                && !isHidden();
    }

    public void recycleView(View view) {
        if (null == view) {
            return;
        }
        if (view instanceof WebView) {
            try {
                view.toString();
                WebView webView = (WebView) view;
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            int count = root.getChildCount();
            // Walks children from last to first, so removing a WebView from this group does not
            // shift the indexes still to be visited.
            for (int index = count - 1; index >= 0; index--) {
                recycleView(root.getChildAt(index));
            }
        }
    }

    public final void updateVisibility() {
        //use flag to check are status is changed
        boolean currentStatus = isVisibleToUser();
        if (currentStatus == this.visibleToUser) {
            return;
        }
        this.visibleToUser = currentStatus;
        onVisibilityChanged();
        if (this.visibleToUser && !this.loaded) {
            onFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the view tree is still there to walk.
        recycleView(getView());
        super.onDestroyView();
    }

    @Override
    public void startActivity(Intent intent) {
        // A requestCode of -1 means no result is delivered, the same as a plain startActivity.
        startActivityWithAnim(intent, -1, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityWithAnim(intent, requestCode, 0);
    }

    /**
     * type = 0 : left or right animate ,
     * type = 1 : top or down animate.
     */
    public void startActivityWithAnim(Intent intent, int requestCode, int type) {
        // Needs the fragment attached, since getActivity() supplies the package manager. If no
        // activity matches, a short toast is shown and nothing starts.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            PUIToast.showShortToast(" ActivityNotFound ");
        } else {
            intent.putExtra("activity_animation_type", type);
            // Calls super directly because this class overrides startActivityForResult to route
            // back here, which would recurse.
            super.startActivityForResult(intent, requestCode);
            // Any type other than 0 or 1 keeps the default transition.
            if (type == 0) {
                getActivity().overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
            } else if (type == 1) {
                getActivity().overridePendingTransition(R.anim.activity_push_top_in, R.anim.activity_push_bottom_out);
            }
        }
    }
}
