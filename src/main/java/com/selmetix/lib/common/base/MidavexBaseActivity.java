/*
 * Base activity that applies the app's chosen locale to its base context. It creates a
 * subclass-provided LoadingViewModel and observes its loadingState, and it offers thread-agnostic
 * loading show and dismiss calls. Activity and permission results go to shared managers first. A
 * back press first closes a sheet or full-content fragment found on the back stack, then any other
 * stack entry, and only with an empty stack reaches interceptBackPress and the default handling.
 */
package com.selmetix.lib.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.lib.pui.dialog.PLoadingDialog;
import com.selmetix.lib.pui.sheet.BaseSheet;

import app.common.CommonUtils;
import app.res.StringResourceIds;
import app.locator.AppService;
import app.locator.ServiceLocator;
import app.paging.BackHandler;
import app.paging.DismissLoadingRunnable;
import app.paging.FullContentFragment;
import app.paging.LoadingStateObserver;
import app.paging.LoadingView;
import app.paging.LoadingViewModel;
import app.paging.ShowLoadingRunnable;
import app.calendar.DisposableManager;
import app.log.LogFacade;
import app.permission.PermissionManager;
import app.permission.PermissionRequester;
import app.activityresult.ActivityResultManager;
import midavex.api.RoomUtils;
import java.util.Locale;


public abstract class MidavexBaseActivity<T extends LoadingViewModel> extends AppCompatActivity implements LoadingView, BackHandler {

    /**
     * Null until onCreate calls createViewModel.
     */
    public T viewModel;


    @Override
    public void attachBaseContext(Context newBase) {
        // With no applied language the context passes through unchanged; otherwise
        // CommonUtils.wrap receives the locale.
        Locale currentLocal = LanguageUtils.getAppliedLanguage();
        if (currentLocal == null) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(CommonUtils.wrap(newBase, currentLocal));
        }
    }

    public abstract T createViewModel();

    public WindowInsetsControllerCompat insetsController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Title removal is requested through both the framework and the AppCompat calls. Window
        // features must be requested before super.onCreate sets up the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // showSystemBars depends on this, so it must not be called before onCreate.
        insetsController =  new WindowInsetsControllerCompat(window, window.getDecorView());
        viewModel = createViewModel();
        // Bound to this activity's lifecycle, so loading-state changes reach the observer only
        // while the activity is started, and the observer is removed on destroy.
        viewModel.loadingState.observe(this, new LoadingStateObserver(this));

        LogFacade.errorWithTag("Lifecycle", getClass().getSimpleName() + " | onCreate");
        StringBuilder builder = new StringBuilder().append(getClass().getSimpleName())
                .append(" | onCreate ---> isInMagicWindow: ");
        AppService service = ServiceLocator.instance;
        // Stays false when ServiceLocator.instance is null, so the configuration is not inspected
        // at all.
        boolean inMagicWindow = false;
        if (service != null) {
            // Magic-window mode is reported in the configuration's string form
            Resources resources = getResources();
            Configuration configuration;
            if (resources == null) {
                configuration = null;
            } else {
                configuration = resources.getConfiguration();
            }
            String configText;
            // A null resources object, configuration or string falls back to an empty string,
            // which never contains the marker.
            if (configuration == null || (configText = configuration.toString()) == null) {
                configText = "";
            }
            inMagicWindow = configText.contains("hw-magic-windows");
        }
        LogFacade.errorWithTag("Lifecycle", builder.append(inMagicWindow).toString());

        // A restored activity with an empty user id relaunches the app and finishes this instance.
        if (savedInstanceState != null && TextUtils.isEmpty(RoomUtils.getUserId())) {
            RoomUtils.isDebugMode();
            AppUtils.relaunchApp(true);
            finish();
        }
    }

    /**
     * Shows the system bars and leaves fullscreen. It then draws a transparent status bar with
     * content laid out behind it and dark status-bar icons.
     */
    public void showSystemBars(){
        insetsController.show(WindowInsetsCompat.Type.systemBars());
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The manager sees each result first; only results it does not claim reach the default
        // handling.
        if (!ActivityResultManager.getInstance().dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Below target SDK 23, each grant result is overwritten with a fresh permission check
        // before dispatch. grantResults must be at least as long as permissions.
        if (PermissionRequester.getTargetSdkVersion(this) < Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = PermissionRequester.hasPermission(this, permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showLoadingMessage(String message) {
        // Posted to the UI thread, so these loading calls may come from any thread; this variant
        // is not cancellable.
        runOnUiThread(new ShowLoadingRunnable(this, false, message));
    }

    @Override
    public void showLoadingCancellable(boolean cancelable) {
        runOnUiThread(new ShowLoadingRunnable(this, cancelable, ""));
    }

    @Override
    public void showLoadingMessageCancellable(String message, boolean cancelable) {
        runOnUiThread(new ShowLoadingRunnable(this, cancelable, message));
    }

    @Override
    public void showLoading2() {
        showLoadingMessage(getString(StringResourceIds.midavex_lib_ui_dialog_loading));
    }

    @Override
    public void dismissLoading2() {
        runOnUiThread(new DismissLoadingRunnable(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        LogFacade.errorWithTag("Lifecycle", getClass().getSimpleName() + " | onStart");
    }

    public Handler handler = new Handler(Looper.getMainLooper());
    public PLoadingDialog loadingDialog;

    @Override
    public boolean canHandleBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // On every back press an active input method is dismissed first, before any navigation.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = false;
        if (imm != null) isOpen = imm.isActive();
        if (isOpen) CommonUtils.hideKeyboard(this);

        FragmentManager fragmentManager_ = getSupportFragmentManager();

        // With any back-stack entry the press is consumed here, so neither interceptBackPress nor
        // the default back handling runs.
        int backStackEntry = fragmentManager_.getBackStackEntryCount();
        if (backStackEntry > 0) {
            boolean handled = false;
            // Scans from the top entry down and skips unnamed entries; the first name with a known
            // prefix wins. For entries [x, ActionSheetStack, y] from bottom to top, y matches
            // nothing, so the sheet branch handles the press.
            for (int i = backStackEntry - 1; i >= 0; i--) {
                FragmentManager.BackStackEntry backStackEntryIndex = fragmentManager_.getBackStackEntryAt(i);
                String name = backStackEntryIndex.getName();
                if (TextUtils.isEmpty(name)) continue;
                if (name.startsWith("ActionSheetStack")) {
                    // The entry name is used as the fragment tag. Without a BaseSheet under that
                    // tag, the top entry is popped instead.
                    Fragment bsf = fragmentManager_.findFragmentByTag(name);
                    LogFacade.warnWithTag("MidavexBaseActivity", "BaseSheet.STACK： " + bsf);
                    if (bsf instanceof BaseSheet) {
                        ((BaseSheet) bsf).dismiss();
                    } else {
                        fragmentManager_.popBackStack();
                    }
                    handled = true;
                    break;
                } else if (name.startsWith("full_content_fragment_stack")) {
                    Fragment top = fragmentManager_.findFragmentByTag(name);
                    // A FullContentFragment under that tag pops itself; otherwise the top entry is
                    // popped.
                    if (top instanceof FullContentFragment) {
                        ((FullContentFragment) top).popBackStackIfPossible();
                    } else {
                        fragmentManager_.popBackStack();
                    }
                    handled = true;
                    break;
                }
            }

            // No entry name matched a prefix, so the top entry is popped as usual.
            if (!handled) {
                fragmentManager_.popBackStack();
            }
            return;
        }

        // Reached only with an empty back stack; true from interceptBackPress skips the default
        // handling.
        if (interceptBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Hook for subclasses; returning false lets the press fall through to super.onBackPressed.
     */
    public boolean interceptBackPress() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogFacade.errorWithTag("Lifecycle" , getClass().getSimpleName() + " | onResume" );
    }

    @Override
    public void onPause() {
        super.onPause();
        LogFacade.errorWithTag("Lifecycle" , getClass().getSimpleName() + " | onPause" );
    }

    @Override
    public void onStop() {
        super.onStop();
        LogFacade.errorWithTag("Lifecycle" , getClass().getSimpleName() + " | onStop" );
        // Dismisses any loading dialog once the activity stops, so none is left showing when the
        // activity returns.
        dismissLoading2();
    }



    @Override
    public void onRestart() {
        super.onRestart();
        LogFacade.errorWithTag("Lifecycle" , getClass().getSimpleName() + " | onRestart" );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the framework's destroy and cancels whatever DisposableManager holds for this
        // activity.
        DisposableManager.INSTANCE.cancel(this);
        LogFacade.errorWithTag("Lifecycle" , getClass().getSimpleName() + " | onDestroy" );
    }


}
