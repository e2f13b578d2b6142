/*
 * Tracks the app's activities through lifecycle callbacks. Each created activity is stored in an
 * insertion-ordered map under a hash-plus-class key, and destroyed ones are removed. A resumed
 * activity is moved to the map's end and remembered as the top activity, which currentActivity
 * reads before falling back to ActivityUtils. A bus event queues an app exit on the UI thread. The
 * shared instance lives in InstanceHolder.
 */
package app.launcher;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.init.component.ActivityLifecycle;
import com.selmetix.log.log1.Logger;

import app.log.cache.PageChangeLogCache;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class AppLifecycleManager extends LauncherCallbacks {
  /**
   * Holds the shared instance, which the JVM creates the first time InstanceHolder is touched.
   */
  public static final class InstanceHolder {
    public static final AppLifecycleManager instance = new AppLifecycleManager(null);
  }

  /**
   * Registers this object both as a lifecycle callback and as a BusUtils subscriber, so each
   * construction adds another receiver of these events.
   */
  public AppLifecycleManager() {
    ActivityLifecycle.Companion.getInstance().addCallback(this);
    BusUtils.register(this);
  }

  /**
   * Joins the hash code and the class name, e.g. 123 and a.b.Main give "123#a.b.Main". Create,
   * resume and destroy all build the key this way, so they find the same entry.
   */
  public final String activityKey(Activity activity) {
    return activity.hashCode() + "#" + activity.getClass().getName();
  }

  @Nullable
  public Activity currentActivity() {
    // Prefers the activity last seen resuming. If none has resumed yet, or it has been garbage
    // collected, it asks ActivityUtils for the top activity, which may itself be null.
    WeakReference<Activity> weakReference = this.topActivityRef;
    Activity activity;
    if (weakReference != null) {
      activity = weakReference.get();
    } else {
      activity = null;
    }
    return activity == null ? ActivityUtils.getTopActivity() : activity;
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Entries are added in creation order. The weak reference lets a finished activity be
    // collected even while its entry is still in the map.
    this.activityStack.put(activityKey(activity), new WeakReference<>(activity));
    PageChangeLogCache.instance.logPage("ACTIVITY", "onActivityCreated", activity.getClass().getSimpleName() + '+' + activity.hashCode());
    Logger.instance.log("AppLifecycleManager", "onActivityCreated--activity=" + activity);
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Logger.instance.log("AppLifecycleManager", "onActivityDestroyed--activity=" + activity);
    // Any exception from removal is swallowed so the destroy callback does not fail; a key that is
    // not in the map removes nothing.
    try {
      this.activityStack.remove(activityKey(activity));
    } catch (Exception unused) {
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Logger.instance.log("AppLifecycleManager", "onActivityPaused--activity=" + activity);
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Logger.instance.log("AppLifecycleManager", "onActivityResumed--activity=" + activity);
    PageChangeLogCache.instance.logPage("ACTIVITY", "onActivityResumed", activity.getClass().getSimpleName() + '+' + activity.hashCode());
    // Set on every resume, so it follows the most recently resumed activity.
    this.topActivityRef = new WeakReference<>(activity);
    boolean stackEmpty = false;
    // Reordering is skipped when the map is empty, so an activity resumed without a created entry
    // is not added to it.
    if (!(this.activityStack != null && this.activityStack.size() > 0)) {
      stackEmpty = true;
    }
    if (!stackEmpty) {
      Logger.instance.logDeprecated("AppLifecycleManager", "sortActivityStack--activity=" + activity);
      // Move the resumed activity to the end of the stack unless it is already last.
      Iterator<Map.Entry<String, WeakReference<Activity>>> it = this.activityStack.entrySet().iterator();
      int size = this.activityStack.size();
      boolean moved = false;
      int index = 0;
      while (it.hasNext()) {
        Object key = it.next().getKey();
        // The last position is excluded because that entry is already at the end. With keys A, B,
        // C and A resumed, A is removed at index 0 and put back, giving B, C, A; resuming C
        // changes nothing.
        if (index < size - 1 && (key instanceof String) && key.equals(activityKey(activity))) {
          it.remove();
          moved = true;
        }
        index++;
      }
      // Re-inserts only after a removal, because a put on a key already in a LinkedHashMap keeps
      // its old position; a key that was never in the map is not added here.
      if (moved) {
        this.activityStack.put(activityKey(activity), new WeakReference<>(activity));
      }
    }
  }

  @BusUtils.Bus(tag = "tixe", threadMode = BusUtils.ThreadMode.MAIN)
  public void receiverExitApp() {
    ThreadUtils.runOnUiThreadDelayed(AppUtils::exitApp, 0L);
  }

  /**
   * Makes the same registrations as the no-argument constructor and ignores the marker argument;
   * InstanceHolder uses this form.
   */
  public AppLifecycleManager(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
    ActivityLifecycle.Companion.getInstance().addCallback(this);
    BusUtils.register(this);
  }

  public WeakReference<Activity> topActivityRef;

  /**
   * Keyed by activityKey. Iteration order is creation order, with the most recently resumed entry
   * moved to the end.
   */
  public final LinkedHashMap<String, WeakReference<Activity>> activityStack = new LinkedHashMap<>();
}
