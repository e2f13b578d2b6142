package com.selmetix.android.rtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/**
 * The README's start command (scripts/start.sh), not a test: the normal test run skips it, because
 * its name matches no test pattern. Robolectric creates the manifest's MidavexApplication (as
 * TestMidavexApplication, which starts the stand-ins in stubs/ first); this
 * launches the launcher activity (or start.open: an activity class, start.link: a deep link, with
 * start.extras, lines "key[:type]=value"), then takes the steps of start.steps, one a line
 * ("type:ID_OR_HINT=TEXT", "send:ID_OR_HINT", "click:ID_OR_TEXT[*TIMES]", "back:"), in order. After
 * each it lets the app settle, follows the screens that the app starts and finishes, answers its
 * permission requests (granted, refused with start.deny) and writes the screen to
 * target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StartCommand {
  /**
   * The wait after each step: ticks of real time, by which the app's clock then moves; it ends after
   * QUIET_MS without a call in flight or a change on the screen, after BOUND_MS at most.
   */
  private static final long TICK_MS = 100, QUIET_MS = 2500, BOUND_MS = 20000;

  private StringBuilder out = new StringBuilder();
  /** The open screens, the current one first. */
  private final Deque<Screen> screens = new ArrayDeque<>();
  /** The last activity built: its shadow reads the app's started activities. */
  private Activity any;

  /** An open screen, with the intent that started it and, started for a result, its caller. */
  private static final class Screen {
    final ActivityController<? extends Activity> controller;
    final Intent intent;
    final int requestCode;
    final Screen caller;
    Activity seen;
    boolean stopped;

    Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Screen caller) {
      this.controller = controller;
      this.intent = intent;
      this.requestCode = requestCode;
      this.caller = caller;
      this.seen = controller.get();
    }

    /** The screen's activity; a recreated screen's new one. */
    Activity activity() {
      return controller.get();
    }
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    line("application: " + app.getClass().getName());
    line("backend stand-in: " + System.getProperty("midavex.server"));
    if (!System.getProperty("start.data", "").isEmpty()) line("data: " + System.getProperty("start.data"));
    try {
      Intent intent = firstIntent(app);
      for (String step : ("open:\n" + System.getProperty("start.steps", "")).split("\n")) {
        if (step.trim().isEmpty()) continue;
        int exit = TestMidavexApplication.refusingExit(() -> step(step, intent));
        if (current() != null) screen(current());
        if (exit != -1) {
          line("relaunched: the app ended its process (exit " + exit + ") to start again at its launcher");
          break;
        }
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
    for (String pair : System.getProperty("start.extras", "").split("\n")) {
      int eq = pair.indexOf('=');
      if (eq <= 0) continue;
      // key:type=value, the type that the activity reads (a string without one)
      String[] key = pair.substring(0, eq).trim().split(":", 2);
      String value = pair.substring(eq + 1);
      switch (key.length == 1 ? "string" : key[1]) {
        case "string": intent.putExtra(key[0], value); break;
        case "int": intent.putExtra(key[0], Integer.parseInt(value)); break;
        case "long": intent.putExtra(key[0], Long.parseLong(value)); break;
        case "boolean": intent.putExtra(key[0], Boolean.parseBoolean(value)); break;
        case "float": intent.putExtra(key[0], Float.parseFloat(value)); break;
        case "double": intent.putExtra(key[0], Double.parseDouble(value)); break;
        default: throw new IllegalArgumentException("extra " + pair + ": no type " + key[1]);
      }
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

  /** Takes one step, "kind:argument", then lets the app settle and follow what it started. */
  private void step(String step, Intent first) {
    String kind = step.substring(0, step.indexOf(':'));
    String arg = step.substring(step.indexOf(':') + 1).trim();
    if (!kind.equals("open")) {
      line("");
      line(kind + ": " + arg);
    }
    try {
      if (kind.equals("open")) {
        launch(first, first, -1);
      } else if (current() == null) {
        line("  no screen");
        return;
      } else if (kind.equals("type")) {
        int eq = arg.indexOf('=');
        EditText field = field(eq < 0 ? arg : arg.substring(0, eq));
        if (field == null) return;
        field.requestFocus();
        // what the field holds is selected and typed over
        field.getText().replace(0, field.length(), eq < 0 ? "" : arg.substring(eq + 1));
      } else if (kind.equals("send")) {
        EditText field = field(arg);
        if (field == null) return;
        field.requestFocus();
        // the keyboard's action key: the field's own action, done where it names none
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action > EditorInfo.IME_ACTION_NONE ? action : EditorInfo.IME_ACTION_DONE);
      } else if (kind.equals("click")) {
        click(arg);
      } else if (kind.equals("back")) {
        back();
      } else {
        line("  no such step");
        return;
      }
    } catch (Throwable t) {
      failure(kind, t);
    }
    try {
      settle();
    } catch (Throwable t) {
      failure(kind, t);
    }
    toast();
  }

  private void click(String target) throws InterruptedException {
    // ID*8: eight quick taps, the clock moving by a tick between two
    Matcher times = Pattern.compile("(.+)\\*(\\d+)").matcher(target);
    int count = times.matches() ? Integer.parseInt(times.group(2)) : 1;
    String name = times.matches() ? times.group(1) : target;
    for (int i = 0; i < count && !moved(); i++) {
      if (i > 0) tick(TICK_MS);
      View view = first(v -> tappable(v, name));
      if (view == null) {
        line("  no visible enabled view with that id or text");
        return;
      }
      if (!view.isClickable() && view.getParent() instanceof AdapterView) {
        // a row of a list: the list's item click
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
      } else if (!view.isClickable() && view.getParent() instanceof TabHost) {
        // a tab: Robolectric's TabHost holds the tab views itself, without the tab widget's click listener
        TabHost host = (TabHost) view.getParent();
        List<TabHost.TabSpec> tabs = ReflectionHelpers.getField(shadowOf(host), "tabSpecs");
        for (int tab = 0; tab < tabs.size(); tab++) {
          if (((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.get(tab))).getIndicatorAsView() == view) host.setCurrentTab(tab);
        }
      } else {
        view.performClick();
      }
    }
  }

  /** The view named target, the clickable parent of its text, or the list row or tab it's in; a disabled one is none. */
  private static View tappable(View view, String target) {
    if (!target.equals(idName(view))
        && !(view instanceof TextView && target.contentEquals(((TextView) view).getText()))) {
      return null;
    }
    for (View p = view; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
      if (p.isClickable()) return p.isEnabled() ? p : null;
      if (p.getParent() instanceof AdapterView || p.getParent() instanceof TabHost) return p;
    }
    return null;
  }

  /** The enabled EditText with that id name or hint. */
  private EditText field(String target) {
    // ID_OR_HINT#N: the N-th such field (rows of a list share their fields' ids)
    String[] parts = target.split("#(?=\\d+$)");
    String name = parts[0];
    int[] left = {parts.length > 1 ? Integer.parseInt(parts[1]) : 1};
    View field = first(v -> v instanceof EditText && v.isEnabled() && (name.equals(idName(v))
        || name.equals(String.valueOf(((EditText) v).getHint()))) && --left[0] == 0 ? v : null);
    if (field == null) line("  no visible field with that id or hint");
    return (EditText) field;
  }

  /** Back goes to the top window that takes keys: a dialog, sheet or popup first, else the screen. */
  private void back() {
    View window = null;
    for (View root : windows()) {
      if ((flags(root) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) window = root;
    }
    if (window == null) return;
    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  /** The current screen's windows: its own, then the dialogs, sheets and popups over it, the top last. */
  private List<View> windows() {
    List<View> windows = new ArrayList<>();
    Activity activity = current();
    if (activity == null) return windows;
    windows.add(activity.getWindow().getDecorView());
    for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
      Context context = root.getContext();
      while (!(context instanceof Activity) && context instanceof ContextWrapper) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      if (context == activity && root != windows.get(0) && root.isShown()) windows.add(root);
    }
    return windows;
  }

  private static int flags(View window) {
    return window.getLayoutParams() instanceof WindowManager.LayoutParams
        ? ((WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
  }

  /** The first view, from the top window down, that match answers (a view, or null for none). */
  private View first(Function<View, View> match) {
    List<View> windows = windows();
    for (int i = windows.size() - 1; i >= 0; i--) {
      if ((flags(windows.get(i)) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
      View found = first(windows.get(i), match);
      if (found != null) return found;
    }
    return null;
  }

  private static View first(View view, Function<View, View> match) {
    if (!view.isShown()) return null;
    View found = match.apply(view);
    if (found == null && view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount() && found == null; i++) found = first(group.getChildAt(i), match);
    }
    return found;
  }

  private Activity current() {
    return screens.isEmpty() ? null : screens.peek().activity();
  }

  /**
   * Lets the app finish what it set going, then follows what it asked of the system: the screens it
   * started, its permission requests and the screens it finished, until it asks for nothing more.
   */
  private void settle() throws InterruptedException {
    for (int hop = 0; hop < 20; hop++) {
      waitForApp();
      // a relaunch ends the process: what it starts is not followed
      if (ShadowProcess.wasKilled(Process.myPid())) return;
      List<IntentForResult> started = new ArrayList<>();
      for (IntentForResult next; any != null && (next = shadowOf(any).getNextStartedActivityForResult()) != null; ) {
        started.add(0, next);
      }
      for (IntentForResult next : started) follow(next.intent, next.requestCode);
      boolean finished = false;
      for (Screen screen : new ArrayList<>(screens)) {
        if (screen.activity() != screen.seen) {
          // a screen that recreated itself is followed to the new instance (the controller's)
          line("recreated: " + screen.activity().getClass().getName());
          screen.seen = screen.activity();
        }
        if (screen.activity().isFinishing()) {
          finish(screen);
          finished = true;
        }
      }
      if (started.isEmpty() && !finished) return;
    }
  }

  /** Runs the main looper in ticks of real time until the app settles (see TICK_MS). */
  private void waitForApp() throws InterruptedException {
    tick(0);
    String before = snapshot();
    for (long waited = 0, quiet = 0; waited < BOUND_MS && quiet < QUIET_MS && !moved(); waited += TICK_MS) {
      tick(TICK_MS);
      String now = snapshot();
      quiet = calling() || !now.equals(before) ? 0 : quiet + TICK_MS;
      before = now;
    }
  }

  /** Whether the app started a screen or finished the current one: what the command follows first. */
  private boolean moved() {
    return any != null && shadowOf(any).peekNextStartedActivityForResult() != null
        || current() != null && current().isFinishing();
  }

  /** Waits ms, then moves the app's clock by them and runs what falls due; what the app throws is printed. */
  private void tick(long ms) throws InterruptedException {
    Thread.sleep(ms);
    try {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    } catch (RuntimeException | Error e) {
      failure("the app", e);
    }
  }

  /** Whether a thread of the app waits for an answer to an HTTP call. */
  private static boolean calling() {
    for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
      for (StackTraceElement frame : stack) {
        if (frame.getMethodName().startsWith("getResponseWithInterceptorChain")) return true;
      }
    }
    return false;
  }

  /** The screen as printed, and the toasts shown: what the wait watches for a change. */
  private String snapshot() {
    StringBuilder kept = out;
    out = new StringBuilder();
    if (current() != null) screen(current());
    String screen = out.toString() + shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
    out = kept;
    return screen;
  }

  /** Follows an activity that the app started: a permission request is answered, an activity outside the app is named. */
  private void follow(Intent intent, int requestCode) {
    Application app = RuntimeEnvironment.getApplication();
    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
      String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
      boolean deny = Boolean.getBoolean("start.deny");
      int[] results = new int[names.length];
      Arrays.fill(results, deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
      if (deny) shadowOf(app).denyPermissions(names);
      else shadowOf(app).grantPermissions(names);
      line("permissions " + String.join(", ", names) + ": " + (deny ? "refused" : "granted"));
      if (current() != null) {
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, new Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
      }
      return;
    }
    Intent target = intent;
    if (intent.getComponent() == null) {
      List<ResolveInfo> found = app.getPackageManager()
          .queryIntentActivities(new Intent(intent).setPackage(app.getPackageName()), 0);
      if (!found.isEmpty()) {
        target = new Intent(intent).setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
      }
    }
    if (target.getComponent() == null || !app.getPackageName().equals(target.getComponent().getPackageName())) {
      line("");
      line("start outside the app: " + intent);
      return;
    }
    launch(target, intent, requestCode);
  }

  /** Starts the intent's activity over the current screen, which stops. */
  private void launch(Intent intent, Intent started, int requestCode) {
    line("");
    line("start: " + describe(intent));
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      for (Screen screen : screens) screen.activity().finish();
    }
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      Screen caller = screens.peek();
      if (caller != null && !caller.activity().isFinishing() && !caller.stopped) {
        life(caller, "stopped", () -> caller.controller.pause().stop());
        caller.stopped = true;
      }
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
      any = controller.get();
      screens.push(new Screen(controller, started, requestCode, caller));
      controller.setup();
    } catch (Throwable t) {
      failure(intent.getComponent().getShortClassName() + " ended", t);
    }
  }

  /** A screen that finished goes, hands its result to its caller, and the screen below is current again. */
  private void finish(Screen screen) {
    boolean top = screen == screens.peek();
    screens.remove(screen);
    line("finished: " + screen.activity().getClass().getName());
    life(screen, "destroyed", () -> (screen.stopped ? screen.controller : screen.controller.pause().stop()).destroy());
    if (screen.requestCode >= 0 && screens.contains(screen.caller)) {
      int code = shadowOf(screen.activity()).getResultCode();
      line("result " + (code == Activity.RESULT_OK ? "OK" : code == Activity.RESULT_CANCELED ? "canceled" : code)
          + " to " + screen.caller.activity().getClass().getName());
      life(screen.caller, "given the result",
          () -> shadowOf(screen.caller.activity()).receiveResult(screen.intent, code, shadowOf(screen.activity()).getResultIntent()));
    }
    Screen below = screens.peek();
    if (top && below != null && below.stopped && !below.activity().isFinishing()) {
      below.stopped = false;
      life(below, "resumed", () -> below.controller.restart().resume().topActivityResumed(true));
    }
  }

  /** Takes a screen through a step of its life; what that throws is printed. */
  private void life(Screen screen, String what, Runnable step) {
    try {
      step.run();
    } catch (Throwable t) {
      failure(screen.activity().getClass().getSimpleName() + " " + what, t);
    }
  }

  private void screen(Activity activity) {
    line("screen: " + activity.getClass().getName());
    List<View> windows = windows();
    for (View window : windows) {
      if (window != windows.get(0)) line("  window " + windowName(window) + ":");
      line("  texts:");
      texts(window);
      line("  clickable:");
      clickables(window);
    }
  }

  /** A dialog's or sheet's class, else the window's view (a popup's). */
  private static String windowName(View window) {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) return dialog.getClass().getName();
    }
    return window.getClass().getName();
  }

  private void texts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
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
    if (view.isClickable() || view instanceof Checkable) {
      String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
      String state = view instanceof Checkable ? (((Checkable) view).isChecked() ? " on" : " off") : "";
      line("    " + view.getClass().getSimpleName() + " id=" + idName(view) + text + state
          + (view.isEnabled() ? "" : " disabled"));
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

  /** The toasts shown since the last: a plain one's text, and the texts of one that the app shows with its own view. */
  private void toast() {
    for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
      if (toast.getView() == null) continue;
      StringBuilder kept = out;
      out = new StringBuilder();
      texts(toast.getView());
      String text = out.toString().trim().replaceAll("\\s*\n\\s*", " ");
      out = kept;
      line("toast: " + text);
    }
    CharSequence text = ShadowToast.getTextOfLatestToast();
    if (text != null && text.length() > 0) line("toast: \"" + text + "\"");
    ShadowToast.reset();
  }

  private static String describe(Intent intent) {
    String s = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
    if (intent.getData() != null) s += " data=" + intent.getData();
    if (intent.getExtras() != null) s += " extras=" + new java.util.TreeSet<>(intent.getExtras().keySet());
    return s;
  }

  /** Prints what the app threw; its refused exit (TestMidavexApplication.refusingExit) ends the step instead. */
  private void failure(String what, Throwable t) {
    Throwable root = t;
    while (root.getCause() != null && root.getCause() != root) root = root.getCause();
    if (root instanceof SecurityException && ShadowProcess.wasKilled(Process.myPid())) throw (SecurityException) root;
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
