/*
 * Loads the protector native library once in the static initializer and records success in
 * initialized. The public helpers gate every native call on that flag, swap empty product or value
 * for "DEFAULT", and pass AppContextHolder.context. init and destroy toggle the flag around native
 * initialize and release, and the @Keep statics forward to logging, the task executor and the
 * event bus.
 */
package com.selmetix.safe;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BusUtils;
import com.selmetix.log.log2.WLog2;

import app.context.AppContextHolder;
import app.store.TaskExecutor;

public class SecurityInit {


    public static boolean isLoadedLibrary(){
        return initialized;
    }

    public static String getSafeMessage(@NonNull String product, @NonNull String value) {
        if (!isLoadedLibrary()){
            // Without the library an empty string comes back, which callers cannot tell apart from
            // a real empty result.
            return "";
        }
        if ("".equals(product)) {
            product = "DEFAULT";
        }
        if ("".equals(value)) {
            value = "DEFAULT";
        }
        return getMessageByTag(AppContextHolder.context,product, value);
    }

    /**
     * 如果安全库未初始化，则进行初始化。
     */
    public static void init() {
        if (!initialized) {
            // The flag is set only after initialize returns, so if it throws the flag stays false
            // and the next init call retries.
            initialize(AppContextHolder.context);
            initialized = true;
        }
    }

    public static void destroy() {
        if (initialized) {
            release();
            initialized = false;
        }
    }

    public static boolean checkSafeMessage(@NonNull String product, @NonNull String value) {
        if (!isLoadedLibrary()){
            return false;
        }
        if ("".equals(product)) {
            product = "DEFAULT";
        }
        if ("".equals(value)) {
            value = "DEFAULT";
        }
        // This resolves to the private native overload taking a Context, not back to this method.
        return  checkSafeMessage(AppContextHolder.context, product, value);
    }


    /**
     * This declaration must stay above the static block: static initializers run in text order, so
     * moving it below would reset true to false after a successful load.
     */
    private static boolean initialized = false;

    private native static void initialize(Context context);

    private native static String getMessageByTag(@NonNull Context context, @NonNull String tag, @NonNull String key);

    private native static void release();

    private native static boolean checkSafeMessage(@NonNull Context context, @NonNull String key, @NonNull String value);

    private static native void asyncDomainTask();


    static {
        try {
            System.loadLibrary("easyprotector");
            // AppContextHolder.context must already be set when this class is first touched, since
            // initialize runs during class loading.
            SecurityInit.initialize(AppContextHolder.context);
            initialized = true; // ✅ 初始化成功标记
        } catch (UnsatisfiedLinkError e) {
            // Only UnsatisfiedLinkError is caught, which leaves the flag false and makes every
            // helper return its fallback.
            e.printStackTrace(); //避免崩溃
            initialized = false;
        }
    }


    @Keep
    private static void log(String tag, String  log){

        WLog2.log(WLog2.LogLevel.M_INFO, "Native", tag+":::"+log);
    }

    @Keep
    public static void async(long delayMillis) {
        // The native task is deferred by delayMillis on TaskExecutor rather than run on the
        // calling thread.
        TaskExecutor.postDelayed(()->{
            asyncDomainTask();

        },delayMillis);
    }

    @Keep
    private static void post(String msg, String event) {

        BusUtils.post(msg, event);
    }
}
