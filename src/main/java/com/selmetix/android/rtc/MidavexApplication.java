/*
 * Prepares the process before any screen starts. attachBaseContext wraps the base in a
 * MutableContextWrapper and, when a specific app language is chosen, swaps in a context whose
 * configuration carries that locale. onCreate then runs every startup task in initializerClasses
 * in array order. getBaseContext strips all ContextWrapper layers, so callers get the innermost
 * context rather than the wrappers.
 */
package com.selmetix.android.rtc;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.android.rtc.initializer.CommonInitializer;

import midavex.api.RoomUtils;
import app.launch.StartupTask;
import app.launch.module.ModuleMarker;
import app.startup.DebugToolsInitializer;
import app.startup.DependencyInitializer;
import app.startup.LocalH5Initializer;
import app.startup.LoginSdkInitializer;
import app.startup.SdkServicesInitializer;
import web.cache.CostTimer;

import java.util.Locale;

import static app.log.LogFacade.error;
import static app.log.LogFacade.errorWithTag;
import app.common.CommonUtils;

public class MidavexApplication extends Application
{


    /**
     * onCreate instantiates these reflectively in array order, so a task that relies on another
     * must come after it, and each class needs an accessible no-argument constructor.
     */
    public Class<? extends StartupTask>[] initializerClasses = new Class[]{
            DebugToolsInitializer.class,
            DependencyInitializer.class,
            SdkServicesInitializer.class,
            LoginSdkInitializer.class,
            LocalH5Initializer.class,
            CommonInitializer.class
    };


    @Override
    public void attachBaseContext(Context base)
    {
        // Runs before LanguageUtils and the app's language lookup are used below.
        Utils.init(this);
        // The mutable wrapper lets the last line of this method replace the base later;
        // ContextWrapper.attachBaseContext itself may be called only once.
        super.attachBaseContext(new MutableContextWrapper(base));
        // test languageSet
        String languageSet = CommonUtils.getAppliedLanguageSet();
        // An empty setting or "auto" keeps the system locale, leaving the plain wrapper around
        // base.
        if (TextUtils.isEmpty(languageSet) || languageSet.equals("auto")) {
            return; //follow system configuration
        }
        Locale appliedLanguage = LanguageUtils.getAppliedLanguage();
        errorWithTag("MidavexApplication wrap", appliedLanguage.getLanguage());
        // The Configuration from base's resources is changed in place and then used to build a new
        // context.
        Configuration conf = base.getResources().getConfiguration();
        Context newContext;
        // apply locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the locale also becomes a single-entry LocaleList, set both on
            // the configuration and as the process default; older versions get only the single
            // locale.
            conf.setLocale(appliedLanguage);
            LocaleList localeList = new LocaleList(appliedLanguage);
            LocaleList.setDefault(localeList);
            conf.setLocales(localeList);
            newContext = base.createConfigurationContext(conf);
        } else {
            conf.setLocale(appliedLanguage);
            newContext = base.createConfigurationContext(conf);
        }
        // Replaces the mutable wrapper's target, so resources resolved through this Application
        // use the chosen locale.
        ContextWrapper contextWrapper = new ContextWrapper(
                newContext);
        ((MutableContextWrapper) super.getBaseContext()).setBaseContext(contextWrapper);
    }

    @Override
    public Context getBaseContext()
    {
        Context wrapBase = super.getBaseContext();
        // Stops at the first context that is not a ContextWrapper. When a locale was applied, that
        // is the configuration context built above, not the original base.
        while (wrapBase instanceof ContextWrapper) {
            wrapBase = ((ContextWrapper) wrapBase).getBaseContext();
        }
        return wrapBase;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        RoomUtils.appConfig = new ModuleMarker();
        long start = System.currentTimeMillis();
        for (Class<? extends StartupTask> initializerClass : initializerClasses) {
            try {
                // Only reflective construction failures are caught; an exception thrown inside a
                // task's init ends this loop and escapes onCreate.
                initializerClass.newInstance().init(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // Logs wall-clock milliseconds spent running all startup tasks.
        error("initializeTools cost: " + (System.currentTimeMillis() - start));


        // Starts the "MAIN-HOME" timer whose elapsed time StartAppSplash.onCreate logs.
        CostTimer.INSTANCE.startTiming("MAIN-HOME");



        // Logs process, thread and user ids.
        errorWithTag("MidavexApplication", "pid: " + android.os.Process.myPid() + "" + android.os.Process.myTid() + " uid: " + android.os.Process.myUid());
    }

}
