/*
 * Home tab fragment that hosts the "mine" web page in a child RtcWebFragment and keeps it current.
 * The page is loaded when the view is created and loaded again when a WebResourceUpdatedEvent is
 * received. The fragment registers with NetworkAvailableMonitor when its view is created,
 * unregisters when the view is destroyed, and reloads the web view when a network becomes
 * available. A back press goes first to web history and then to the page's onSystemBack script,
 * whose answer may switch the activity to the index tab.
 */
package app.home;

import app.live.nav.LayoutRes2;

import app.live.nav.IdRes2;

import android.app.Activity;
import android.net.Network;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.log.LogFacade;
import app.log2.CollectionUtils2;
import app.util.UrlUtils;
import app.log2.WebResourceUpdatedEvent;
import app.session.NetworkAvailableMonitor;
import app.session.NetworkChangeListener;
import web.cache.CostTimer;

import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.web.RtcWebFragment;

import java.util.List;

public class MineFragment extends BaseHomeFragment implements NetworkChangeListener {
    @Override
    public void onTabReselected2() {
        // On reselection, a web child gets postWebViewTask, while any other child, or no child, is
        // left alone.
        Fragment fragment = this.getChildFragmentManager().findFragmentById(IdRes2.content);
        if (fragment instanceof RtcWebFragment) {
            ((RtcWebFragment) fragment).postWebViewTask();
        }
    }

    public final void loadMinePage() {
        // Each call builds a new web fragment that replaces whatever is in the content container,
        // so a reload discards the previous page and its state.
        RtcWebFragment fragment = new RtcWebFragment();
        String requestUrl = UrlUtils.getPageUrl("mine");
        Bundle bundle = new Bundle();
        bundle.putString("stock_commom_url", requestUrl);
        bundle.putBoolean("local_main_page", true);
        bundle.putBoolean("first_load", true);
        bundle.putString("h5_module", "mine");
        bundle.putString("CACHE_PRELOAD_KEY", "mine");

        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state, for example when an update event arrives while the activity is stopped; the cost
        // is that the transaction is not kept in the saved state.
        this.getChildFragmentManager().beginTransaction().replace(IdRes2.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CostTimer costTimer = CostTimer.INSTANCE;
        CostTimer.startTiming("mine");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.lib_home_fragment_index,container,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkAvailableMonitor monitor = NetworkAvailableMonitor.INSTANCE;
        // Removal pairs with the add in onViewCreated, so the shared static listener list holds no
        // entry for a destroyed view.
        NetworkAvailableMonitor.listeners.remove(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadMinePage();
        NetworkAvailableMonitor monitor = NetworkAvailableMonitor.INSTANCE;
        List<NetworkChangeListener> listeners = NetworkAvailableMonitor.listeners;
        // The contains check keeps the fragment from being added twice to the shared list.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    /**
     * Delivered on the main thread, this event rebuilds the page from scratch through
     * loadMinePage.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void onWebResourceUpdateSuccess(WebResourceUpdatedEvent event) {
        LogFacade.debug("Mine Index onWebResourceUpdateSuccess");
        this.loadMinePage();
    }

    @Override
    public boolean onBackPressed() {
        RtcWebFragment fragment = (RtcWebFragment) this.getChildFragmentManager().findFragmentById(IdRes2.content);
        if (fragment == null) {
            return false;
        }
        // Going back in web history consumes the event first.
        if (fragment.goBackIfPossible()) {
            return true;
        }
        // Otherwise the page's onSystemBack runs and the event is reported as handled at once;
        // TabSwitchCallback acts later on the script's result.
        fragment.webView.evaluateJavascript("javascript:onSystemBack()", new TabSwitchCallback(this));
        return true;
    }

    @Override
    public void onNetworkAvailable(Network network) {
        Activity activity = this.getActivity();
        if (activity != null) {
            // The reload is posted to the UI thread, and when no activity is attached the event is
            // dropped.
            activity.runOnUiThread(new WebReloadRunnable(this));
        }
    }
}
