package com.selmetix.android.rtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The README's start command (scripts/start.sh), not a test: the normal test run skips it, because
 * its name matches no test pattern. Robolectric creates the manifest's MidavexApplication (as
 * TestMidavexApplication, which starts the stand-ins in stubs/ first); this
 * launches the launcher activity (or start.open: an activity class, start.link: a deep link, with
 * start.extras "k=v,k=v"), follows the activities that each screen starts, clicks the views named
 * in start.click ("id or text;..."), and writes each screen to target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommand {
  private final StringBuilder out = new StringBuilder();
  private Activity current;

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    line("application: " + app.getClass().getName());
    line("backend stand-in: " + System.getProperty("midavex.server"));
    try {
      Intent intent = firstIntent(app);
      open(intent);
      String clicks = System.getProperty("start.click", "");
      for (String target : clicks.split(";")) {
        if (target.trim().isEmpty()) continue;
        click(target.trim());
      }
    } catch (Throwable t) {
      failure("start", t);
    } finally {
      File file = new File("target/start-screen.txt");
      Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  private Intent firstIntent(Application app) throws ClassNotFoundException {
    String open = System.getProperty("start.open", "");
    String link = System.getProperty("start.link", "");
    Intent intent;
    if (!open.isEmpty()) {
      intent = new Intent(app, Class.forName(activityClass(app, open)));
    } else {
      Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (launcher == null) throw new IllegalStateException("the manifest declares no launcher activity");
      if (link.isEmpty()) {
        intent = launcher;
      } else {
        // a deep link goes to the activity that declares it, else to the launcher, which routes it
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setComponent(found.isEmpty() ? launcher.getComponent()
            : new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
      }
    }
    for (String pair : System.getProperty("start.extras", "").split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
    }
    return intent;
  }

  /** A full class name, or the simple name of an activity that the manifest declares. */
  private static String activityClass(Application app, String name) {
    if (name.contains(".")) return name;
    try {
      for (android.content.pm.ActivityInfo info : app.getPackageManager()
          .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
        if (info.name.endsWith("." + name)) return info.name;
      }
    } catch (Exception ignored) {
      // falls through to the name as given
    }
    return name;
  }

  /** Starts the intent's activity, then each activity it starts, and prints the screen that stays. */
  private void open(Intent intent) {
    for (int hop = 0; intent != null && hop < 10; hop++) {
      line("");
      line("start: " + describe(intent));
      Activity activity = null;
      try {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        activity = controller.get();
        controller.setup();
        idle();
      } catch (Throwable t) {
        failure(intent.getComponent().getShortClassName() + " ended", t);
      }
      toast();
      Intent next = activity == null ? null : shadowOf(activity).getNextStartedActivity();
      if (activity != null && !activity.isFinishing()) {
        current = activity;
        screen(activity);
      } else if (activity != null) {
        line("finished: " + activity.getClass().getName());
      }
      intent = next;
    }
  }

  private void click(String target) {
    line("");
    line("click: " + target);
    if (current == null) {
      line("  no screen to click on");
      return;
    }
    View view = find(current.getWindow().getDecorView(), target);
    if (view == null) {
      line("  no visible view with that id or text");
      return;
    }
    try {
      view.performClick();
      idle();
    } catch (Throwable t) {
      failure("click", t);
    }
    toast();
    Intent next = shadowOf(current).getNextStartedActivity();
    if (next != null) {
      open(next);
    } else if (!current.isFinishing()) {
      screen(current);
    } else {
      line("finished: " + current.getClass().getName());
    }
  }

  private View find(View view, String target) {
    if (!view.isShown()) return null;
    if (view.isClickable() && (target.equals(idName(view))
        || view instanceof TextView && target.contentEquals(((TextView) view).getText()))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), target);
        if (found != null) return found;
      }
    }
    // a text inside a clickable parent clicks the parent
    if (view instanceof TextView && target.contentEquals(((TextView) view).getText())) {
      for (View p = view; p.getParent() instanceof View; p = (View) p.getParent()) {
        if (p.isClickable()) return p;
      }
    }
    return null;
  }

  private void screen(Activity activity) {
    line("screen: " + activity.getClass().getName());
    line("  texts:");
    texts(activity.getWindow().getDecorView());
    line("  clickable:");
    clickables(activity.getWindow().getDecorView());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
      line("  dialog " + dialog.getClass().getName() + ":");
      texts(dialog.getWindow().getDecorView());
      clickables(dialog.getWindow().getDecorView());
    }
  }

  private void texts(View view) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line("    \"" + ((TextView) view).getText() + "\"");
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
    }
  }

  private void clickables(View view) {
    if (!view.isShown()) return;
    if (view.isClickable()) {
      String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
      line("    " + view.getClass().getSimpleName() + " id=" + idName(view) + text);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) clickables(group.getChildAt(i));
    }
  }

  private static String idName(View view) {
    if (view.getId() == View.NO_ID) return "-";
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (Exception e) {
      return Integer.toHexString(view.getId());
    }
  }

  private void toast() {
    CharSequence text = ShadowToast.getTextOfLatestToast();
    if (text != null) line("toast: \"" + text + "\"");
    ShadowToast.reset();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String describe(Intent intent) {
    String s = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
    if (intent.getData() != null) s += " data=" + intent.getData();
    if (intent.getExtras() != null) s += " extras=" + new java.util.TreeSet<>(intent.getExtras().keySet());
    return s;
  }

  private void failure(String what, Throwable t) {
    Throwable root = t;
    while (root.getCause() != null && root.getCause() != root) root = root.getCause();
    line(what + ": " + root);
    StringWriter trace = new StringWriter();
    root.printStackTrace(new PrintWriter(trace));
    String[] frames = trace.toString().split("\n");
    for (int i = 1; i < Math.min(frames.length, 6); i++) line("  " + frames[i].trim());
  }

  private void line(String s) {
    out.append(s).append('\n');
  }
}
